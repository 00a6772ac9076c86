/*
 * Queries the outcome of a privilege payment through PrivilegeModel and passes it to
 * PrivilegeRechargeResultView. getPayResult forwards the PrivilegeSendVO and reacts in the model
 * callback. On code "1" it maps the response's "data" object to PayResultVO and calls
 * getPayResultSuccess.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.PrivilegeModel;
import com.mimefen.lxlife.ui.mine.vo.PayResultVO;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeSendVO;
import com.mimefen.lxlife.view.mine.PrivilegeRechargeResultView;

import org.json.JSONObject;

public class PrivilegeRechargeResultPresenter {
    public PrivilegeModel model;
    public PrivilegeRechargeResultView view;
    public Context mContext;
    public Handler mHandler;

    public PrivilegeRechargeResultPresenter(Context context, Handler handler, PrivilegeRechargeResultView view) {
        this.view = view;
        this.model = new PrivilegeModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * All other codes, "-100" among them, reach requestFailed unchanged, so any non-"1" code looks
     * like an ordinary failure to the view.
     */
    public void getPayResult(PrivilegeSendVO sendVO) {
        model.getPayResult(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String requestResult) {
                if("1".equals(result)) {
                    try {
                        // Bad JSON, a missing "data" key or a Gson error are all caught and shown
                        // as the parsing_exception resource text.
                        JSONObject jsonObj  =  new JSONObject(requestResult);
                        JSONObject data = jsonObj.getJSONObject("data");
                        Gson jp = new Gson();
                        PayResultVO resultVO = jp.fromJson(data.toString(), PayResultVO.class);
                        view.getPayResultSuccess(resultVO);
                    }catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else {
                    view.requestFailed(result);
                }
            }
        });
    }

}
