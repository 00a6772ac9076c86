package app.auth;

import app.auth.core.callback.InitCallback;

/**
 * Delivers init stage status to callback.
 *
 */
public class InitStatusNotifier implements Runnable {

    /** Element: Owner instance */
    public final AuthSdk owner;

    /** The message. */
    public final String message;
    /** The code. */
    public final int code;

    public InitStatusNotifier(AuthSdk sdk, int errorCode, String errorDesc) {
        owner = sdk;
        code = errorCode;
        message = errorDesc;
    }
    @Override
    public void run() {
        // The callback is read when the task runs, not when it is created, so one cleared in
        // between is skipped.
        InitCallback callback = owner.initCallback;
        if (callback != null) {
            callback.getInitStatus(code, message);
        }
    }
}
