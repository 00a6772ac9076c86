/*
 * Fetches comments through MineModel.getMyComment and passes them to a MyCommentView. On status
 * "1" the "data" object is converted by Gson into MyCommentListVO and given to selectSuccess; a
 * reply that is not JSON, lacks "data" or fails mapping reports the parsing_exception string
 * instead.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MineModel;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.MyCommentListVO;
import com.mimefen.lxlife.view.mine.MyCommentView;

import org.json.JSONObject;

public class MyCommentPresenter {

    public Context mContext;
    public MyCommentView view;
    public MineModel model;
    public Handler mHandler;

    public MyCommentPresenter(Context mContext, Handler mHandler, MyCommentView view) {
        this.view = view;
        this.model = new MineModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * msvo is passed to the model as given; the presenter neither checks nor keeps it.
     */
    public void getMyComment(MineSendVO msvo) {
        model.getMyComment(mContext, mHandler, msvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    try {
                        JSONObject jo = new JSONObject(info).getJSONObject("data");

                        MyCommentListVO vo = new Gson().fromJson(jo.toString(), MyCommentListVO.class);
                        view.selectSuccess(vo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else {
                    if (!"-100".equals(status)) {
                        // Status "-100" yields no view call, so the screen gets neither success
                        // nor failure for it; a null status is forwarded as null.
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

}
