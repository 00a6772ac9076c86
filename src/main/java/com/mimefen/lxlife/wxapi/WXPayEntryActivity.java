package com.mimefen.lxlife.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimefen.lxlife.base.DataDictionary;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调: WeChat answers a payment here (<package>.wxapi.WXPayEntryActivity, as its SDK
 * expects). The answer is passed on to PrivilegeRechargeActivity by the broadcast it waits for:
 * errCode "0" paid, "-2" given up, anything else failed.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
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
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("com.mimefen.lxlife.wechat.payback");
            intent.putExtra("errCode", String.valueOf(resp.errCode));
            sendBroadcast(intent);
        }
        finish();
    }
}
