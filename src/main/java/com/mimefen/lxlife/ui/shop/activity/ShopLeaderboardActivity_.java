/*
 * Concrete subclass of ShopLeaderboardActivity that binds its views and click handlers and offers
 * an intent builder for starting it. onCreate installs this instance's notifier while the
 * superclass runs, then setContentView fires notifyViewChanged, which calls onViewChanged.
 * onViewChanged looks up each view by id, attaches clicks to leftBack, myShopTV and inviteLL, and
 * finally calls init(). init() reads the bound fields, so it must run only after those lookups,
 * and this order ensures that.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopLeaderboardActivity_ extends ShopLeaderboardActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier replaces the current one only around init_ and super.onCreate, so
        // the listener registration lands in onViewChangedNotifier_; the previous notifier is
        // restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds views and calls init(); every
        // setContentView overload does this, so setting the content again runs init() again.
        setContentView(R.layout.activity_shop_leaderboard);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Generic lookup, so the binding code can assign views to typed fields without casts.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null for an id that is missing from the layout; the click blocks below
        // skip null views, so every view that init() touches must exist in
        // activity_shop_leaderboard.
        leftBack = hasViews.internalFindViewById(R.id.leftBack);
        myShopTV = hasViews.internalFindViewById(R.id.myShopTV);
        promptTV = hasViews.internalFindViewById(R.id.promptTV);
        topFriendLL = hasViews.internalFindViewById(R.id.topFriendLL);
        friendLL = hasViews.internalFindViewById(R.id.friendLL);
        inviteLL = hasViews.internalFindViewById(R.id.inviteLL);
        imageView = hasViews.internalFindViewById(R.id.imageView);
        shopRV = hasViews.internalFindViewById(R.id.shopRV);
        smartRefreshLayout = hasViews.internalFindViewById(R.id.smartRefreshLayout);
        {
            ImageButton view = leftBack;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShopLeaderboardActivity_.this.leftBack();
                    }
                });
            }
        }
        {
            TextView view = myShopTV;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShopLeaderboardActivity_.this.myShopTV();
                    }
                });
            }
        }
        {
            LinearLayout view = inviteLL;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ShopLeaderboardActivity_.this.inviteLL();
                    }
                });
            }
        }
        init();
    }

    /**
     * Entry points for building a start intent from a context or from either fragment type; an
     * intent built from a fragment returns its result to that fragment.
     */
    public static ShopLeaderboardActivity_.IntentBuilder_ intent(Context context) {
        return new ShopLeaderboardActivity_.IntentBuilder_(context);
    }

    public static ShopLeaderboardActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ShopLeaderboardActivity_.IntentBuilder_(fragment);
    }

    public static ShopLeaderboardActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new ShopLeaderboardActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ShopLeaderboardActivity_.IntentBuilder_> {

        /**
         * Set by the fragment constructors, each of which sets at most one of these two fields;
         * that field decides where results are delivered.
         */
        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ShopLeaderboardActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShopLeaderboardActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ShopLeaderboardActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Result delivery prefers the support fragment, then the platform fragment, then an
            // Activity context; any other context can only start the activity, so requestCode is
            // dropped.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }

            return new PostActivityStarter(context);
        }
    }
}
