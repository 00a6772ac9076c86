/*
 * Logs in with a password through LoginModel.loginByPW and maps the reply onto an
 * InputPasswordView. On state "1" the data object decides the next step. A token stores user info
 * and calls loginSuccess, a pwdState key without a token sends the view to setPassword, and
 * neither key gives parsing_exception. State "-100" is ignored and any other state goes to
 * requestFailed.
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
import com.mimefen.lxlife.view.login.InputPasswordView;

import org.json.JSONObject;

/**
* 输入密码页面PSW
*/
public class InputPasswordPresenter {

    public LoginModel model;
    public InputPasswordView view;
    public Context mContext;
    public SharedPreferencesUtil sp;
    public Handler mHandler;

    public InputPasswordPresenter(Context context,Handler mHandler,InputPasswordView view) {
        this.view = view;
        model = new LoginModel();
        this.mContext = context;
        this.mHandler = mHandler;
        sp =new SharedPreferencesUtil(mContext);
    }


    public void loginByPW(final LoginSendVO lsvo){
        model.loginByPW(mContext, mHandler, lsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String result) {
                if ("1".equals(state)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                        // token is tested first, so a reply holding both token and pwdState logs
                        // in and never reaches setPassword. Only the presence of pwdState is
                        // checked, never its value.
                        if(jsonObject.has("token")){
                            DataDictionary.analysisUserInfo(jsonObject, mContext);
                            view.loginSuccess();
                        }else if(jsonObject.has("pwdState")){
                            view.setPassword();
                        }else{
                            // A data object with neither key is reported with the same
                            // parsing_exception message as a thrown parse error, so the view
                            // cannot tell the two apart.
                            view.requestFailed(mContext.getString(R.string.parsing_exception));
                        }
                    } catch (Exception e) {
                        // A missing "data" object ends here and is reported as a parsing failure.
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(state)) {
                    view.requestFailed(state);
                }

            }
        });
    }
}
