/*
 * Backs a commodity detail screen using CommodityDetailModel. Each method sends a request VO with
 * the shared context and handler, and its callback turns the reply into
 * PrivilegeCommodityDetailView calls. requestFailed takes a tag first: "store" for addGoods and
 * openStore, "detail" for getVipGoodsDetail, and "" for comments and why-buy articles, so the view
 * can tell which request failed. Successful replies are parsed from the JSON "data" object with
 * Gson. bandTB also writes a flag into the "new_config" shared preferences before it notifies the
 * view.
 */
package com.mimefen.lxlife.presenter.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.buy.impl.CommodityDetailModel;
import com.mimefen.lxlife.ui.buy.vo.CommodityArticlesListVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityCommentListVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeCommodityDetailImgVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.mine.PrivilegeCommodityDetailView;

import org.json.JSONObject;

public class PrivilegeCommodityDetailPresenter {

  public PrivilegeCommodityDetailView view;
  public CommodityDetailModel model;
  public Context mContext;
  public Handler mHandler;

  public PrivilegeCommodityDetailPresenter(Context context, Handler handler,
                                           PrivilegeCommodityDetailView view) {
    this.view = view;
    model = new CommodityDetailModel();
    mContext = context;
    mHandler = handler;
  }

  /**
   * Success carries no data. Type "-100" is ignored, and other types reach requestFailed under the
   * "store" tag.
   */
  public void addGoods(ShopSearchVO sendVO) {
    model.addGoods(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {
          view.addGoodsSuccess();
        } else if (!"-100".equals(type)) {
          view.requestFailed("store", type);
        }
      }
    });
  }

  /**
   * url is not sent with the request; it is handed back unchanged through bandSuccess. Unlike the
   * other methods, every type other than "1", "-100" included, goes to bandFailed.
   */
  public void bandTB(SecurityCenterSendVO sendVO, final String url) {
    model.bandTB(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {	//绑定淘宝账号成功
          //保存绑定淘宝账号状态
          SharedPreferences preferences = mContext.getSharedPreferences("new_config", Context.MODE_MULTI_PROCESS);
          SharedPreferences.Editor editor = preferences.edit();
          // The flag key is the stored userId followed by the stored init_tb_sdk_status value, and
          // each defaults to "". For example, userId "7" and status "A" give the key "7A".
          String key = "";
          try {
            key = preferences.getString("userId", "");
          } catch (Exception e) {
          }
          try {
            key += preferences.getString("init_tb_sdk_status", "");
          } catch (Exception e) {
          }
          // A failed write is only printed. bandSuccess still runs afterwards, so the view is told
          // of success even when the flag was not saved.
          try {
            editor.putString(key, "Y");
            editor.commit();
          } catch (Exception e) {
            e.printStackTrace();
          }
          view.bandSuccess(url);
        } else {
          view.bandFailed(type);
        }
      }
    });
  }

  /**
   * A parse error here is printed but not reported, so the view gets neither success nor failure.
   * Server failures other than "-100" reach requestFailed with an empty tag.
   */
  public void getCommentList(CommodityDetailSendVO sendVO) {
    model.getCommentList(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {
          try {
            JSONObject jsonObject = new JSONObject(util).getJSONObject("data");
            CommodityCommentListVO result = new Gson().fromJson(jsonObject.toString(), CommodityCommentListVO.class);
            view.getCommentSuccess(result);
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else if (!"-100".equals(type)) {
          view.requestFailed("", type);
        }
      }
    });
  }

  //获取商品详情
  public void getVipGoodsDetail(final CommodityDetailSendVO sendVO) {
    model.getVipDetail(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {
          try {
            JSONObject jsonObject = new JSONObject(util).getJSONObject("data");
            PrivilegeCommodityDetailImgVO result = new Gson().fromJson(jsonObject.toString(), PrivilegeCommodityDetailImgVO.class);
            view.getDetailSuccess(result);
          } catch (Exception e) {
            // Parse failures pass the tag "detail", as do server failures below.
            e.printStackTrace();
            view.requestFailed("detail", mContext.getString(R.string.parsing_exception));
          }
        } else if (!"-100".equals(type)) {
          view.requestFailed("detail", type);
        }
      }
    });
  }

  public void openStore(MineSendVO sendVO) {
    model.openStore(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {
          try {
            JSONObject jsonObject = new JSONObject(util).getJSONObject("data");
            // As in LeXiangShopPresenter, a missing "id" key passes null to openStoreSuccess, and
            // a non-numeric id falls into the catch and is reported under the "store" tag.
            Long id = null;
            if (jsonObject.has("id")) {
              id = jsonObject.getLong("id");
            }
            view.openStoreSuccess(id);
          } catch (Exception e) {
            e.printStackTrace();
            view.requestFailed("store", mContext.getString(R.string.parsing_exception));
          }
        } else if (!"-100".equals(type)) {
          view.requestFailed("store", type);
        }
      }
    });
  }

  /**
   * There is no "-100" check here. Every type other than "1", including "-100", is reported to
   * requestFailed with an empty tag.
   */
  public void selectWhyBuy(CommodityDetailSendVO sendVO) {
    model.selectWhyBuy(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {
          try {
            JSONObject jsonObject = new JSONObject(util).getJSONObject("data");
            CommodityArticlesListVO result = new Gson().fromJson(jsonObject.toString(), CommodityArticlesListVO.class);
            view.getWhyBuySuccess(result);
          } catch (Exception e) {
            e.printStackTrace();
            view.requestFailed("", mContext.getString(R.string.parsing_exception));
          }
        } else {
          view.requestFailed("", type);
        }
      }
    });
  }
}
