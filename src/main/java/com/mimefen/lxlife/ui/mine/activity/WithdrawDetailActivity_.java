/*
 * Subclass of WithdrawDetailActivity that inflates activity_wthdraw_detail, binds the back button,
 * list, refresh layout and empty image into the inherited fields, and offers an intent builder for
 * launching the screen. onCreate makes this activity's notifier current, registers on it, runs the
 * base creation and restores the previous notifier before inflating. Inflation through any
 * setContentView overload fires the notifier, which calls onViewChanged; that method fills the
 * fields, wires the back click and then calls init, which starts the first load. IntentBuilder_
 * chooses between a support fragment, a platform fragment and the context when starting for a
 * result.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawDetailActivity_ extends WithdrawDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-activity notifier; setContentView fires it so onViewChanged runs after every inflation.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Static launch helpers; each wraps its argument in an IntentBuilder_ targeting this class.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class is created, so the listener lands on it
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Must run while this activity's notifier is current, or setContentView would notify no
        // listener.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Placed after the restore, so inflating the layout binds views and starts loading only
        // once the base onCreate is done.
        setContentView(R.layout.activity_wthdraw_detail);
    }

    /**
     * Inflate first, then notify, so the lookups see the new view tree; each overload keeps this
     * order.
     */
    public void setContentView(int layoutResID) {
        this.getDelegate().setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.getDelegate().setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        this.getDelegate().setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout has no such id.
        this.leftBack = hasViews.internalFindViewById(R.id.leftBack);
        this.withdrawRV = hasViews.internalFindViewById(R.id.withdrawRV);
        this.smartRefreshLayout = hasViews.internalFindViewById(R.id.smartRefreshLayout);
        this.noDataImg = hasViews.internalFindViewById(R.id.noDataImg);
        View view_leftBack = this.leftBack;
        // Only the back button gets a click listener; list paging is driven by the refresh layout
        // that init configures.
        if(view_leftBack != null) {
            view_leftBack.setOnClickListener(new Listener_leftBack());
        }

        // Must follow the lookups, because init uses smartRefreshLayout and withdrawRV without
        // checking for null.
        this.init();
    }

    /**
     * Gives the notifier a way to find views on this activity, typed by the receiving field.
     */
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    /**
     * Carries the launching fragment, if any, so startForResult can deliver the result to it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WithdrawDetailActivity_.class);
        }

        /**
         * The fragment's host activity serves as the context for building the intent.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), WithdrawDetailActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), WithdrawDetailActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            Object fragment = this.fragmentSupport_;
            // The support fragment is preferred; its call receives no options bundle.
            if(fragment != null) {
                ((android.support.v4.app.Fragment)fragment).startActivityForResult(this.intent, requestCode);
            } else {
                fragment = this.fragment_;
                if(fragment != null) {
                    ((Fragment)fragment).startActivityForResult(this.intent, requestCode, this.lastOptions);
                } else if(this.context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
                } else {
                    // A plain context cannot receive results, so the activity starts without a
                    // request code.
                    this.context.startActivity(this.intent, this.lastOptions);
                }
            }

            return new PostActivityStarter(this.context);
        }
    }

    /**
     * Forwards a back-button click to leftBack, which finishes the activity.
     */
    private class Listener_leftBack implements View.OnClickListener {
        private Listener_leftBack() {
        }

        public void onClick(View view) {
            WithdrawDetailActivity_.this.leftBack();
        }
    }
}
