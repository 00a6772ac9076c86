/*
 * Binds an invite code for a BindPromptView through a LoginModel and finishes login when the reply
 * carries a token. When data lacks a token, the view's requestFailed gets
 * back_parameter_exception. When parsing throws, it gets parsing_exception. For any state other
 * than "1" or "-100" it gets the raw state.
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
import com.mimefen.lxlife.view.login.BindPromptView;

import org.json.JSONObject;

/**
 * 绑定推荐人控制器
 */
public class BindPromptPresenter {

    public LoginModel model;
    public BindPromptView view;
    public Context mContext;
    public SharedPreferencesUtil sp;
    public Handler mHandler;

    public BindPromptPresenter(Context context, Handler mHandler, BindPromptView view) {
        this.view = view;
        model = new LoginModel();
        this.mContext = context;
        this.mHandler = mHandler;
        sp = new SharedPreferencesUtil(mContext);
    }


    /**
     * analysisUserInfo runs before loginSucess, so user info is already stored when the view is
     * told the login succeeded.
     */
    public void bindInviteCode(final LoginSendVO lsvo) {

        model.bindInviteCode(mContext, mHandler, lsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String result) {

                if ("1".equals(state)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                        if (jsonObject.has("token")) {
                            DataDictionary.analysisUserInfo(jsonObject, mContext);

                            view.loginSucess();
                        } else {
                            view.requestFailed(mContext.getString(R.string.back_parameter_exception));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A thrown exception, such as a missing data object or malformed JSON, is
                        // reported with parsing_exception instead of the back_parameter_exception
                        // used for a missing token.
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(state)) {
                    view.requestFailed(state);
                }

            }
        });
    }

}
