// Stand-in for the Umeng common SDK (UMConfigure), which no registry serves: records what it is told.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /** Whether init(...) was called, and with what. */
    public static boolean initialized;
    public static int deviceType;
    public static String pushSecret;
    public static boolean logEnabled;

    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        UMConfigure.initialized = true;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
