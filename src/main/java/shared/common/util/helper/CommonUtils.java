/*
 * Static helpers that parse JSON with a new Gson per call, colour a TextView from a resource, and
 * set the app's MyLinearLayoutManager on a list.
 */
package shared.common.util.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mimefen.lxlife.base.activity.MyLinearLayoutManager;

/**
 * JSON, list and text helpers.
 */
public class CommonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Returns null when json is null or empty; JSON that does not fit the class makes Gson
        // throw.
        return new Gson().fromJson(json, clazz);
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void setLinearLayoutManager(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
    }
}
