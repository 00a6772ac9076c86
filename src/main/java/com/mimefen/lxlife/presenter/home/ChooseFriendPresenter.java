/*
 * Backs the friend-picking screen with two independent requests through a ChooseFriendModel:
 * loading the friend list and sending to a friend. Each callback treats "1" as success and passes
 * any other response except "-100" to requestFailed as the message. A "-100" response produces no
 * view call.
 */
package com.mimefen.lxlife.presenter.home;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.impl.ChooseFriendModel;
import com.mimefen.lxlife.ui.home.vo.FriendListVO;
import com.mimefen.lxlife.ui.home.vo.FriendSendVO;
import com.mimefen.lxlife.view.home.ChooseFriendView;

import org.json.JSONObject;

public class ChooseFriendPresenter {

    public ChooseFriendView view;
    public ChooseFriendModel model;
    public Context mContext;
    public Handler mHandler;

    public ChooseFriendPresenter(Context mContext,Handler mHandler,ChooseFriendView view) {
        this.view = view;
        model = new ChooseFriendModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * 获取好友列表
     */
    public void getList(){
        // Unlike the other calls, this request takes no send object, only the stored Context and
        // Handler. The FriendListVO is parsed from the reply's "data" object, and a parse error is
        // reported with the parsing_exception string.
        model.getList(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                if ("1".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(resultInfo);
                        JSONObject dataObject = object.getJSONObject("data");
                        FriendListVO vo = new Gson().fromJson(dataObject.toString(), FriendListVO.class);

                        view.getFriendSuccess(vo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(response)) {
                    view.requestFailed(response);
                }
            }
        });
    }

    /**
     * 发送给好友
     * @param vo
     */
    public void send(FriendSendVO vo){
        model.send(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                // Success needs no reply body, so resultInfo is ignored and sendSuccess gets no
                // arguments.
                if ("1".equals(response)) {
                    view.sendSuccess();
                } else if (!"-100".equals(response)) {
                    view.requestFailed(response);
                }
            }
        });
    }
}
