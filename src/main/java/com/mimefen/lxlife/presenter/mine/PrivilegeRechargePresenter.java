/*
 * Backs the privilege recharge screen with two independent PrivilegeModel requests: recharge info,
 * and a pay order built from a PrivilegeSendVO. Each callback checks for code "1", pulls the
 * "data" object out of the raw response and maps it with Gson to RechageInfoVO or PayOrderInfoVO.
 * It then calls the matching success method on PrivilegeRechargeView. Any other code, "-100"
 * included, is passed to requestFailed unchanged, and a parse error sends the parsing_exception
 * resource text instead.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.PrivilegeModel;
import com.mimefen.lxlife.ui.mine.vo.PayOrderInfoVO;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeSendVO;
import com.mimefen.lxlife.ui.mine.vo.RechageInfoVO;
import com.mimefen.lxlife.view.mine.PrivilegeRechargeView;

import org.json.JSONObject;

public class PrivilegeRechargePresenter {
    public PrivilegeModel model;
    public PrivilegeRechargeView view;
    public Context mContext;
    public Handler mHandler;

    public PrivilegeRechargePresenter(Context context, Handler handler, PrivilegeRechargeView view) {
        this.view = view;
        this.model = new PrivilegeModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * sendVO goes to the model unchanged, because this presenter neither reads nor checks it.
     */
    public void getPayOrderInfo(PrivilegeSendVO sendVO) {
        model.getPayOrderInfo(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String requestResult) {
                if ("1".equals(result)) {
                    try {
                        // The chained calls throw if the body is not JSON or has no "data" object,
                        // and the catch below turns either case into the parsing_exception
                        // message.
                        JSONObject data = new JSONObject(requestResult).getJSONObject("data");
                        Gson jp = new Gson();
                        PayOrderInfoVO payOrderInfoVO = jp.fromJson(data.toString(), PayOrderInfoVO.class);
                        view.getPayOrderInfoSuccess(payOrderInfoVO);
                    }catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                }else {
                    view.requestFailed(result);
                }
            }
        });
    }

    /**
     * Takes no parameters and shares nothing with getPayOrderInfo beyond the model, context and
     * handler, so the two may run in either order.
     */
    public void getRechargeInfo() {
        model.getRechargeInfo(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String requestResult) {
                if ("1".equals(result)) {
                    try {
                        JSONObject data = new JSONObject(requestResult).getJSONObject("data");
                        Gson jp = new Gson();
                        RechageInfoVO rechageInfoVO = jp.fromJson(data.toString(), RechageInfoVO.class);
                        view.getRechageInfoSuccess(rechageInfoVO);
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
