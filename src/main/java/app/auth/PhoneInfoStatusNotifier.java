package app.auth;

import app.auth.core.callback.PhoneInfoCallback;

/**
 * Delivers phone info stage status to callback.
 *
 */
public class PhoneInfoStatusNotifier implements Runnable {

    /** Element: Owner instance */
    public final AuthSdk owner;

    /** The message. */
    public final String message;
    /** The code. */
    public final int code;

    public PhoneInfoStatusNotifier(AuthSdk sdk, int errorCode, String errorDesc) {
        owner = sdk;
        code = errorCode;
        message = errorDesc;
    }

    @Override
    public void run() {
        // Reads the callback at run time, so a callback removed after posting gets no call and no
        // exception.
        PhoneInfoCallback callback = owner.phoneInfoCallback;
        if (callback != null) {
            callback.getPhoneInfoStatus(code, message);
        }
    }
}
