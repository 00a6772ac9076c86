/*
 * Static helpers that give a RecyclerView a vertical LinearLayoutManager and wrap a string in a
 * StringBuilder.
 */
package common.app.support.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * List set-up and text helpers.
 */
public class CommonUtils {

    /**
     * A vertical list.
     */
    public static void applyRecyclerDefaults(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public static StringBuilder builderOf(String str) {
        // A null string throws NullPointerException here.
        return new StringBuilder(str);
    }
}
