/*
 * Runs a phone-rebinding flow for a ModifyPhoneView: sending an SMS code to the old number,
 * sending one to the new number, and submitting the change, each as a separate SecurityCenterModel
 * request. The presenter keeps no state between these calls, so the order in which the screen
 * invokes them is not enforced here. None of the callbacks read the reply body; they branch only
 * on status, with "-100" producing no view call.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.SecurityCenterModel;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.view.mine.ModifyPhoneView;

public class ModifyPhonePresenter {

    public Context mContext;
    public ModifyPhoneView view;
    public SecurityCenterModel model;
    public Handler mHandler;

    public ModifyPhonePresenter(Context mContext, Handler mHandler, ModifyPhoneView view) {
        this.view = view;
        this.model = new SecurityCenterModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * Any status other than "1" or "-100" goes to requestFailed as the value it arrived with.
     */
    public void modifyBindMobile(SecurityCenterSendVO scsvo) {
        model.modifyBindMobile(mContext, mHandler, scsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    view.modifySuccess();
                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

    /**
     * 发送新绑定手机短信验证码
     */
    public void sendNew(SmsCodeSendVO scsvo) {
        // Takes a SmsCodeSendVO from the login package rather than SecurityCenterSendVO, and
        // success goes to a callback separate from the old-number one, which lets the view tell
        // the two code requests apart.
        model.sendNewMobileSMS(mContext, mHandler, scsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    view.getNewVerificationCodeSucess();
                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

    /**
     * 发送旧绑定手机验证码
     */
    public void sendOld(SmsCodeSendVO scsvo) {
        model.sendOldMobileSMS(mContext, mHandler, scsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    view.getOldVerificationCodeSucess();
                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

}
