/*
 * Fetches WeChat user info and logs in with WeChat through a ShanyanModel, reporting to a
 * WechatLoginView. getWechatUserInfo maps the whole reply, not a data object, into a WechatInfoVO,
 * and passes no Handler to the model. wechatLogin logs in when data has a token. Otherwise it asks
 * the view to bind a mobile number for the request's openId. Neither method singles out state
 * "-100", so every state other than "1" reaches requestFailed.
 */
package com.mimefen.lxlife.presenter.login;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.base.impl.ShanyanModel;
import com.mimefen.lxlife.ui.login.vo.WechatInfoVO;
import com.mimefen.lxlife.ui.login.vo.WechatLoginSendVO;
import com.mimefen.lxlife.view.login.WechatLoginView;

import org.json.JSONObject;

public class WechatLoginPresenter {

    public ShanyanModel model;
    public WechatLoginView view;
    public Context mContext;
    public SharedPreferencesUtil sp;
    public Handler mHandler;

    public WechatLoginPresenter(Context context, Handler mHandler, WechatLoginView view) {
        this.view = view;
        model = new ShanyanModel();
        this.mContext = context;
        this.mHandler = mHandler;
        sp = new SharedPreferencesUtil(mContext);
    }


    /**
     * Any state other than "1" and any parse failure give the view the same fixed message, so the
     * raw state is never shown here.
     */
    public void getWechatUserInfo(final String code) {
        model.getWechatUserInfo(mContext, code, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String result) {
                if ("1".equals(state)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // new JSONObject rejects a reply that is not a JSON object before Gson
                        // runs and sends it to the catch; otherwise the object is serialized again
                        // for Gson to map.
                        WechatInfoVO wechatInfoVO = new Gson().fromJson(jsonObject.toString(), WechatInfoVO.class);
                        view.getWeChatUserInfoSuccess(wechatInfoVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed("获取微信信息失败，请稍后重试！");
                    }
                } else {
                    view.requestFailed("获取微信信息失败，请稍后重试！");
                }
            }
        });
    }

    public void wechatLogin(final WechatLoginSendVO wlsvo) {
        model.wechatLogin(mContext, mHandler, wlsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String result) {
                if ("1".equals(state)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                        if (jsonObject.has("token")) {
                            DataDictionary.analysisUserInfo(jsonObject, mContext);
                            view.loginSucess();
                        } else {
                            // The openId comes from the outgoing request rather than the reply, so
                            // the bind-mobile step gets it even when data carries none.
                            view.goToBandMobile(wlsvo.getOpenId());//调到绑定手机页面
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A missing data object or malformed JSON is reported with this fixed
                        // message, not with the state.
                        view.requestFailed("登录失败，参数异常。");
                    }
                } else {
                    // The raw state is the message, and "-100" is reported here as well.
                    view.requestFailed(state);
                }

            }
        });
    }
}
