/*
 * Lets a shop screen search goods and add goods through ShopDeliveryModel, passing the shared
 * context and handler with each request. Both callbacks treat type "1" as success, drop "-100"
 * without a view call, and send any other type string to requestFailed. searchGoods also parses
 * the JSON "data" object into CommodityListVO for searchSuccess.
 */
package com.mimefen.lxlife.presenter.shop;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.impl.ShopDeliveryModel;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopDeliveryView;

import org.json.JSONObject;

public class ShopDeliveryPresenter {

  public ShopDeliveryView view;
  public ShopDeliveryModel model;
  public Context mContext;
  public Handler mHandler;

  /**
   * A new model is created for each presenter. The context and handler are kept for every request,
   * and the context is also used to look up the error string.
   */
  public ShopDeliveryPresenter(Context mContext, Handler mHandler, ShopDeliveryView view) {
    this.view = view;
    model = new ShopDeliveryModel();
    this.mContext = mContext;
    this.mHandler = mHandler;
  }

  public void searchGoods(ShopSearchVO sendVO) {
    model.searchGoods(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {
          // A missing "data" object or a mapping error is printed and reported to the view as a
          // failure.
          try {
            JSONObject jsonObject = new JSONObject(util).getJSONObject("data");
            CommodityListVO result = new Gson().fromJson(jsonObject.toString(), CommodityListVO.class);
            view.searchSuccess(result);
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

  /**
   * No reply body is read on success. addGoodsSuccess takes no arguments, so the view learns only
   * that the add succeeded.
   */
  public void addGoods(ShopSearchVO sendVO) {
    model.addGoods(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {
          view.addGoodsSuccess();
        } else if (!"-100".equals(type)) {
          view.requestFailed(type);
        }
      }
    });
  }
}
