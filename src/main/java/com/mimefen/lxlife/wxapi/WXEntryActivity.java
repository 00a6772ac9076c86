package com.mimefen.lxlife.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimefen.lxlife.Manifest;
import com.mimefen.lxlife.base.DataDictionary;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调: WeChat answers the app here (<package>.wxapi.WXEntryActivity, as its SDK expects).
 * A login answer is passed on to WechatLoginActivity by the broadcast it waits for: wx_code is
 * the auth code, or "finish" when the user denied or cancelled.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, DataDictionary.getWechatAPPID(), true);
        handle(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            Intent intent = new Intent("com.yunke.vigo.wechat.loginback");
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                intent.putExtra("wx_code", ((SendAuth.Resp) resp).code);
            } else {
                intent.putExtra("wx_code", "finish");
            }
            sendBroadcast(intent, Manifest.permission.WECHAT_LOGIN);
        }
        finish();
    }
}
