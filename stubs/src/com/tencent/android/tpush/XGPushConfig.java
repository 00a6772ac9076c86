// Stand-in for the Tencent XG push SDK's settings (XGPushConfig), which no registry serves: records what it is told.
package com.tencent.android.tpush;

import android.content.Context;

/**
 * Setters only store static fields, ignoring the context; unlike the XG SDK, no debug logging or
 * vendor push channel starts.
 */
public final class XGPushConfig {

    public static boolean debug;
    public static boolean otherPush;
    public static boolean huaweiDebug;
    public static String miPushAppId;
    public static String miPushAppKey;
    public static String mzPushAppId;
    public static String mzPushAppKey;

    private XGPushConfig() {
    }

    public static void enableDebug(Context context, boolean enabled) {
        debug = enabled;
    }

    public static void enableOtherPush(Context context, boolean enabled) {
        otherPush = enabled;
    }

    public static void setHuaweiDebug(boolean enabled) {
        huaweiDebug = enabled;
    }

    public static void setMiPushAppId(Context context, String appId) {
        miPushAppId = appId;
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        miPushAppKey = appKey;
    }

    public static void setMzPushAppId(Context context, String appId) {
        mzPushAppId = appId;
    }

    public static void setMzPushAppKey(Context context, String appKey) {
        mzPushAppKey = appKey;
    }
}
