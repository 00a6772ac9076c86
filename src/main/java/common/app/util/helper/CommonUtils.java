/*
 * Static helpers for screen set-up, lists, JSON and text colour, with no shared state.
 * initSharedPreferences colours the status bar and then returns a new SharedPreferencesUtil;
 * initPreferences only delegates to it, so both names behave alike and a change to one reaches
 * both.
 */
package common.app.util.helper;

import android.widget.TextView;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.mimefen.lxlife.base.activity.MyLinearLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;

/**
 * Screen set-up, list and JSON helpers.
 */
public class CommonUtils {

    /**
     * Status bar of the given colour, then the app's preferences.
     */
    public static SharedPreferencesUtil initSharedPreferences(NewBaseActivity activity, int colorRes, Context context) {
        activity.setStatusBarFullTransparent(colorRes);
        return new SharedPreferencesUtil(context);
    }

    public static SharedPreferencesUtil initPreferences(NewBaseActivity activity, int colorRes, Context context) {
        return initSharedPreferences(activity, colorRes, context);
    }

    public static void setupRecyclerView(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // A new Gson per call; JSON that does not fit the class makes Gson throw
        // JsonSyntaxException.
        return new Gson().fromJson(json, clazz);
    }

    public static StringBuilder toSpannable(String text) {
        // A null text throws NullPointerException.
        return new StringBuilder(text);
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        // The colour is looked up from the context's resources without a theme.
        textView.setTextColor(context.getResources().getColor(colorRes));
    }
}
