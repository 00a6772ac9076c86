/*
 * Connects the shop course screen to its model: it creates the model itself, sends search criteria
 * through it and turns each reply into a view call. A reply with code "1" has its "data" object
 * parsed with Gson into a ShopCollegeListVO and passed to selectSuccess. Code "-100" is ignored,
 * and every other code is passed to requestFailed as the message text.
 */
package com.mimefen.lxlife.presenter.shop;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.impl.ShopCollegeModel;
import com.mimefen.lxlife.ui.shop.vo.ShopCollegeListVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopCollegeView;

import org.json.JSONObject;

public class ShopCollegePresenter {

    public ShopCollegeView view;
    public ShopCollegeModel model;
    public Context mContext;
    public Handler mHandler;

    public ShopCollegePresenter(Context mContext, Handler mHandler, ShopCollegeView view) {
        this.view = view;
        this.model = new ShopCollegeModel();
        this.mContext = mContext;
        this.mHandler = mHandler;

    }

    public void selectContent(ShopSearchVO shopSearchVO) {
        model.selectContent(mContext, mHandler, shopSearchVO, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String jsonObject) {
                if ("1".equals(code)) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(jsonObject).getJSONObject("data");
                        Gson gson = new Gson();
                        ShopCollegeListVO shopCollegeListVO = gson.fromJson(jsonObject1.toString(), ShopCollegeListVO.class);
                        view.selectSuccess(shopCollegeListVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The catch also covers exceptions thrown inside view.selectSuccess, so
                        // those also show as a parsing failure.
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(code)) {
                    view.requestFailed(code);
                }
            }
        });
    }

}
