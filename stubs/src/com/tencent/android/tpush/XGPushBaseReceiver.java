// Stand-in for the Tencent XG push SDK's base receiver (XGPushBaseReceiver), which no registry serves: hands a notification click from the push service's broadcast to the app's receiver.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    /** The push service's broadcast to the app's receiver. */
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
    /** What happened: {@link #TYPE_NOTIFICATION_CLICKED} for a click on a shown notice. */
    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_NOTIFICATION_CLICKED = 1;
    /** The notice's custom content. */
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_FEEDBACK.equals(intent.getAction())
                && intent.getIntExtra(EXTRA_TYPE, 0) == TYPE_NOTIFICATION_CLICKED) {
            onNotifactionClickedResult(context, new XGPushClickedResult(intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
        }
    }

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);
}
