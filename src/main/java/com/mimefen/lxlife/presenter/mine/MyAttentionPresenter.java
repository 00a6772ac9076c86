/*
 * Sends follow requests and fetches follower and fan lists for a MyAttentionView, all through
 * MineModel. Both list calls map "data" onto the same AttentionListVO and deliver it through one
 * getListSuccess callback, so the view has to remember which list it asked for. Status "1" is
 * success, "-100" is silent and other statuses reach requestFailed.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MineModel;
import com.mimefen.lxlife.ui.mine.vo.AttentionListVO;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.view.mine.MyAttentionView;

import org.json.JSONObject;

public class MyAttentionPresenter {

    public Context mContext;
    public MyAttentionView view;
    public MineModel model;
    public Handler mHandler;

    public MyAttentionPresenter(Context mContext, Handler mHandler, MyAttentionView view) {
        this.view = view;
        this.model = new MineModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * follow ignores the reply body and calls followSuccess with no data, so any change to what is
     * displayed is left to the view.
     */
    public void follow(MineSendVO msvo) {
        model.follow(mContext, mHandler, msvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    view.followSuccess();
                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

    public void getFollowers(MineSendVO msvo) {
        model.getFollowers(mContext, mHandler, msvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    try {
                        // A reply without a "data" object makes getJSONObject throw, which the
                        // catch reports as the parsing_exception string; an exception thrown by
                        // getListSuccess itself is caught the same way.
                        JSONObject jo = new JSONObject(info).getJSONObject("data");

                        AttentionListVO vo = new Gson().fromJson(jo.toString(), AttentionListVO.class);
                        view.getListSuccess(vo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

    public void getFans(MineSendVO msvo) {
        model.getFans(mContext, mHandler, msvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    try {
                        // Parsing matches getFollowers and only the model call differs, so a
                        // change to the list format has to be made in both methods.
                        JSONObject jo = new JSONObject(info).getJSONObject("data");

                        AttentionListVO vo = new Gson().fromJson(jo.toString(), AttentionListVO.class);
                        view.getListSuccess(vo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

}
