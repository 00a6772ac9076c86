/*
 * Wires ShopCommodityShareActivity to its layout at runtime: onCreate sets
 * activity_shop_commodity_share, each setContentView variant fires the notifier, and onViewChanged
 * binds the back button and then runs init, so init sees the inflated views.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.mimefen.lxlife.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binding subclass of ShopCommodityShareActivity: sets the layout, binds the back button, then
 * calls init().
 */
public final class ShopCommodityShareActivity_
    extends ShopCommodityShareActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier for the duration of super.onCreate so anything
        // registering for view changes during it attaches here, then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so init, reached through the notifier, runs with
        // the parent's setup already done.
        setContentView(R.layout.activity_shop_commodity_share);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Each content change re-runs onViewChanged, which rebinds the button and calls init
        // again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        // Null when the layout has no view with id leftBack; the listener is then skipped but init
        // still runs.
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopCommodityShareActivity_.this.leftBack();
                }
            });
        }
        init();
    }
}
