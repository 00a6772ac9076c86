/*
 * Runs the shop screen's three requests through ShopFragmentModel: the goods list, the user's own
 * store info, and opening a store. Each method gives the model the stored Context and Handler and
 * a callback. The callback treats code "1" as success, reads the body's "data" object and calls
 * the matching view method; other codes go to requestFailed. Any exception while parsing becomes
 * requestFailed with the localized parsing_exception text.
 */
package com.mimefen.lxlife.presenter.shop;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.impl.ShopFragmentModel;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.shop.vo.MyStoreInfoVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopFragmentView;

import org.json.JSONObject;

public class ShopFragmentPresenter {
    /**
     * Callbacks read view and mContext through the presenter when the result arrives, so
     * reassigning these public fields redirects requests already in flight.
     */
    public ShopFragmentView view;
    public ShopFragmentModel model;
    public Context mContext;
    public Handler mHandler;

    public ShopFragmentPresenter(Context mContext, Handler mHandler, ShopFragmentView view) {
        this.view = view;
        this.model = new ShopFragmentModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    //获取商品列表
    public void getGoodsList(ShopSearchVO vo) {
        model.getGoodsList(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String err, String msg) {
                // The constant comes first in equals, so a null err takes the else branch instead
                // of throwing.
                if ("1".equals(err)) {
                    try {
                        JSONObject o = new JSONObject(msg);
                        // A body with no "data" object throws JSONException here and ends in the
                        // catch; otherwise "data" is serialized again so Gson can map it.
                        JSONObject data = o.getJSONObject("data");
                        CommodityListVO vo = new Gson().fromJson(data.toString(), CommodityListVO.class);
                        view.getListSuccess(vo);
                    } catch (Exception e) {
                        // A parse failure is logged and reported to the view as a failure.
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else {
                    // This method has no "-100" check, so every code other than "1", "-100"
                    // included, reaches requestFailed with the raw code string as its text.
                    view.requestFailed(err);
                }
            }
        });
    }

    //获取我的商店信息
    public void getMyStoreInfo() {
        model.getMyStoreInfo(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String err, String msg) {
                if ("1".equals(err)) {
                    try {
                        JSONObject o = new JSONObject(msg);
                        JSONObject data = o.getJSONObject("data");
                        MyStoreInfoVO vo = new Gson().fromJson(data.toString(), MyStoreInfoVO.class);
                        view.getStoreInfoSuccess(vo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(err)) {
                    view.requestFailed(err);
                }
            }
        });
    }

    //开通店铺
    public void openStore(ShopSearchVO vo) {
        model.openStore(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String err, String msg) {
                if ("1".equals(err)) {
                    try {
                        JSONObject o = new JSONObject(msg);
                        JSONObject data = o.getJSONObject("data");
                        // For {"data":{"id":42}} the view gets 42L; for {"data":{}} it gets null,
                        // so openStoreSuccess must accept null.
                        Long storeId = null;
                        if (data.has("id")) {
                            storeId = data.getLong("id");
                        }
                        view.openStoreSuccess(storeId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(err)) {
                    view.requestFailed(err);
                }
            }
        });
    }
}
