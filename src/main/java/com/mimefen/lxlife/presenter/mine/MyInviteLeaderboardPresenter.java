/*
 * Loads an invite ranking for a MyInviteLeaderboardView via MineModel.getRankInfo. Unlike the
 * other list requests shown, it takes no send VO, so the model call carries only the context,
 * handler and callback, and the presenter has no paging or filter input.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MineModel;
import com.mimefen.lxlife.ui.mine.vo.InviteLeaderboardListVO;
import com.mimefen.lxlife.view.mine.MyInviteLeaderboardView;

import org.json.JSONObject;

public class MyInviteLeaderboardPresenter {

    public Context mContext;
    public MyInviteLeaderboardView view;
    public MineModel model;
    public Handler mHandler;

    public MyInviteLeaderboardPresenter(Context mContext, Handler mHandler, MyInviteLeaderboardView view) {
        this.view = view;
        this.model = new MineModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * Each call issues a fresh request and the presenter caches nothing, so repeated calls each
     * deliver a new result to the view.
     */
    public void getRankInfo() {
        model.getRankInfo(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                // "data" becomes InviteLeaderboardListVO. If parsing throws, the view gets
                // requestFailed. "-100" is silent, other statuses go to requestFailed.
                if ("1".equals(status)) {
                    try {
                        JSONObject jo = new JSONObject(info).getJSONObject("data");

                        InviteLeaderboardListVO vo = new Gson().fromJson(jo.toString(), InviteLeaderboardListVO.class);
                        // selectSuccess runs inside the try, so an exception it throws is also
                        // reported as the parsing_exception message.
                        view.selectSuccess(vo);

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
