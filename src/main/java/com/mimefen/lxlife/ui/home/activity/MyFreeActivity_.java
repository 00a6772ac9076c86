/*
 * Subclass that binds the parent's views by id once the content view is set, attaches click
 * handlers that call the parent's button and tab methods, and then runs init. onCreate installs
 * its own notifier around super.onCreate so that registering this activity as the view-changed
 * listener reaches it. After that, setContentView inflates the layout, and each setContentView
 * variant fires notifyViewChanged, which leads to onViewChanged. The nested builder makes intents
 * for this activity and starts it from a support fragment, a platform fragment or a context.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFreeActivity_ extends MyFreeActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ current, so the registration in init_ goes
        // to it; the previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate; its notification calls onViewChanged and,
        // through it, init, so init runs within onCreate only after the views exist.
        setContentView(R.layout.activity_my_free);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Every setContentView variant notifies, so setting the content again repeats the lookups,
        // the listeners and init.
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

    /**
     * Looks up each view, and attaches a click handler only to views found in the layout. Each
     * handler calls the parent method of the same name. init runs last, after all fields are
     * assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = (ImageButton) hasViews.internalFindViewById(R.id.leftBack);
        initiateFreeTV = (TextView) hasViews.internalFindViewById(R.id.initiateFreeTV);
        undoneLL = (LinearLayout) hasViews.internalFindViewById(R.id.undoneLL);
        completedLL = (LinearLayout) hasViews.internalFindViewById(R.id.completedLL);
        freeRV = (RecyclerView) hasViews.internalFindViewById(R.id.freeRV);
        smartRefreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout);
        noDataImg = (ImageView) hasViews.internalFindViewById(R.id.noDataImg);
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFreeActivity_.this.leftBack();
                }
            });
        }
        if (initiateFreeTV != null) {
            initiateFreeTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFreeActivity_.this.initiateFreeTV();
                }
            });
        }
        if (undoneLL != null) {
            undoneLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFreeActivity_.this.undoneLL();
                }
            });
        }
        if (completedLL != null) {
            completedLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFreeActivity_.this.completedLL();
                }
            });
        }
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; the caller's requested type must match the view under that id.
        return (T) findViewById(id);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<MyFreeActivity_.IntentBuilder_> {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MyFreeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyFreeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyFreeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Prefers the support fragment, then the platform fragment, so the result is delivered to
         * the fragment that asked. Otherwise it starts from the activity context. A context that
         * is not an Activity falls back to startActivity, where requestCode is unused and no
         * result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }

}
