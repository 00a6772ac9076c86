package com.common.helper.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;

/**
 * Screen set-up, preference key, list and text colour helpers.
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
     * A per-user key: the stored value of prefixKey followed by suffix, e.g. userId + "isNewSysNotice".
     */
    public static String getUserSpKey(SharedPreferencesUtil sp, String prefixKey, StringBuilder sb, String suffix) {
        return sb.append(sp.getAttribute(prefixKey)).append(suffix).toString();
    }

    /**
     * A vertical list.
     */
    public static void initRecyclerView(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public static void setTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }
}
