/*
 * Sends invite-code binding and invite-code checks through a LoginModel and turns each callback
 * into calls on a BandInviteCodeView. Both methods treat state "1" as a reply whose "data" object
 * must be parsed. They ignore state "-100" without telling the view, and pass any other state
 * string to requestFailed as the message. Binding saves user info through
 * DataDictionary.analysisUserInfo and then calls bandSucess, but only when data holds a token.
 * Checking converts data to a UserInfoVO with Gson. The context, handler and view are fixed at
 * construction and shared by both requests.
 */
package com.mimefen.lxlife.presenter.login;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.base.impl.LoginModel;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.view.login.BandInviteCodeView;

import org.json.JSONObject;

public class BindInviteCodePresenter {
    public LoginModel model;
    public BandInviteCodeView view;
    public Context mContext;
    public SharedPreferencesUtil sp;
    public Handler mHandler;

    /**
     * Each instance builds its own LoginModel and SharedPreferencesUtil from the given context, so
     * presenters never share a model.
     */
    public BindInviteCodePresenter(Context context, Handler mHandler, BandInviteCodeView view) {
        this.view = view;
        model = new LoginModel();
        this.mContext = context;
        this.mHandler = mHandler;
        sp = new SharedPreferencesUtil(mContext);
    }

    /**
     * For example, state "1" with a token stores user info and then calls bandSucess, while state
     * "1" without a token reports back_parameter_exception. State "-100" produces no view call,
     * and a state such as "0" reaches requestFailed as the text "0".
     */
    public void bindInviteCode(final LoginSendVO lsvo) {
        model.bindInviteCode(mContext, mHandler, lsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String result) {
                if ("1".equals(state)) {
                    try {
                        // getJSONObject throws if "data" is missing or is not an object, and the
                        // catch below reports it to the view as back_parameter_exception.
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                        if (jsonObject.has("token")) {
                            DataDictionary.analysisUserInfo(jsonObject, mContext);
                            view.bandSucess();
                        } else {
                            view.requestFailed(mContext.getString(R.string.back_parameter_exception));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.back_parameter_exception));
                    }
                } else if (!"-100".equals(state)) {
                    // The state string itself becomes the failure message shown by the view.
                    view.requestFailed(state);
                }
            }
        });
    }

    /**
     * Unlike binding, a successful check needs no token and stores nothing; it only hands the
     * converted UserInfoVO to checkInviteCodeSucess.
     */
    public void checkInviteCode(final LoginSendVO lsvo) {
        model.checkInviteCode(mContext, mHandler, lsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String result) {
                if ("1".equals(state)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("data");

                        // The data object is re-serialized to a string before conversion. Any
                        // failure ends in the catch below, which reports it through requestFailed.
                        UserInfoVO userInfo = new Gson().fromJson(jsonObject.toString(), UserInfoVO.class);
                        view.checkInviteCodeSucess(userInfo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.back_parameter_exception));
                    }
                } else if (!"-100".equals(state)) {
                    view.requestFailed(state);
                }
            }
        });
    }
}
