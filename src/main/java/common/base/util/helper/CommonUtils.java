package common.base.util.helper;

import com.google.gson.Gson;
import android.content.Context;

import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;

/**
 * Screen set-up helper.
 */
public class CommonUtils {

    /**
     * Status bar of the given colour, then the app's preferences.
     */
    public static SharedPreferencesUtil createSharedPreferences(NewBaseActivity activity, int colorRes, Context context) {
        activity.setStatusBarFullTransparent(colorRes);
        return new SharedPreferencesUtil(context);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
