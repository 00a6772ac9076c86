/*
 * Fetches a boost list through MineModel.getMyBoost and hands the parsed result to a MyBoostView.
 * The constructor stores the context and handler that the request passes to the model and creates
 * the presenter's own MineModel; mContext is also used to load the parsing_exception message on
 * failure.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MineModel;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.MyBoostListVO;
import com.mimefen.lxlife.view.mine.MyBoostView;

import org.json.JSONObject;

public class MyBoostPresenter {

    public Context mContext;
    public MyBoostView view;
    public MineModel model;
    public Handler mHandler;

    public MyBoostPresenter(Context mContext, Handler mHandler, MyBoostView view) {
        this.view = view;
        this.model = new MineModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * "data" becomes MyBoostListVO for selectSuccess. If parsing throws, the view gets
     * requestFailed. "-100" is silent, other statuses go to requestFailed.
     */
    public void getMyBoost(MineSendVO msvo) {
        model.getMyBoost(mContext, mHandler, msvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    try {
                        JSONObject jo = new JSONObject(info).getJSONObject("data");

                        // Gson reads the re-serialized "data" string, and the catch also covers
                        // any exception thrown inside selectSuccess, which then reaches the view
                        // as a parsing error.
                        MyBoostListVO vo = new Gson().fromJson(jo.toString(), MyBoostListVO.class);
                        view.selectSuccess(vo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else {
                    // A null status also reaches this branch and is passed to requestFailed as
                    // null.
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

}
