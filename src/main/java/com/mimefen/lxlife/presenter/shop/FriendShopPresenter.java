/*
 * Asks FriendShopModel for a friend shop list and turns its reply into calls on FriendShopView.
 * The single method builds a callback that parses the reply's "data" object into FriendShopListVO
 * with Gson and hands it to searchListSuccess. The comment inside the callback describes how
 * failures are routed.
 */
package com.mimefen.lxlife.presenter.shop;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.impl.FriendShopModel;
import com.mimefen.lxlife.ui.shop.vo.FriendShopListVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.FriendShopView;

import org.json.JSONObject;

public class FriendShopPresenter {

  public FriendShopView view;
  public FriendShopModel model;
  public Context mContext;
  public Handler mHandler;

  /**
   * The model is created here rather than passed in, so each presenter gets a new FriendShopModel.
   * The context is used both for the request and for reading the parsing_exception string.
   */
  public FriendShopPresenter(Context mContext, Handler mHandler, FriendShopView view) {
    this.view = view;
    model = new FriendShopModel();
    this.mContext = mContext;
    this.mHandler = mHandler;
  }

  public void getFriendList(ShopSearchVO sendVO) {
    model.getFriendList(mContext, mHandler, sendVO, new RequestResultInterface() {
      @Override
      public void requestResult(String type, String util) {
        // "1" means success and "-100" is not reported; other types go to requestFailed. A missing
        // or malformed "data" object prints the stack trace and is reported to requestFailed.
        if ("1".equals(type)) {
          try {
            JSONObject jsonObject = new JSONObject(util).getJSONObject("data");
            FriendShopListVO result = new Gson().fromJson(jsonObject.toString(), FriendShopListVO.class);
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
}
