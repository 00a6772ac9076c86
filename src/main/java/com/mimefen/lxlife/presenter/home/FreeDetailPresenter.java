/*
 * Fetches a detail record through a FreeModel and hands FreeDetailView both the parsed list and a
 * finished count. The reply nests its payload: the outer "data" object holds finishedCount and an
 * inner "data" object, which Gson turns into a FreeBoostListVO.
 */
package com.mimefen.lxlife.presenter.home;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.impl.FreeModel;
import com.mimefen.lxlife.ui.home.vo.FreeBoostListVO;
import com.mimefen.lxlife.ui.home.vo.MyFreeSendVO;
import com.mimefen.lxlife.view.home.FreeDetailView;

import org.json.JSONObject;

public class FreeDetailPresenter {


    public FreeDetailView view;
    public FreeModel model;
    public Context mContext;
    public Handler mHandler;

    public FreeDetailPresenter(Context mContext,Handler mHandler,FreeDetailView view) {
        this.view = view;
        model = new FreeModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * 获取详情
     * @param vo
     */
    public void getDetail(MyFreeSendVO vo){
        model.getDetail(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                if ("1".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(resultInfo);
                        JSONObject dataObject = object.getJSONObject("data");
                        // finishedCount is read before dataObject is replaced below and is 0 when
                        // the key is absent. A non-numeric value throws and is reported as a parse
                        // error.
                        Integer finishedCount = 0;
                        if (dataObject.has("finishedCount")) {
                            finishedCount = dataObject.getInt("finishedCount");
                        }

                        // A missing inner "data" object throws here, so the view receives the
                        // parsing_exception string instead of the success call.
                        dataObject = dataObject.getJSONObject("data");
                        FreeBoostListVO vo = new Gson().fromJson(dataObject.toString(), FreeBoostListVO.class);

                        view.getDetailSuccess(vo,finishedCount);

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
