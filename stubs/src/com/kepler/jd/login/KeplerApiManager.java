// Stand-in for the JD Kepler SDK (KeplerApiManager), which no registry serves: init answers
// onSuccess(); each page the app asks to open is recorded as "<method> <code>" in openedPages;
// JD sign-in is not rebuilt, so nobody is logged in and login answers authFailed(NOT_LOGGED_IN).
package com.kepler.jd.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KeplerApiManager {

    /** Code given to authFailed and onErrCall. */
    public static final int NOT_LOGGED_IN = -1;

    private static final KeplerApiManager SERVICE = new KeplerApiManager();

    public static boolean initialized;
    public static String appKey;
    /** Pages asked for, in call order, e.g. "openJDUrlPage https://item.jd.com/1.html". */
    public static final List<String> openedPages = Collections.synchronizedList(new ArrayList<String>());

    public static void asyncInitSdk(Application application, String appKey, String appSecret,
                                    AsyncInitListener listener) {
        initialized = true;
        KeplerApiManager.appKey = appKey;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static KeplerApiManager getWebViewService() {
        return SERVICE;
    }

    public void checkLoginState(ActionCallBck callback) {
        if (callback != null) {
            callback.onErrCall(NOT_LOGGED_IN, "not logged in to JD");
        }
    }

    public void login(Activity activity, LoginListener listener) {
        if (listener != null) {
            listener.authFailed(NOT_LOGGED_IN);
        }
    }

    /** The fourth argument is passed as null by every caller and is ignored. */
    public void openJDUrlPage(String url, KeplerAttachParameter parameter, Context context,
                              Object openAppAction, int timeout) {
        openedPages.add("openJDUrlPage " + url);
    }

    public void openItemDetailsPage(String skuId, KeplerAttachParameter parameter, Context context,
                                    Object openAppAction, int timeout) {
        openedPages.add("openItemDetailsPage " + skuId);
    }

    public void openJDUrlWebViewPage(String url, KeplerAttachParameter parameter) {
        openedPages.add("openJDUrlWebViewPage " + url);
    }

    public void openItemDetailsWebViewPage(String skuId, KeplerAttachParameter parameter) {
        openedPages.add("openItemDetailsWebViewPage " + skuId);
    }
}
