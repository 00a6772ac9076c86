// Stand-in for the Alibaba Baichuan SDK's Taobao sign-in (AlibcLogin), which no registry serves.
// Sign-in is not rebuilt: nobody is ever logged in, showLogin answers onFailure(NOT_AVAILABLE, ...),
// logout answers onSuccess.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    /** Code passed to onFailure by showLogin. */
    public static final int NOT_AVAILABLE = -1;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    /** How often showLogin was asked for. */
    public int loginRequests;

    private final Session session = new Session();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(AlibcLoginCallback callback) {
        loginRequests++;
        if (callback != null) {
            callback.onFailure(NOT_AVAILABLE, "Taobao sign-in is not available here");
        }
    }

    /** The (empty) session: nick and topAccessToken stay null, as nobody is logged in. */
    public Session getSession() {
        return session;
    }

    public boolean isLogin() {
        return false;
    }

    public void logout(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onSuccess(0, null, null);
        }
    }
}
