/*
 * A single, lazily created handler that, once init installs it as the process-wide default, logs
 * each uncaught exception's stack trace and passes the exception on to whichever default handler
 * it displaced.
 */
package com.mimefen.lxlife.base.activity;

import android.content.Context;

import com.mimefen.lxlife.base.util.LogUtils;

/**
 * Logs an uncaught exception, then hands it to the handler that was installed before.
 */
public class LXLifeAppliectionErrorHandler implements Thread.UncaughtExceptionHandler {
    public static LXLifeAppliectionErrorHandler instance;
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public static LXLifeAppliectionErrorHandler getInstance() {
        if (instance == null) {
            instance = new LXLifeAppliectionErrorHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Without this check a second init would save this object as its own previous handler, and
        // uncaughtException would call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtils.e(android.util.Log.getStackTraceString(ex));
        if (defaultHandler != null) {
            // When no handler was installed before, the exception is only logged.
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
