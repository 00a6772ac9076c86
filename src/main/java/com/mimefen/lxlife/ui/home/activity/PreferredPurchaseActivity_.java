/*
 * Subclass that binds PreferredPurchaseActivity's view fields and click handlers from the
 * activity_preferred_purchase layout, then runs init. onCreate registers this object with its own
 * OnViewChangedNotifier, and each setContentView overload notifies it. That calls onViewChanged,
 * so views are found, listeners attached and init called only once a layout is in place. The
 * nested IntentBuilder_ starts the activity from a context, a platform fragment or a support
 * fragment.
 */
package com.mimefen.lxlife.ui.home.activity;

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

public final class PreferredPurchaseActivity_
        extends PreferredPurchaseActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; every setContentView call fires onViewChanged, so views are rebound
     * and init runs again on each call.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The returned builder already targets PreferredPurchaseActivity_, so callers launch the
     * subclass that does the view binding.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // make this activity's notifier the current one while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs while onViewChangedNotifier_ is the current notifier, so the listener
        // registration lands on this activity's notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout fires onViewChanged, which binds views and calls init;
        // super.onCreate has already run by then.
        setContentView(R.layout.activity_preferred_purchase);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Notify only after the delegate has set the content, so the lookups in onViewChanged find
        // the new views.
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
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's target type; a view of another class fails with
        // ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave these fields null.
        leftBack = hasViews.internalFindViewById(R.id.leftBack);
        sortHeadLL = hasViews.internalFindViewById(R.id.sortHeadLL);
        bannerView = hasViews.internalFindViewById(R.id.bannerView);
        explosionRV = hasViews.internalFindViewById(R.id.explosionRV);
        smartRefreshLayout = hasViews.internalFindViewById(R.id.smartRefreshLayout);
        noDataImg = hasViews.internalFindViewById(R.id.noDataImg);
        // These views only need click listeners, so they are kept as locals instead of fields.
        View view_changeLayoutImg = hasViews.internalFindViewById(R.id.changeLayoutImg);
        View view_growthLL = hasViews.internalFindViewById(R.id.growthLL);
        View view_couponLL = hasViews.internalFindViewById(R.id.couponLL);
        View view_priceSortLL = hasViews.internalFindViewById(R.id.priceSortLL);
        View view_saleSortLL = hasViews.internalFindViewById(R.id.saleSortLL);

        // Each listener is attached only when its view was found, and each forwards to the
        // same-named handler in the superclass.
        if (leftBack != null) {
            leftBack.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PreferredPurchaseActivity_.this.leftBack();
                        }
                    });
        }

        if (view_changeLayoutImg != null) {
            view_changeLayoutImg.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PreferredPurchaseActivity_.this.changeLayoutImg();
                        }
                    });
        }
        if (view_growthLL != null) {
            view_growthLL.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PreferredPurchaseActivity_.this.growthLL();
                        }
                    });
        }
        if (view_couponLL != null) {
            view_couponLL.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PreferredPurchaseActivity_.this.couponLL();
                        }
                    });
        }
        if (view_priceSortLL != null) {
            view_priceSortLL.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PreferredPurchaseActivity_.this.priceSortLL();
                        }
                    });
        }
        if (view_saleSortLL != null) {
            view_saleSortLL.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PreferredPurchaseActivity_.this.saleSortLL();
                        }
                    });
        }
        // init runs last because it reads sortHeadLL, explosionRV, smartRefreshLayout and
        // bannerView, which are bound above.
        init();
    }

    /**
     * Remembers the launching fragment, if any, so startForResult can deliver the result to that
     * fragment instead of its activity.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PreferredPurchaseActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PreferredPurchaseActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PreferredPurchaseActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence, then a platform fragment, then an Activity
            // context. A context that is not an Activity can only start the screen without a
            // result, and requestCode is dropped.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
