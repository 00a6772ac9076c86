/*
 * Sends set-password and reset-password requests through a LoginModel for an InsurePasswordView.
 * Both callbacks follow one rule. State "1" goes to getUserInfo, which saves user info and calls
 * setSuccess when the reply's data has a token. State "-100" causes no view call, and any other
 * state string is shown through requestFailed. Because the two requests share that parsing step, a
 * change to getUserInfo affects both.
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
import com.mimefen.lxlife.view.login.InsurePasswordView;

import org.json.JSONObject;

/**
* 确认密码的Presenter
*/
public class InsurePasswordPresenter {

    public LoginModel model;
    public InsurePasswordView view;
    public Context mContext;
    public SharedPreferencesUtil sp;
    public Handler mHandler;

    public InsurePasswordPresenter(Context context,Handler mHandler, InsurePasswordView view) {
        this.view = view;
        model = new LoginModel();
        this.mContext = context;
        this.mHandler = mHandler;
        sp =new SharedPreferencesUtil(mContext);
    }

    /**
     * Shared by setPassword and resetPassword. It stores user info and calls setSuccess only when
     * "data" has a token, and otherwise reports back_parameter_exception. A missing "data" object
     * or a parse error is printed and also reports back_parameter_exception.
     */
    private void getUserInfo(String result){
        try {
            JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
            if(jsonObject.has("token")){
                DataDictionary.analysisUserInfo(jsonObject, mContext);
                view.setSuccess();
            }else{
                view.requestFailed(mContext.getString(R.string.back_parameter_exception));
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.requestFailed(mContext.getString(R.string.back_parameter_exception));
        }
    }

    /**
     * Set and reset differ only in the LoginModel method they call. The view receives the same
     * setSuccess either way, so the callback alone does not tell it which request finished.
     */
    public void setPassword(final LoginSendVO lsvo){
        model.setPassword(mContext, mHandler, lsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String result) {
                if ("1".equals(state)) {
                    getUserInfo(result);
                } else if (!"-100".equals(state)) {
                    // The raw state is the message here; a state of "0", for example, is passed to
                    // the view as the text "0".
                    view.requestFailed(state);
                }

            }
        });
    }

    public void resetPassword(final LoginSendVO lsvo){
        model.resetPassword(mContext, mHandler, lsvo, new RequestResultInterface() {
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
