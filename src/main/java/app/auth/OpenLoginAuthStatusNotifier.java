/*
 * Captures a code and message when built, then passes them to the owner's openLoginAuthCallback
 * when run. The callback is fetched at run time, and a null callback means nothing is delivered.
 */
package app.auth;

import app.auth.core.callback.OpenLoginAuthCallback;

/**
 * Delivers auth stage status to callback.
 *
 */
public class OpenLoginAuthStatusNotifier implements Runnable {

    /** Element: Owner instance */
    public final AuthSdk owner;

    /** The message. */
    public final String message;
    /** The code. */
    public final int code;

    public OpenLoginAuthStatusNotifier(AuthSdk sdk, int errorCode, String errorDesc) {
        owner = sdk;
        code = errorCode;
        message = errorDesc;
    }
    @Override
    public void run() {
        OpenLoginAuthCallback callback = owner.openLoginAuthCallback;
        if (callback != null) {
            callback.getOpenLoginAuthStatus(code, message);
        }
    }
}
