package app.support.common.util;

import android.content.Context;

import com.google.gson.Gson;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;

/**
 * Screen set-up and JSON helpers.
 */
public class CommonUtils {

    /**
     * Gives the screen a transparent status bar over the given colour and returns the app's
     * preferences.
     */
    public static SharedPreferencesUtil createSharedPreferences(NewBaseActivity activity, int colorRes, Context context) {
        activity.setStatusBarFullTransparent(colorRes);
        return new SharedPreferencesUtil(context);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
