// Stand-in for the Alibaba Baichuan SDK's Taobao sign-in (AlibcLogin), which no registry serves.
// A plain stand-in for Taobao sign-in: showLogin signs in a fixed stand-in account (no real Taobao
// account) and answers onSuccess; isLogin and getSession reflect it; logout ends it.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    /** The stand-in account's nick and access token (the callers bind its last 8 characters as tbId). */
    public static final String NICK = "standin-taobao-user";
    public static final String TOP_ACCESS_TOKEN = "standin-top-access-token-TB000001";
    public static final String OPEN_ID = "standin-open-id";

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session session = new Session();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(AlibcLoginCallback callback) {
        session = new Session();
        session.nick = NICK;
        session.topAccessToken = TOP_ACCESS_TOKEN;
        if (callback != null) {
            callback.onSuccess(0, OPEN_ID, NICK);
        }
    }

    /** The signed-in session; when nobody is signed in, nick and topAccessToken are null. */
    public Session getSession() {
        return session;
    }

    public boolean isLogin() {
        return session.topAccessToken != null;
    }

    public void logout(AlibcLoginCallback callback) {
        session = new Session();
        if (callback != null) {
            callback.onSuccess(0, null, null);
        }
    }
}
