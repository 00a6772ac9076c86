/*
 * One list helper that gives a RecyclerView a default LinearLayoutManager, vertical and not
 * reversed.
 */
package com.common.view.util;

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
    public static void setupRecyclerView(Context context, RecyclerView recyclerView) {
        // Replaces any layout manager the list had.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }
}
