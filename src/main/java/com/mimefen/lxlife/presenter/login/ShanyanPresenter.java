/*
 * Runs the Shanyan check and the follow-up invite-code binding through a LoginModel for a
 * ShanYanView. On state "1" both callbacks feed the same getUserInfo parser. That parser logs in
 * when data holds a token, storing user info first. Otherwise it converts data into a
 * ShanyanCheckDataVO and hands it to shanyanCheckSucess. So a binding reply without a token also
 * lands in shanyanCheckSucess rather than in an error. State "-100" is ignored and other states go
 * to requestFailed.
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
import com.mimefen.lxlife.ui.login.vo.ShanyanCheckDataVO;
import com.mimefen.lxlife.ui.login.vo.ShanyanDataVO;
import com.mimefen.lxlife.view.login.ShanYanView;

import org.json.JSONObject;

/**
 * 一键登录的控制类
 */
public class ShanyanPresenter {

    public LoginModel model;
    public ShanYanView view;
    public Context mContext;
    public SharedPreferencesUtil sp;
    public Handler mHandler;

    public ShanyanPresenter(Context context, Handler mHandler, ShanYanView view) {
        this.view = view;
        model = new LoginModel();
        this.mContext = context;
        this.mHandler = mHandler;
        sp = new SharedPreferencesUtil(mContext);
    }

    /**
     * 解析接口返回的用户信息
     */
    private void getUserInfo(String result) {
        // Any exception here is reported as parsing_exception, including a missing data object and
        // a Gson conversion error.
        try {
            JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
            if (jsonObject.has("token")) {
                DataDictionary.analysisUserInfo(jsonObject, mContext);
                view.loginSucess();
            } else {
                // data is written back out as a JSON string so Gson can map it; Gson skips JSON
                // fields with no matching member and leaves unmatched members at their defaults.
                ShanyanCheckDataVO userInfoVO = new Gson().fromJson(jsonObject.toString(), ShanyanCheckDataVO.class);
                view.shanyanCheckSucess(userInfoVO);
            }
        } catch (Exception e) {
            e.printStackTrace();
            view.requestFailed(mContext.getString(R.string.parsing_exception));
        }
    }

    /**
     * 闪验校验
     */
    public void shanyanCheck(final ShanyanDataVO sdvo) {
        model.shanyanCheck(mContext, mHandler, sdvo, new RequestResultInterface() {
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
     * 闪验-绑定推荐人
     */
    public void bindInviteCode(final LoginSendVO lsvo) {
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
