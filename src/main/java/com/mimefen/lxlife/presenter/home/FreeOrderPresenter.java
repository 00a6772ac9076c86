/*
 * Handles ordering through a FreeModel in two requests: checkGoodsPrice reads an address id and a
 * premium from the reply, and submitOrder places the order. The presenter itself enforces no order
 * between them. Success is the response "1", and other responses except "-100" go to requestFailed
 * unchanged.
 */
package com.mimefen.lxlife.presenter.home;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.impl.FreeModel;
import com.mimefen.lxlife.ui.home.vo.MyFreeSendVO;
import com.mimefen.lxlife.view.home.FreeOrderView;

import org.json.JSONObject;

public class FreeOrderPresenter {



    public FreeOrderView view;
    public FreeModel model;
    public Context mContext;
    public Handler mHandler;

    public FreeOrderPresenter(Context mContext,Handler mHandler,FreeOrderView view) {
        this.view = view;
        model = new FreeModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * 下单
     * @param vo
     */
    public void submitOrder(MyFreeSendVO vo){
        model.submitOrder(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                // No reply body is parsed on success, so orderSuccess carries no data.
                if ("1".equals(response)) {
                    view.orderSuccess();
                } else if (!"-100".equals(response)) {
                    view.requestFailed(response);
                }
            }
        });
    }

    /**
     * 下单前获取信息(地址和差价)
     * @param vo
     */
    public void checkGoodsPrice(MyFreeSendVO vo){
        model.checkGoodsPrice(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                if ("1".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(resultInfo);
                        JSONObject dataObject = object.getJSONObject("data");
                        // addrId and premium stay null when their keys are absent, so checkSuccess
                        // must accept null for either. A present but non-numeric addrId throws and
                        // becomes a parse error.
                        Long addrId = null;
                        if (dataObject.has("addrId")) {
                            addrId = dataObject.getLong("addrId");
                        }
                        String premium = null;
                        if (dataObject.has("premium")) {
                            // getString also accepts a numeric premium and hands it over as text.
                            premium = dataObject.getString("premium");
                        }

                        view.checkSuccess(addrId,premium);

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
