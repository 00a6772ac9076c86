/*
 * Binds GrowthForceActivity to the activity_growth_force layout through the AndroidAnnotations
 * runtime. onCreate registers this activity on its own notifier while the superclass is created,
 * then sets the layout. Each setContentView overload fires the notifier, so onViewChanged fills
 * the ten view fields, attaches the back and rule click handlers and calls init(), which needs
 * smartRefreshLayout, growthRV and the other views already bound. IntentBuilder_ starts the screen
 * from a Context or from either kind of Fragment.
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

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrowthForceActivity_
    extends GrowthForceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; only listeners registered while it is the current notifier receive
     * its view-changed calls.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier the current one while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run between the two replaceNotifier calls, because registration targets the
        // notifier that is current at that moment.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, and through it init(), after the base class
        // onCreate has completed.
        setContentView(R.layout.activity_growth_force);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Notifying after every content change keeps the bound fields in step with the current
        // view tree.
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
        leftBack = hasViews.internalFindViewById(R.id.leftBack);
        circlePercentBar = hasViews.internalFindViewById(R.id.circlePercentBar);
        ruleTV = hasViews.internalFindViewById(R.id.ruleTV);
        currentGF = hasViews.internalFindViewById(R.id.currentGF);
        todayGF = hasViews.internalFindViewById(R.id.todayGF);
        proportionTV = hasViews.internalFindViewById(R.id.proportionTV);
        growthRV = hasViews.internalFindViewById(R.id.growthRV);
        // init() calls methods on smartRefreshLayout and growthRV without null checks, so these
        // ids must exist in the layout.
        smartRefreshLayout = hasViews.internalFindViewById(R.id.smartRefreshLayout);
        noDataLL = hasViews.internalFindViewById(R.id.noDataLL);
        scrollView = hasViews.internalFindViewById(R.id.scrollView);
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GrowthForceActivity_.this.leftBack();
                }
            });
        }
        if (ruleTV!= null) {
            ruleTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    GrowthForceActivity_.this.ruleTV();
                }
            });
        }
        // Called after all lookups and listeners so init() sees bound fields.
        init();
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type makes the assignment at the call site
        // throw ClassCastException.
        return ((T) findViewById(id));
    }

    public static GrowthForceActivity_ .IntentBuilder_ intent(Context context) {
        return new GrowthForceActivity_ .IntentBuilder_(context);
    }

    public static GrowthForceActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GrowthForceActivity_ .IntentBuilder_(supportFragment);
    }

    public static GrowthForceActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new GrowthForceActivity_ .IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<GrowthForceActivity_ .IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GrowthForceActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached.
            super(fragment.getActivity(), GrowthForceActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GrowthForceActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment, then the framework fragment, then an Activity context. A
            // non-Activity context cannot take a result, so it is started with startActivity and
            // requestCode is dropped.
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
