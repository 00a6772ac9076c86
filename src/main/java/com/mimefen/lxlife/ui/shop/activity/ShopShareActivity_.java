/*
 * Wraps the parent activity's creation so that view binding runs only once a layout exists.
 * onCreate makes this activity's notifier current, registers itself as its listener, runs the
 * parent's onCreate, puts the previous notifier back and then sets the layout. Each setContentView
 * overload forwards to the compat delegate and then notifies that notifier, which calls
 * onViewChanged. So init runs again after every content change, not just the first.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binding subclass of ShopShareActivity: sets the layout, binds the views and the back button,
 * then calls init().
 */
public final class ShopShareActivity_
    extends ShopShareActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity. The listener registered during onCreate stays on it, so each
     * setContentView reaches onViewChanged through it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made while this notifier is current land on it rather than on whichever
        // one was current before. That earlier notifier is kept and restored once the parent's
        // onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate and after the notifier is restored, so init runs
        // only after the parent's onCreate has finished.
        setContentView(R.layout.activity_shop_share);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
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
        // The cast is unchecked, so a view of the wrong type is not caught here; it fails at the
        // caller's cast in onViewChanged with a ClassCastException.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        commodityRV = ((RecyclerView) hasViews.internalFindViewById(R.id.commodityRV));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        endLL = ((LinearLayout) hasViews.internalFindViewById(R.id.endLL));
        // If the layout has no leftBack id, the field stays null and no click listener is
        // attached.
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopShareActivity_.this.leftBack();
                }
            });
        }
        // Called last, so init sees every field assigned; a field whose id is missing from the
        // layout is null.
        init();
    }
}
