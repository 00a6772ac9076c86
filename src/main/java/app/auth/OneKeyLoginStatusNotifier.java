/*
 * Holds a code and message from construction and hands them to the owner's oneKeyLoginCallback
 * when run. The callback is read at run time, so if it is null then, nothing is delivered.
 */
package app.auth;

import app.auth.core.callback.OneKeyLoginCallback;

/**
 * Delivers stage status to login callback.
 *
 */
public class OneKeyLoginStatusNotifier implements Runnable {

    /** Element: Owner instance */
    public final AuthSdk owner;

    /** The message. */
    public final String message;
    /** The code. */
    public final int code;

    public OneKeyLoginStatusNotifier(AuthSdk sdk, int errorCode, String errorDesc) {
        owner = sdk;
        code = errorCode;
        message = errorDesc;
    }
    @Override
    public void run() {
        OneKeyLoginCallback callback = owner.oneKeyLoginCallback;
        if (callback != null) {
            callback.getOneKeyLoginStatus(code, message);
        }
    }
}
