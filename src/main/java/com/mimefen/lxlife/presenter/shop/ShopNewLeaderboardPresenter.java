/*
 * Requests a shop list through ShopNewLeaderboardModel and maps the response's "data" object onto
 * ShopListResultVO with Gson. Code "1" leads to searchListSuccess or, if parsing throws, to
 * requestFailed with parsing_exception. "-100" is ignored, and any other code is passed to
 * requestFailed as its text.
 */
package com.mimefen.lxlife.presenter.shop;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.impl.ShopNewLeaderboardModel;
import com.mimefen.lxlife.ui.shop.vo.ShopListResultVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopNewLeaderboardView;

import org.json.JSONObject;

public class ShopNewLeaderboardPresenter {
    public ShopNewLeaderboardView view;
    public ShopNewLeaderboardModel model;
    public Context mContext;
    public Handler mHandler;

    public ShopNewLeaderboardPresenter(Context mContext, Handler mHandler, ShopNewLeaderboardView view) {
        this.view = view;
        this.model = new ShopNewLeaderboardModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    public void searchList(ShopSearchVO vo) {
        model.searchList(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String err, String msg) {
                if ("1".equals(err)) {
                    try {
                        JSONObject o = new JSONObject(msg);
                        // Fails when the body has no "data" object, which sends control to the
                        // catch even though the code was "1".
                        JSONObject data = o.getJSONObject("data");
                        ShopListResultVO vo = new Gson().fromJson(data.toString(), ShopListResultVO.class);
                        view.searchListSuccess(vo);
                    } catch (Exception e) {
                        // Parse errors are logged and reported through requestFailed.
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
