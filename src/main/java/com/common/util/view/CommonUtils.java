/*
 * One list helper that gives a RecyclerView the app's MyLinearLayoutManager, built from the
 * supplied context.
 */
package com.common.util.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.mimefen.lxlife.base.activity.MyLinearLayoutManager;

/**
 * List helpers.
 */
public class CommonUtils {

    public static void initRecyclerView(Context context, RecyclerView recyclerView) {
        // Replaces any layout manager the list had.
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context));
    }
}
