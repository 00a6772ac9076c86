/*
 * Binds the layout's views and click handlers for FreeDetailActivity and then runs its init.
 * onCreate installs its own OnViewChangedNotifier around super.onCreate so this activity registers
 * as a listener on it, and then sets the layout. Each setContentView variant notifies that
 * notifier, which calls onViewChanged to find the views, attach the click handlers and call init.
 * The nested IntentBuilder_ opens this screen from a Context, a framework Fragment or a support
 * Fragment.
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

public final class FreeDetailActivity_
        extends FreeDetailActivity
        implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ and super.onCreate run, so
        // registerOnViewChangedListener attaches this activity to its own notifier. The previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout once the notifier is ready triggers onViewChanged, so the views are
        // bound and init runs here, after super.onCreate.
        setContentView(R.layout.activity_free_detail);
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in the current layout. An id missing from it leaves its field null,
        // and the null checks below then skip that view's click handler.
        leftBack = (ImageButton) hasViews.internalFindViewById(R.id.leftBack);
        shareTV = (TextView) hasViews.internalFindViewById(R.id.shareTV);
        orderTV = (TextView) hasViews.internalFindViewById(R.id.orderTV);
        scheduleTV = (TextView) hasViews.internalFindViewById(R.id.scheduleTV);
        againTV = (TextView) hasViews.internalFindViewById(R.id.againTV);
        boostFriendRV = (RecyclerView) hasViews.internalFindViewById(R.id.boostFriendRV);
        commodityInfoLL = (LinearLayout) hasViews.internalFindViewById(R.id.commodityInfoLL);
        smartRefreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout);
        noDataImg = (ImageView) hasViews.internalFindViewById(R.id.noDataImg);
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FreeDetailActivity_.this.leftBack();
                }
            });
        }
        if (shareTV != null) {
            shareTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FreeDetailActivity_.this.shareTV();
                }
            });
        }
        if (orderTV != null) {
            orderTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FreeDetailActivity_.this.orderTV();
                }
            });
        }
        if (scheduleTV != null) {
            scheduleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FreeDetailActivity_.this.scheduleTV();
                }
            });
        }
        if (againTV != null) {
            againTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FreeDetailActivity_.this.againTV();
                }
            });
        }
        // init runs last because it reads the intent and uses smartRefreshLayout, commodityInfoLL
        // and boostFriendRV, which must be bound by then.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the caller's target type decides the view type, and a mismatch
        // surfaces as a ClassCastException where the caller assigns the result.
        return ((T) findViewById(id));
    }

    /**
     * Entry points for opening this screen. Each returns a builder whose intent already targets
     * FreeDetailActivity_.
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

    public static class IntentBuilder_
            extends ActivityIntentBuilder<FreeDetailActivity_.IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FreeDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context and keeps the fragment, so a later
            // result is delivered to the fragment.
            super(fragment.getActivity(),FreeDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FreeDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts the intent from the most specific source: the support fragment first, then the
         * framework fragment, then an Activity context. A context that is not an Activity cannot
         * receive a result, so the screen is then started without the request code.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
