/*
 * Submits identity verification data through a VerifiedModel and reports to a VerifiedView: "1"
 * calls submitSuccess, "-100" calls nothing, and any other result string is shown as the failure
 * message.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.VerifiedModel;
import com.mimefen.lxlife.ui.mine.vo.VerifiedSendVO;
import com.mimefen.lxlife.view.mine.VerifiedView;

public class VerifiedPresenter {

    public VerifiedModel model;
    public VerifiedView view;
    public Context mContext;
    public Handler mHandler;

    public VerifiedPresenter(Context context, Handler handler, VerifiedView view) {
        this.view = view;
        model = new VerifiedModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    public void verified(VerifiedSendVO vo) {
        model.verified(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String data) {
                if ("1".equals(result)) {
                    view.submitSuccess();
                } else if (!"-100".equals(result)) {
                    view.requestFailed(result);
                }
            }
        });
    }

    /**
     * No callback is passed, so this presenter tells the view nothing about how the code request
     * turned out.
     */
    public void getVerificationCode() {
        model.getVerificationCode(mContext, mHandler, null);
    }
}
