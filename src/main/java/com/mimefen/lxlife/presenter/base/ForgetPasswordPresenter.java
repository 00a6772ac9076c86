/*
 * Drives the forgotten-password screen. Each public method hands a VO to ForgetPasswordModel
 * together with the stored Context and Handler, then maps the reply code onto ForgetPasswordView
 * callbacks. Code "1" means success, "-100" is dropped without any view call, and any other code
 * is passed to requestFailed as its text. loginByPW also parses the reply's "data" object through
 * DataDictionary.analysisUserInfo before it reports login success.
 */
package com.mimefen.lxlife.presenter.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.base.impl.ForgetPasswordModel;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;
import com.mimefen.lxlife.view.base.ForgetPasswordView;

import org.json.JSONObject;

public class ForgetPasswordPresenter {
    public ForgetPasswordView view;
    public ForgetPasswordModel model;
    public Context mContext;
    public Handler mHandler;

    /**
     * All four fields are set once here. The model is created per presenter, and the same context
     * and handler are reused for every request.
     */
    public ForgetPasswordPresenter(Context context, Handler handler, ForgetPasswordView v) {
        this.view = v;
        this.model = new ForgetPasswordModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    public void getVerificationCode(SmsCodeSendVO send) {
        model.getVerificationCode(mContext, mHandler, send, new RequestResultInterface() {
            @Override
            public void requestResult(String requestResult, String resultJson) {
                // For example, a reply code of "0" leads to requestFailed("0"), while "-100" leads
                // to no view call at all.
                if ("1".equals(requestResult)) {
                    view.getVerificationCodeSucess();
                } else if (!"-100".equals(requestResult)) {
                    view.requestFailed(requestResult);
                }
            }
        });
    }

    public void loginByPW(LoginSendVO send) {
        model.loginByPW(mContext, mHandler, send, new RequestResultInterface() {
            @Override
            public void requestResult(String requestResult, String resultJson) {
                if ("1".equals(requestResult)) {
                    try {
                        SharedPreferences sp = mContext.getSharedPreferences("new_config", Context.MODE_MULTI_PROCESS);
                        SharedPreferences.Editor editor = sp.edit();
                        // A missing "data" object or bad JSON throws here. The exception is
                        // printed, loginSucess is skipped and the view gets requestFailed.
                        JSONObject data = new JSONObject(resultJson).getJSONObject("data");
                        // Runs before loginSucess, so the view hears of success only after
                        // analysisUserInfo has returned without throwing.
                        DataDictionary.analysisUserInfo(data, mContext);
                        view.loginSucess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(requestResult)) {
                    view.requestFailed(requestResult);
                }
            }
        });
    }
    /**
     * Uses the same code mapping as getVerificationCode; the response body is never read on
     * success.
     */
    public void resetPassword(LoginSendVO send){
        model.resetPassword(mContext, mHandler, send, new RequestResultInterface() {
            @Override
            public void requestResult(String requestResult, String resultJson) {
                if ("1".equals(requestResult)) {
                    view.resetPasswordSucess();
                } else if (!"-100".equals(requestResult)) {
                    view.requestFailed(requestResult);
                }
            }
        });
    }
}
