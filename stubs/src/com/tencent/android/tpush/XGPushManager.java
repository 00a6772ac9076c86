// Stand-in for the Tencent XG push SDK (XGPushManager), which no registry serves: records the
// registration, the bound account and the tags, and answers each callback with onSuccess.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XGPushManager {

    public static boolean registered;
    /** The account bound last, or null when none is bound (or it was deleted). */
    public static String account;
    public static final List<String> tags = Collections.synchronizedList(new ArrayList<String>());

    private XGPushManager() {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        registered = true;
        if (callback != null) {
            callback.onSuccess(null, 0);
        }
    }

    public static void bindAccount(Context context, String account) {
        bindAccount(context, account, null);
    }

    public static void bindAccount(Context context, String account, XGIOperateCallback callback) {
        XGPushManager.account = account;
        if (callback != null) {
            callback.onSuccess(account, 0);
        }
    }

    public static void delAccount(Context context, String account) {
        XGPushManager.account = null;
    }

    public static void setTag(Context context, String tag) {
        if (!tags.contains(tag)) {
            tags.add(tag);
        }
    }
}
