/*
 * Static list and screen set-up helpers plus Gson parsing; none keeps state, and each call creates
 * its own layout manager, preferences wrapper or Gson.
 */
package c.a.a.a;

import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.google.gson.Gson;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * List set-up helper.
 */
public class CommonUtils {

    /**
     * A vertical list.
     */
    public static void initRecycler(Context context, RecyclerView recyclerView) {
        // The one-argument constructor gives a vertical, non-reversed list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Status bar of the given colour, then the app's preferences.
     */
    public static SharedPreferencesUtil createSharedPreferences(NewBaseActivity activity, int colorRes, Context context) {
        // Status bar first, then a new SharedPreferencesUtil built from context.
        activity.setStatusBarFullTransparent(colorRes);
        return new SharedPreferencesUtil(context);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        // Malformed json throws JsonSyntaxException, which reaches the caller.
        return new Gson().fromJson(json, clazz);
    }
}
