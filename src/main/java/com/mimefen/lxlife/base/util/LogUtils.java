/*
 * Logs errors under the tag "lxlife"; a null message logs as "null".
 */
package com.mimefen.lxlife.base.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
    public static final String TAG = "lxlife";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
