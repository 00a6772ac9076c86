package core.app.shared.util;

import android.content.Context;

import com.google.gson.Gson;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.ui.login.vo.LoginCallVO;

/**
 * Screen set-up and login payload helpers.
 */
public class CommonUtils {

    /**
     * Status bar of the given colour, then the app's preferences.
     */
    public static SharedPreferencesUtil initSharedPreferences(NewBaseActivity activity, int colorRes, Context context) {
        activity.setStatusBarFullTransparent(colorRes);
        return new SharedPreferencesUtil(context);
    }

    /**
     * The login call as JSON (it is stored as userLoginInfo and then Des3-encoded).
     */
    public static String packLoginCallVO(LoginCallVO callVO) {
        return new Gson().toJson(callVO);
    }
}
