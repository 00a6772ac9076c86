/*
 * Drives a user homepage through UserHomepageModel with two independent requests: the user's
 * broadcast list, mapped to WatchListVO, and the user's info, mapped to UserHomepageDataVO. Both
 * take the body's "data" object and convert it with Gson, and both treat code "1" as success and
 * ignore "-100". Both share one requestFailed, which gets either the raw code or
 * parsing_exception. No call depends on another's result, so they can run in either order.
 */
package com.mimefen.lxlife.presenter.watch;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.watch.impl.UserHomepageModel;
import com.mimefen.lxlife.ui.watch.vo.UserHomepageDataVO;
import com.mimefen.lxlife.ui.watch.vo.UserHomepageSendVO;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;
import com.mimefen.lxlife.view.watch.UserHomepageView;

import org.json.JSONObject;

public class UserHomepagePresenter {
    public UserHomepageView view;
    public UserHomepageModel model;
    public Context mContext;
    public Handler mHandler;

    public UserHomepagePresenter(Context mContext, Handler mHandler, UserHomepageView view) {
        this.view = view;
        this.model = new UserHomepageModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }


    //获取我视界的列表
    public void getMyBroadcast(UserHomepageSendVO vo) {
        model.getMyBroadcast(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String err, String msg) {
                if ("1".equals(err)) {
                    try {
                        JSONObject o = new JSONObject(msg);
                        // A "1" response without "data" throws here, so the view gets
                        // requestFailed rather than an empty list.
                        JSONObject data = o.getJSONObject("data");
                        WatchListVO vo = new Gson().fromJson(data.toString(), WatchListVO.class);
                        view.getListSuccess(vo);
                    } catch (Exception e) {
                        // Parse failures are logged and reported to the view through requestFailed.
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(err)) {
                    view.requestFailed(err);
                }
            }
        });
    }

    //获取用户信息
    public void getUserInfo(UserHomepageSendVO vo) {
        // The model method is spelled getuserInfo, unlike this presenter's getUserInfo.
        model.getuserInfo(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String err, String msg) {
                if ("1".equals(err)) {
                    try {
                        JSONObject o = new JSONObject(msg);
                        JSONObject data = o.getJSONObject("data");
                        UserHomepageDataVO vo = new Gson().fromJson(data.toString(), UserHomepageDataVO.class);
                        view.getInfoSuccess(vo);
                    } catch (Exception e) {
                        // As with the list, a bad body is logged and reported through requestFailed.
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(err)) {
                    // When both requests fail, the view gets two requestFailed calls with nothing
                    // to tell them apart but the message.
                    view.requestFailed(err);
                }
            }
        });
    }

}
