/*
 * Requests SMS codes and completes code login, WeChat-bind checks and invite-code binding through
 * a LoginModel for a VerificationCodeView. The three calls that read a reply share getUserInfo on
 * state "1", so each either logs in or routes the view to the invite-code step.
 * getVerificationCode reports only failures. In each callback, state "-100" produces no view call,
 * and any other state besides "1" is passed to requestFailed as its message.
 */
package com.mimefen.lxlife.presenter.login;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.base.impl.LoginModel;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;
import com.mimefen.lxlife.view.login.VerificationCodeView;

import org.json.JSONObject;

/**
* 验证码页面PSW
*/
public class VerificationCodePresenter {

    public LoginModel model;
    public VerificationCodeView view;
    public Context mContext;
    public SharedPreferencesUtil sp;
    public Handler mHandler;

    public VerificationCodePresenter(Context context, Handler mHandler, VerificationCodeView view) {
        this.view = view;
        model = new LoginModel();
        this.mContext = context;
        this.mHandler = mHandler;
        sp = new SharedPreferencesUtil(mContext);
    }

    /**
     * Shared by loginByCode, checkWXBind and bindInviteCode. A token stores user info and logs in,
     * while no token sends the view to bandInviteCode. A missing or malformed "data" object is
     * printed and reported to the view through requestFailed.
     */
    private void getUserInfo(String result) {
        // Any exception, including a missing data object or malformed JSON, ends in
        // parsing_exception rather than in the invite-code step.
        try {
            JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
            if (jsonObject.has("token")) {
                DataDictionary.analysisUserInfo(jsonObject, mContext);
                view.loginSucess();
            } else {
                view.bandInviteCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.requestFailed(mContext.getString(R.string.parsing_exception));
        }
    }

    /**
     * Only the failure path reaches the view. States "1" and "-100" both end without a view call,
     * and result is never read.
     */
    public void getVerificationCode(final SmsCodeSendVO scsvo) {

        model.getVerificationCode(mContext, mHandler, scsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String result) {
                if (!"1".equals(state) && !"-100".equals(state)) {
                    view.requestFailed(state);
                }
            }
        });
    }

    /**
     * The reply decides the next screen. A token logs in, while state "1" without a token moves
     * the view to bandInviteCode.
     */
    public void loginByCode(final LoginSendVO lsvo) {

        model.loginByCode(mContext, mHandler, lsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String result) {
                if ("1".equals(state)) {
                    getUserInfo(result);
                } else if (!"-100".equals(state)) {
                    view.requestFailed(state);
                }

            }
        });
    }

    /**
     * Apart from the model call, this matches loginByCode, so a reply without a token also leads
     * to bandInviteCode.
     */
    public void checkWXBind(final LoginSendVO lsvo) {
        model.checkWXBind(mContext, mHandler, lsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String result) {
                if ("1".equals(state)) {
                    getUserInfo(result);
                } else if (!"-100".equals(state)) {
                    view.requestFailed(state);
                }

            }
        });
    }

    /**
     * 绑定邀请码
     */
    public void bindInviteCode(final LoginSendVO lsvo) {
        // A binding reply that still has no token calls bandInviteCode again, so the view stays on
        // the invite-code step.
        model.bindInviteCode(mContext, mHandler, lsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String result) {
                if ("1".equals(state)) {
                    getUserInfo(result);
                } else if (!"-100".equals(state)) {
                    view.requestFailed(state);
                }
            }
        });
    }
}
