package com.app.common.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;

/**
 * Screen set-up helpers.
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
     * A vertical list layout for the recycler view.
     */
    public static void initRecyclerView(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
