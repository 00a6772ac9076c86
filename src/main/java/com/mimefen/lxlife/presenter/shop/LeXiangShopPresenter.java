/*
 * Drives a shop screen through LeXiangShopModel. searchList fetches a shop list and openStore
 * sends an open-store request; each passes the shared context and handler plus a callback. Both
 * callbacks route replies the same way. Type "1" parses the JSON "data" object. Type "-100" is
 * dropped without a view call. Any other type string is sent to requestFailed as it is. Parse
 * errors send the parsing_exception string instead.
 */
package com.mimefen.lxlife.presenter.shop;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.impl.LeXiangShopModel;
import com.mimefen.lxlife.ui.shop.vo.ShopListResultVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.LeXiangShopView;

import org.json.JSONObject;

public class LeXiangShopPresenter {

  public LeXiangShopView view;
  public LeXiangShopModel model;
  public Context mContext;
  public Handler mHandler;

  public LeXiangShopPresenter(Context mContext, Handler mHandler, LeXiangShopView view) {
    this.view = view;
    model = new LeXiangShopModel();
    this.mContext = mContext;
    this.mHandler = mHandler;
  }

  public void searchList(ShopSearchVO sendVO) {
    model.searchList(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {
          // Parse errors in the list reply are printed and reported to the view, as in openStore.
          try {
            JSONObject jsonObject = new JSONObject(util).getJSONObject("data");
            ShopListResultVO result = new Gson().fromJson(jsonObject.toString(), ShopListResultVO.class);
            view.searchListSuccess(result);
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

  public void openStore(ShopSearchVO sendVO) {
    model.openStore(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        if ("1".equals(type)) {
          try {
            JSONObject jsonObject = new JSONObject(util).getJSONObject("data");
            // id stays null when "data" has no "id" key, so openStoreSuccess can receive null. For
            // example, data {"id":42} gives 42L, while data {} gives null.
            Long id = null;
            if (jsonObject.has("id")) {
              // getLong throws if the value cannot be read as a number. That lands in the catch,
              // which reports a parsing failure instead of success.
              id = jsonObject.getLong("id");
            }
            view.openStoreSuccess(id);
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
}
