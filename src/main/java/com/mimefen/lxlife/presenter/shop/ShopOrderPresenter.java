/*
 * Fetches a store's orders through ShopOrderModel and maps the "data" object of the response onto
 * ShopOrderListVO with Gson. Code "1" ends in selectSuccess unless parsing throws, which gives
 * requestFailed with parsing_exception. "-100" produces no view call; any other code reaches
 * requestFailed unchanged.
 */
package com.mimefen.lxlife.presenter.shop;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.impl.ShopOrderModel;
import com.mimefen.lxlife.ui.shop.vo.ShopOrderListVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopOrderView;

import org.json.JSONObject;

public class ShopOrderPresenter {
    public ShopOrderView view;
    public ShopOrderModel model;
    public Context mContext;
    public Handler mHandler;

    public ShopOrderPresenter(Context mContext, Handler mHandler, ShopOrderView view) {
        this.view = view;
        this.model = new ShopOrderModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    //查询店铺订单
    public void getShopOrder(ShopSearchVO vo) {
        model.getShopOrder(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String err, String msg) {
                if ("1".equals(err)) {
                    try {
                        JSONObject o = new JSONObject(msg);
                        // For a body such as {"data":{...}} only the inner object is handed to
                        // Gson, so ShopOrderListVO describes its fields, not the wrapper's.
                        JSONObject data = o.getJSONObject("data");
                        ShopOrderListVO vo = new Gson().fromJson(data.toString(), ShopOrderListVO.class);
                        view.selectSuccess(vo);
                    } catch (Exception e) {
                        // A malformed body is logged and reported to the view as a failure.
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
