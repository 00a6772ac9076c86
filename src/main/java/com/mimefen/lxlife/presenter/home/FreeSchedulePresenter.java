/*
 * Loads delivery information through a FreeModel and reports it to FreeScheduleView. Gson turns
 * the reply's "data" object into a DeliverListVO, and a parse error reports the parsing_exception
 * string. Other responses except "-100" are passed on as the message, and "-100" produces no view
 * call.
 */
package com.mimefen.lxlife.presenter.home;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.impl.FreeModel;
import com.mimefen.lxlife.ui.home.vo.DeliverListVO;
import com.mimefen.lxlife.ui.home.vo.MyFreeSendVO;
import com.mimefen.lxlife.view.home.FreeScheduleView;

import org.json.JSONObject;

public class FreeSchedulePresenter {


    public FreeScheduleView view;
    public FreeModel model;
    public Context mContext;
    public Handler mHandler;

    public FreeSchedulePresenter(Context mContext,Handler mHandler,FreeScheduleView view) {
        this.view = view;
        model = new FreeModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * 获取配送信息
     * @param vo
     */
    public void select(MyFreeSendVO vo){
        // select does no work of its own and forwards the request to the model's getDeliverInfo.
        model.getDeliverInfo(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                if ("1".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(resultInfo);
                        JSONObject dataObject = object.getJSONObject("data");
                        // The local vo shadows the parameter; from here it is the parsed list.
                        DeliverListVO vo = new Gson().fromJson(dataObject.toString(), DeliverListVO.class);

                        view.selectSuccess(vo);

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
}
