/*
 * Extends HotSaleActivity to bind its seven view fields from activity_hot_sale and connect the
 * back button before that class's init() runs. onCreate makes this object's notifier current,
 * registers the activity on it, calls the superclass onCreate, restores the prior notifier and
 * sets the layout. Every setContentView overload then fires onViewChanged through the notifier.
 * init() reads the intent, sizes topImg and starts the list refresh, so it depends on this binding
 * order. IntentBuilder_ opens the activity from a Context or a fragment.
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

//网红热卖区 , 今日榜单
public final class HotSaleActivity_
        extends HotSaleActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The body of the activity is only created and attached to the window during the first call to {@link Activity#setContentView(int)} or similar.
     * We keep references to the Views for later setting their value during {@link #onViewChanged(HasViews)},
     * which is always called just after {@code setContentView} or {@code inflate} for an activity.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ attaches to whichever notifier is current, which is why it sits
        // between the two replaceNotifier calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // HotSaleActivity.init() casts topImg's layout params and drives smartRefreshLayout, so it
        // cannot run before this inflation binds them.
        setContentView(R.layout.activity_hot_sale);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Runs after the delegate attaches the layout, so lookups in onViewChanged see the new
        // views.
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
        // A missing id yields null; init() then uses titleTV, topImg, smartRefreshLayout and
        // commodityRV without checks, so the layout must contain them.
        leftBack = hasViews.internalFindViewById(R.id.leftBack);
        titleTV = hasViews.internalFindViewById(R.id.titleTV);
        topImg = hasViews.internalFindViewById(R.id.topImg);
        smartRefreshLayout = hasViews.internalFindViewById(R.id.smartRefreshLayout);
        commodityRV = hasViews.internalFindViewById(R.id.commodityRV);
        noDataImg = hasViews.internalFindViewById(R.id.noDataImg);
        endLL = hasViews.internalFindViewById(R.id.endLL);
        {
            View view = leftBack;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HotSaleActivity_.this.leftBack();
                    }
                });
            }
        }
        // Called last so the superclass sees every bound field and the back listener.
        init();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HotSaleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HotSaleActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HotSaleActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference is support fragment, platform fragment, then an Activity
            // context; any other Context just starts the activity, no result comes back and the
            // request code is ignored.
            if (fragmentSupport_ != null) {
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

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View>
    T internalFindViewById(int id) {
        // The cast is unchecked and takes its type from the assignment target; a mismatched view
        // class throws ClassCastException at that assignment.
        return ((T) findViewById(id));
    }

}
