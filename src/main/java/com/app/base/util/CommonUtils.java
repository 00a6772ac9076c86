package com.app.base.util;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.mimefen.lxlife.ui.login.vo.LoginCallVO;

/**
 * Navigation and login payload helpers.
 */
public class CommonUtils {

    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
    }

    /**
     * The login call as JSON (it is stored as userLoginInfo and then Des3-encoded).
     */
    public static String encodeLoginCall(LoginCallVO callVO) {
        return new Gson().toJson(callVO);
    }
}
