package com.mimefen.lxlife.base.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical list layout of the lists that sit inside a scrolling page. The callers turn off the
 * list's own nested scrolling; the support library's auto-measure then gives the list the height
 * of all its rows.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }
}
