package com.mimefen.lxlife.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回调: WeChat answers a payment here (<package>.wxapi.WXPayEntryActivity, as its SDK
 * expects). The answer is passed on to PrivilegeRechargeActivity by the broadcast it waits for:
 * errCode "0" paid, "-2" given up, anything else failed.
 */
public class WXPayEntryActivity extends WXEntryActivity {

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
