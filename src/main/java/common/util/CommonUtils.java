/*
 * Static helpers that colour a TextView from a colour resource and give a RecyclerView the app's
 * MyLinearLayoutManager.
 */
package common.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mimefen.lxlife.base.activity.MyLinearLayoutManager;

/**
 * List and text helpers.
 */
public class CommonUtils {

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        // getColor throws if the id is not a colour resource.
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void setLinearLayoutManager(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
    }
}
