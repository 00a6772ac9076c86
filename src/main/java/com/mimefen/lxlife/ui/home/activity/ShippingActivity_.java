/*
 * Subclass of ShippingActivity that finds its views and offers builders that start it. onCreate
 * makes this activity's OnViewChangedNotifier current, registers the activity as a listener and
 * runs super.onCreate. It then restores the previous notifier and sets the layout. Every
 * setContentView overload fires the notifier, which calls onViewChanged to look up the views, wire
 * the back button and run init(). IntentBuilder_ starts the activity from a Context, a support
 * Fragment or a platform Fragment, trying the fragments first so a result goes back to them.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.MyTabIndicator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings({"deprecation", "uncheck"})
public final class ShippingActivity_
    extends ShippingActivity
    implements HasViews, OnViewChangedListener
{

    // Holds the listener registered in init_; each setContentView overload fires it once the
    // layout is attached.
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Use this activity's notifier while the super class is being created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run while this notifier is current, so that registerOnViewChangedListener
        // adds this activity to it and not to the notifier that was current before.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so later registrations elsewhere do not
        // land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so onViewChanged, and through it init(), runs only once the
        // superclass is created.
        setContentView(R.layout.activity_shipping);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Notifies only after the delegate has attached the layout, so the lookups in
        // onViewChanged can find the views.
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
        // A lookup gives null if the layout lacks that id; of these fields only leftBack is
        // checked before use.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        titleTV = ((TextView) hasViews.internalFindViewById(R.id.titleTV));
        topImg = ((ImageView) hasViews.internalFindViewById(R.id.topImg));
        mTabIndicator = ((MyTabIndicator) hasViews.internalFindViewById(R.id.mTabIndicator));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Passes the click on to the leftBack() method that this class inherits.
                    ShippingActivity_.this.leftBack();
                }

            }
            );
        }
        // Called last, so init() sees every view field already assigned.
        init();
    }

    /**
     * A replacement for findViewById(int).
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException where the caller
        // assigns the result.
        return (T) findViewById(id) ;
    }

    public static ShippingActivity_.IntentBuilder_ intent(Context context) {
        return new ShippingActivity_.IntentBuilder_(context);
    }

    public static ShippingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ShippingActivity_.IntentBuilder_(supportFragment);
    }

    public static ShippingActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ShippingActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShippingActivity_.IntentBuilder_>
    {

        /**
         * Only the fragment constructor that was used sets one of these two fields; the other
         * stays null.
         */
        public android.support.v4.app.Fragment fragmentSupport_;
        public android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ShippingActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShippingActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ShippingActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in this order: support fragment, platform fragment, Activity
            // context, and finally a plain Context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A Context that is not an Activity cannot get a result back, so
                        // requestCode is dropped here and the activity is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
