package common.app.shared.util;

import android.content.Context;

import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;

/**
 * Screen set-up helpers.
 */
public class CommonUtils {

    /**
     * Colours the status bar and opens the app's preferences.
     */
    public static SharedPreferencesUtil setupPreferences(NewBaseActivity activity, int colorRes, Context context) {
        activity.setStatusBarFullTransparent(colorRes);
        return new SharedPreferencesUtil(context);
    }
}
