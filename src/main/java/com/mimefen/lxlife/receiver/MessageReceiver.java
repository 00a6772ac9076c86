package com.mimefen.lxlife.receiver;

import android.content.Context;
import android.content.Intent;

import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.ui.base.SplashActivity_;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;

/**
 * 信鸽推送: a clicked notice's custom content (a NoticeClickDataVO) is kept under noticeClickData,
 * which MainActivity routes on resume, and the app opens at its launcher.
 */
public class MessageReceiver extends XGPushBaseReceiver {

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        new SharedPreferencesUtil(context).addAttribute("noticeClickData", message.getCustomContent());
        Intent intent = new Intent(context, SplashActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
