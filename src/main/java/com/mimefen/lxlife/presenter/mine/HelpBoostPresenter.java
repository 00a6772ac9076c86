/*
 * Drives a help-boost screen through BoostModel with two requests that both take a BoostSendVO.
 * getBoostInfo loads details into a FreeDataVO, and startBoost submits the boost and reads back a
 * HelpBoostResultVO. Both callbacks follow the same rule: flag "1" parses the response's "data"
 * object with Gson and calls the success method, a parse error reports the parsing_exception
 * resource, "-100" is silent, and other flags become the failure text.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.BoostModel;
import com.mimefen.lxlife.ui.home.vo.FreeDataVO;
import com.mimefen.lxlife.ui.mine.vo.BoostSendVO;
import com.mimefen.lxlife.ui.mine.vo.HelpBoostResultVO;
import com.mimefen.lxlife.view.mine.HelpBoostView;

import org.json.JSONObject;

public class HelpBoostPresenter {
    public HelpBoostView view;
    public BoostModel model;
    public Context mContext;
    public Handler mHandler;

    public HelpBoostPresenter(
            Context mContext,
            Handler mHandler,
            HelpBoostView view) {
        this.view = view;
        model = new BoostModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * The info result is delivered through getInfoSuccess, separate from startBoost's
     * boostSuccess, so the view can tell the two replies apart.
     */
    public void getBoostInfo(BoostSendVO vo) {
        model.getBoostInfo(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                if ("1".equals(flag)) {
                    try {
                        JSONObject object = new JSONObject(data);
                        JSONObject jsonObject = object.getJSONObject("data");
                        Gson jsonParser = new Gson();
                        FreeDataVO vo = jsonParser.fromJson(jsonObject.toString(), FreeDataVO.class);
                        // Because this call is inside the try, an exception thrown by
                        // getInfoSuccess is also reported as a parse failure.
                        view.getInfoSuccess(vo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }

                } else if ("-100".equals(flag)) {
                    // "-100": no message is shown
                } else {
                    view.requestFailed(flag);
                }
            }
        });
    }


    /**
     * Nothing here checks that getBoostInfo ran first; the two are independent requests on the
     * same model instance.
     */
    public void startBoost(BoostSendVO vo) {
        model.startBoost(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                if ("1".equals(flag)) {
                    try {
                        JSONObject object = new JSONObject(data);
                        JSONObject jsonObject = object.getJSONObject("data");
                        Gson jsonParser = new Gson();
                        HelpBoostResultVO vo = jsonParser.fromJson(jsonObject.toString(), HelpBoostResultVO.class);
                        // The result reaches boostSuccess only after the whole "data" object maps
                        // without error.
                        view.boostSuccess(vo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }

                } else if ("-100".equals(flag)) {
                    // "-100": no message is shown
                } else {
                    view.requestFailed(flag);
                }
            }
        });
    }
}
