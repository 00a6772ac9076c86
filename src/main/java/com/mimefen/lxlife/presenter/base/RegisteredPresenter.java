/*
 * Drives the registration flow through RegisteredModel: requesting an SMS code, checking it,
 * checking an invite code, checking checkWXBind, registering and logging in. Code "1" leads to a
 * success callback on RegisteredView, "-100" is ignored and any other code goes to requestFailed.
 * Replies that carry data are read from their "data" object. A parse failure reports the
 * parsing-exception string, except in checkInviteCode, where it is only printed. checkWXBind and
 * login store user info through DataDictionary, and login blanks "userLoginInfo" when it fails.
 */
package com.mimefen.lxlife.presenter.base;

import android.content.Context;
import android.os.Handler;

import lib.json.parser.JsonParser;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.base.impl.RegisteredModel;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.RegisteredSendVO;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.view.base.RegisteredView;

import org.json.JSONObject;

public class RegisteredPresenter {
    public RegisteredView view;
    public RegisteredModel model;
    public Context mContext;
    public Handler mHandler;
    /**
     * Only login writes through this field, blanking "userLoginInfo" on failure.
     */
    public SharedPreferencesUtil sp;

    public RegisteredPresenter(Context context, Handler handler, RegisteredView v) {
        this.view = v;
        this.model = new RegisteredModel();
        this.mContext = context;
        this.mHandler = handler;
        sp = new SharedPreferencesUtil(mContext);
    }

    /**
     * Registration success carries no data that is read; only the code is checked.
     */
    public void registered(RegisteredSendVO send) {
        model.registered(mContext, mHandler, send, new RequestResultInterface() {
            @Override
            public void requestResult(String requestResult, String resultJson) {
                if ("1".equals(requestResult)) {
                    view.registeredSucess();
                } else if (!"-100".equals(requestResult)) {
                    view.requestFailed(requestResult);
                }
            }
        });
    }

    public void checkCode(RegisteredSendVO send) {
        model.checkVerifyCode(mContext, mHandler, send, new RequestResultInterface() {
            @Override
            public void requestResult(String requestResult, String resultJson) {
                if ("1".equals(requestResult)) {
                    try {
                        JSONObject data = new JSONObject(resultJson).getJSONObject("data");
                        // Boolean rather than boolean, so the view can tell a missing
                        // "waitingActive" (null) from an explicit value; for empty data {} the
                        // view gets checkSucess(null).
                        Boolean waitingActive = null;
                        if (data.has("waitingActive")) {
                            // A value that is not a boolean throws here and is reported as a
                            // parsing failure.
                            waitingActive = data.getBoolean("waitingActive");
                        }
                        view.checkSucess(waitingActive);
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

    public void checkInviteCode(RegisteredSendVO send) {
        model.checkInviteCode(mContext, mHandler, send, new RequestResultInterface() {
            @Override
            public void requestResult(String requestResult, String resultJson) {
                if ("1".equals(requestResult)) {
                    try {
                        JSONObject data = new JSONObject(resultJson).getJSONObject("data");
                        // data is turned back into text for JsonParser, which maps it onto
                        // UserInfoVO.
                        UserInfoVO vo = new JsonParser().fromJson(data.toString(), UserInfoVO.class);
                        view.checkInviteCodeSucess(vo);
                    } catch (Exception e) {
                        // Only printed: after a parse failure the view receives neither
                        // checkInviteCodeSucess nor requestFailed.
                        e.printStackTrace();
                    }
                } else if (!"-100".equals(requestResult)) {
                    view.requestFailed(requestResult);
                }
            }
        });
    }

    public void checkWXBind(RegisteredSendVO send) {
        model.checkWXBind(mContext, mHandler, send, new RequestResultInterface() {
            @Override
            public void requestResult(String requestResult, String resultJson) {
                if ("1".equals(requestResult)) {
                    try {
                        JSONObject data = new JSONObject(resultJson).getJSONObject("data");
                        // A "token" key decides the branch. With it, the binding counts as a login
                        // and user info is stored. Without it, the reply is read like checkCode's,
                        // so {"waitingActive":false} gives checkSucess(false).
                        if (data.has("token")) {
                            DataDictionary.analysisUserInfo(data, mContext);
                            view.loginSucess();
                        } else {
                            Boolean waitingActive = null;
                            if (data.has("waitingActive")) {
                                waitingActive = data.getBoolean("waitingActive");
                            }
                            view.checkSucess(waitingActive);
                        }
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

    public void login(LoginSendVO send) {
        // Reuses the model's password login, so a LoginSendVO is sent just as on the login screen.
        model.loginByPW(mContext, mHandler, send, new RequestResultInterface() {
            @Override
            public void requestResult(String requestResult, String resultJson) {
                if ("1".equals(requestResult)) {
                    try {
                        JSONObject data = new JSONObject(resultJson).getJSONObject("data");
                        DataDictionary.analysisUserInfo(data, mContext);
                        view.loginSucess();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure after a success code also blanks the stored
                        // "userLoginInfo" before the view is told.
                        sp.addAttribute("userLoginInfo", "");
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(requestResult)) {
                    view.requestFailed(requestResult);
                    // On a failing code the view is told first and the entry is blanked after; a
                    // "-100" reply does neither.
                    sp.addAttribute("userLoginInfo", "");
                }
            }
        });
    }
}
