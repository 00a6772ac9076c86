/*
 * Handles login-screen requests through LoginModel, sending SMS-code, code-login and
 * password-login VOs and turning the reply codes into LoginView calls. Code "1" is success, "-100"
 * is ignored and any other code goes to requestFailed. Both login paths parse the reply's "data"
 * object with DataDictionary.analysisUserInfo before calling loginSucess. Only the password path
 * blanks the "userLoginInfo" entry through SharedPreferencesUtil, when the login fails or its data
 * cannot be parsed.
 */
package com.mimefen.lxlife.presenter.base;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.base.impl.LoginModel;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;
import com.mimefen.lxlife.view.base.LoginView;

import org.json.JSONObject;

public class LoginPresenter {
    public LoginView view;
    public LoginModel model;
    public Context mContext;
    public Handler mHandler;
    /**
     * Only loginByPW writes through this field, blanking "userLoginInfo" when the login fails.
     */
    public SharedPreferencesUtil sp;

    public LoginPresenter(Context context, Handler handler, LoginView v) {
        this.view = v;
        this.model = new LoginModel();
        this.mContext = context;
        this.mHandler = handler;
        // Built once from the same context so the callbacks can write preferences later.
        sp=new SharedPreferencesUtil(mContext);
    }

    public void getVerificationCode(SmsCodeSendVO send) {
        model.getVerificationCode(mContext, mHandler, send, new RequestResultInterface() {
            @Override
            public void requestResult(String requestResult, String resultJson) {
                if ("1".equals(requestResult)) {
                    view.getVerificationCodeSucess();
                } else if (!"-100".equals(requestResult)) {
                    view.requestFailed(requestResult);
                }
            }
        });
    }

    /**
     * Success needs both code "1" and a "data" object that analysisUserInfo accepts.
     */
    public void loginByCode(LoginSendVO send) {
        model.loginByCode(mContext, mHandler, send, new RequestResultInterface() {
            @Override
            public void requestResult(String requestResult, String resultJson) {
                if ("1".equals(requestResult)) {
                    try {
                        // If resultJson lacks "data", the exception is printed and the view is told,
                        // and unlike loginByPW nothing in sp is cleared.
                        JSONObject data = new JSONObject(resultJson).getJSONObject("data");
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
     * When a success code comes with data that parses, loginSucess is called and the stored entry
     * is left untouched.
     */
    public void loginByPW(LoginSendVO send) {
        model.loginByPW(mContext, mHandler, send, new RequestResultInterface() {
            @Override
            public void requestResult(String requestResult, String resultJson) {
                if ("1".equals(requestResult)) {
                    try {
                        JSONObject data = new JSONObject(resultJson).getJSONObject("data");
                        DataDictionary.analysisUserInfo(data, mContext);
                        view.loginSucess();
                    } catch (Exception e) {
                        // A success code with unparseable data is treated like a failed login: the
                        // stored "userLoginInfo" is blanked and the view is told.
                        e.printStackTrace();
                        sp.addAttribute("userLoginInfo", "");
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(requestResult)) {
                    // Here the view is told before the entry is blanked, the reverse of the order
                    // in the catch block above. A "-100" reply touches neither.
                    view.requestFailed(requestResult);
                    sp.addAttribute("userLoginInfo", "");
                }
            }
        });
    }
}
