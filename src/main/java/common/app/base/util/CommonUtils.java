package common.app.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.ui.login.vo.LoginCallVO;

/**
 * Screen set-up and login payload helpers.
 */
public class CommonUtils {

    /**
     * The login call as JSON (it is stored as userLoginInfo and then Des3-encoded).
     */
    public static String encryptLoginInfo(LoginCallVO callVO) {
        return new Gson().toJson(callVO);
    }

    /**
     * Status bar of the given colour, then the app's preferences.
     */
    public static SharedPreferencesUtil getSharedPrefs(NewBaseActivity activity, int colorRes, Context context) {
        activity.setStatusBarFullTransparent(colorRes);
        return new SharedPreferencesUtil(context);
    }

    /**
     * Status bar of the given colour, then the app's preferences.
     */
    public static SharedPreferencesUtil initSharedPreferences(NewBaseActivity activity, int colorRes, Context context) {
        activity.setStatusBarFullTransparent(colorRes);
        return new SharedPreferencesUtil(context);
    }

    /**
     * A vertical list layout for the recycler view.
     */
    public static void setupRecyclerView(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
    }
}
