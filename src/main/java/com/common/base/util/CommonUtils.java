package com.common.base.util;

import android.content.Context;

import com.google.gson.Gson;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.ui.login.vo.LoginCallVO;

/**
 * Screen set-up, login payload and preference key helpers.
 */
public class CommonUtils {

    /**
     * The login call as JSON (it is stored as userLoginInfo and then Des3-encoded).
     */
    public static String sign(LoginCallVO callVO) {
        return new Gson().toJson(callVO);
    }

    /**
     * Status bar of the given colour, then the app's preferences.
     */
    public static SharedPreferencesUtil createPrefs(NewBaseActivity activity, int colorRes, Context context) {
        activity.setStatusBarFullTransparent(colorRes);
        return new SharedPreferencesUtil(context);
    }

    /**
     * A per-user key: the stored value of prefixKey followed by suffix, e.g. userId + "isSetPW".
     */
    public static String buildKey(SharedPreferencesUtil sp, String prefixKey, StringBuilder sb, String suffix) {
        return sb.append(sp.getAttribute(prefixKey)).append(suffix).toString();
    }
}
