/*
 * Starts WeChat authorization as soon as the activity is created and turns the result into an app
 * login. initWechat registers a receiver for the login callback action and sends the auth request.
 * When the broadcast brings a code, the receiver builds the token URL for the presenter, which
 * reports back through getWeChatUserInfoSuccess. That method cleans the fields and asks for a
 * login, and the presenter answers with loginSucess, requestFailed or goToBandMobile; the last one
 * opens phone binding under request code 1. Each success path broadcasts login success, returns
 * RESULT_OK and closes.
 */
package com.mimefen.lxlife.ui.login.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.mimefen.lxlife.Manifest;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.ActManager;
import com.mimefen.lxlife.base.util.StatusBarUtil;
import com.mimefen.lxlife.presenter.login.WechatLoginPresenter;
import com.mimefen.lxlife.ui.login.vo.WechatInfoVO;
import com.mimefen.lxlife.ui.login.vo.WechatLoginSendVO;
import com.mimefen.lxlife.view.login.WechatLoginView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 描述：微信登录
 */
public class WechatLoginActivity extends Activity implements WechatLoginView {
    public MyBroadcastReceiver myBroadcastReceiver;
    public WechatLoginPresenter wechatLoginPresenter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wechat_login);
        ActManager.getAppManager().addActivity(this);
        StatusBarUtil.setFullTransparent(this, R.color.transparent);//状态栏透明
        StatusBarUtil.setBarLightMode(this);
        // No handler is passed to this presenter, unlike on the verification code screen.
        wechatLoginPresenter = new WechatLoginPresenter(WechatLoginActivity.this, null, this);

        initWechat();
    }

    public void initWechat() {//初始化微信
        // The guard keeps repeated calls from registering a second receiver.
        if (myBroadcastReceiver == null) {
            registerMyBroadcastReceiver();
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, DataDictionary.getWechatAPPID(), true);
        api.registerApp(DataDictionary.getWechatAPPID());
        // Without WeChat installed the screen closes at once; the receiver is already registered
        // by then and is removed in onDestroy.
        if (api.isWXAppInstalled()) {
            final SendAuth.Req req2 = new SendAuth.Req();
            // The snsapi_userinfo scope lets the resulting code be exchanged for user profile
            // data, not just the openid.
            req2.scope = "snsapi_userinfo";
            req2.state = "mimefen_lxriji";
            api.sendReq(req2);
        } else {
            Toast.makeText(this, "您尚未安装微信", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myBroadcastReceiver);
    }

    public String replaceStrNULL(String str) {
        // Maps both null and the literal text "null" to an empty string; for example, "null"
        // becomes "" and "abc" stays "abc".
        return str == null || "null".equals(str) ? "" : str;
    }

    private void registerMyBroadcastReceiver() {
        // Any failure while registering is only printed, leaving the screen waiting for a callback
        // that cannot arrive.
        try {
            myBroadcastReceiver = new MyBroadcastReceiver();
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction("com.yunke.vigo.wechat.loginback");
            //注册广播: only senders holding the app's own signature permission reach it
            registerReceiver(myBroadcastReceiver, myIntentFilter, Manifest.permission.WECHAT_LOGIN, null);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    @Override
    public void loginSucess() {// 登录成功
        sendBroadcast(new Intent("com.yunke.vigo.shanyan.loginsuccess"));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void requestFailed(String errorMgs) {
        Toast.makeText(this, errorMgs, Toast.LENGTH_SHORT).show();
        // Unlike the verification code screen, a failed request also closes this screen.
        finish();
    }

    @Override
    public void goToBandMobile(String openId) {
        Intent intent = new Intent(this, BindPhoneActivity_.class);
        intent.putExtra("openId", openId);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, used by goToBandMobile, counts as a completed login.
        if (1 == requestCode && RESULT_OK == resultCode) {
            //登录成功
            sendBroadcast(new Intent("com.yunke.vigo.shanyan.loginsuccess"));//通知已登录成功
            setResult(RESULT_OK);//通知已登录成功
            finish();
        }
    }

    @Override
    public void getWeChatUserInfoSuccess(WechatInfoVO wechatInfoVO) {
        WechatLoginSendVO wechatLoginSendVO = new WechatLoginSendVO();
        wechatLoginSendVO.setHeadImgUrl(replaceStrNULL(wechatInfoVO.getHeadimgurl()));
        wechatLoginSendVO.setNickName(replaceStrNULL(wechatInfoVO.getNickname()));
        wechatLoginSendVO.setOpenId(replaceStrNULL(wechatInfoVO.getOpenid()));
        wechatLoginSendVO.setUnionId(replaceStrNULL(wechatInfoVO.getUnionid()));
        // Sex is copied unchanged, while every string field goes through replaceStrNULL.
        wechatLoginSendVO.setSex(wechatInfoVO.getSex());
        wechatLoginPresenter.wechatLogin(wechatLoginSendVO);
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        public String action = null;

        public MyBroadcastReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is kept in a field, so it holds the last received action after onReceive
            // returns.
            action = intent.getAction();
            if ("com.yunke.vigo.wechat.loginback".equals(action)) {
                String code = intent.getStringExtra("wx_code");// 得到code
                // The value "finish" in the extra means the user left authorization, so the screen
                // closes without logging in.
                if (code.equals("finish")) {
                    finish();
                } else {
                    // Builds the OAuth2 code exchange request from the app id, the app secret, the
                    // received code and grant_type authorization_code; the presenter carries out
                    // the request.
                    String requestAuth = new StringBuilder
                            ("https://api.weixin.qq.com/sns/oauth2/access_token?appid=")
                            .append(DataDictionary.getWechatAPPID())
                            .append("&secret="+DataDictionary.getWechatSecret())
                            .append("&code=")
                            .append(code)
                            .append("&grant_type=authorization_code")
                            .toString();
                    wechatLoginPresenter.getWechatUserInfo(requestAuth);
                }
            }
        }
    }

}
