/*
 * Serves a commodity-share screen through ShopCommodityShareModel. It fetches share info (the url,
 * TBpwd and pcode values), the TB item detail and short URLs. Each reply's JSON "data" object is
 * parsed and passed to ShopCommodityShareView. addToShop sends a request with no handler and no
 * callback, so its outcome never reaches the view. Each method routes failures differently, as
 * noted at its checks.
 */
package com.mimefen.lxlife.presenter.shop;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.impl.ShopCommodityShareModel;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailImgVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlSendVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopCommodityShareView;

import org.json.JSONObject;

public class ShopCommoditySharePresenter {

  public ShopCommodityShareView view;
  public ShopCommodityShareModel model;
  public Context mContext;
  public Handler mHandler;

  public ShopCommoditySharePresenter(Context context, Handler handler,
                                     ShopCommodityShareView view) {
    this.view = view;
    model = new ShopCommodityShareModel();
    mContext = context;
    mHandler = handler;
  }

  public void getShareInfo(ShopSearchVO sendVO) {
    model.getShareInfo(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {
          try {
            JSONObject jsonObject = new JSONObject(util).getJSONObject("data");
            // An "errorCode" key inside data marks the commodity as invalid. This check runs
            // before the field checks, so a reply that has both errorCode and url still goes to
            // commodityInvalid.
            if (jsonObject.has("errorCode")) {
              view.commodityInvalid();
              return;
            }
            // This check rejects only a reply that lacks all three keys. If just one or two are
            // missing, the getString calls below throw, and the catch reports parsing_exception
            // instead.
            if (!jsonObject.has("url") && !jsonObject.has("TBpwd") && !jsonObject.has("pcode")) {
              view.requestFailed(mContext.getString(R.string.back_parameter_exception));
              return;
            }
            String url = jsonObject.getString("url");
            String tKl = jsonObject.getString("TBpwd");
            String pcode = jsonObject.getString("pcode");
            view.getShareInfoSuccess(url, tKl, pcode);
          } catch (Exception e) {
            e.printStackTrace();
            view.requestFailed(mContext.getString(R.string.parsing_exception));
          }
        } else if (!"-100".equals(type)) {
          view.requestFailed(type);
        }
      }
    });
  }

  public void getTBDetail(CommodityDetailSendVO sendVO) {
    model.getTBDetail(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {
          try {
            JSONObject jsonObject = new JSONObject(util).getJSONObject("data");
            // An errorCode here ends the callback silently, with no success or failure call to the
            // view.
            if (jsonObject.has("errorCode")) {
              return;
            }
            CommodityDetailImgVO result = new Gson().fromJson(jsonObject.toString(), CommodityDetailImgVO.class);
            view.getTBDetailSuccess(result);
          } catch (Exception e) {
            e.printStackTrace();
            view.requestFailed(mContext.getString(R.string.parsing_exception));
          }
        } else {
          // Every type other than "1", "-100" included, is reported here, unlike in getShareInfo
          // and getShortUrl.
          view.requestFailed(type);
        }
      }
    });
  }

  public void getShortUrl(ShortUrlSendVO sendVO) {
    model.getShortUrl(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {
          try {
            JSONObject jsonObject = new JSONObject(util).getJSONObject("data");
            ShortUrlDataVO result = new Gson().fromJson(jsonObject.toString(), ShortUrlDataVO.class);
            view.getShortUrlSuccess(result);
          } catch (Exception e) {
            e.printStackTrace();
            view.requestFailed(mContext.getString(R.string.parsing_exception));
          }
        } else if (!"-100".equals(type)) {
          view.requestFailed(type);
        }
      }
    });
  }

  public void addToShop(ShopSearchVO sendVO) {
    // The handler and callback are both null, so the request is sent but this presenter does not
    // handle the reply, and the view is never told the result.
    model.addGoods(mContext, null, sendVO, null);
  }
}
