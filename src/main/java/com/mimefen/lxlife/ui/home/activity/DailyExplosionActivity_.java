/*
 * Subclass that binds the layout's views to the parent's fields, wires click handlers to the
 * parent's action methods, and then starts the parent's init. In onCreate it swaps in its own
 * OnViewChangedNotifier while init_ registers this activity as a listener, restores the previous
 * notifier, and then sets the layout. Each setContentView override forwards to the activity
 * delegate and notifies listeners, which runs onViewChanged. Because init is called at the end of
 * onViewChanged, view fields are populated before any start-up code uses them. IntentBuilder_
 * builds launch intents from a context or from either fragment type.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mimefen.lxlife.R;
import com.my.gallery.views.BannerViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DailyExplosionActivity_ extends DailyExplosionActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach to this activity's
        // notifier; the previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so view binding and init run only after super.onCreate has
        // finished.
        setContentView(R.layout.activity_daily_explosion);
    }


    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Notifying after the content is set is what triggers onViewChanged; a second
        // setContentView call would bind the views and run init again.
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
     * Looks up each view by id; the back, sort-column and layout-toggle taps get listeners only
     * when their view exists, so a layout lacking one leaves that action unwired.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        sortHeadLL = ((LinearLayout) hasViews.internalFindViewById(R.id.sortHeadLL));
        bannerView = ((BannerViewPager) hasViews.internalFindViewById(R.id.bannerView));
        explosionRV = ((RecyclerView) hasViews.internalFindViewById(R.id.explosionRV));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        // These views are found here only to attach listeners; the sort column and changeLayoutImg
        // fields are assigned later by initSortHeadView.
        View view_changeLayoutImg = hasViews.internalFindViewById(R.id.changeLayoutImg);
        View view_growthLL = hasViews.internalFindViewById(R.id.growthLL);
        View view_couponLL = hasViews.internalFindViewById(R.id.couponLL);
        View view_priceSortLL = hasViews.internalFindViewById(R.id.priceSortLL);
        View view_saleSortLL = hasViews.internalFindViewById(R.id.saleSortLL);
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DailyExplosionActivity_.this.leftBack();
                }
            });
        }
        if (view_changeLayoutImg != null) {
            view_changeLayoutImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DailyExplosionActivity_.this.changeLayoutImg();
                }
            });
        }
        if (view_growthLL != null) {
            view_growthLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DailyExplosionActivity_.this.growthLL();
                }
            });
        }
        if (view_couponLL != null) {
            view_couponLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DailyExplosionActivity_.this.couponLL();
                }
            });
        }
        if (view_priceSortLL != null) {
            view_priceSortLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DailyExplosionActivity_.this.priceSortLL();
                }
            });
        }
        if (view_saleSortLL != null) {
            view_saleSortLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DailyExplosionActivity_.this.saleSortLL();
                }
            });
        }
        // init runs only after every field and listener above is in place.
        init();
    }

    public static DailyExplosionActivity_.IntentBuilder_ intent(Context context) {
        return new DailyExplosionActivity_.IntentBuilder_(context);
    }

    public static DailyExplosionActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DailyExplosionActivity_.IntentBuilder_(fragment);
    }

    public static DailyExplosionActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new DailyExplosionActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * The lookup result is cast unchecked to the caller's expected type, so a mismatched id fails
     * with ClassCastException where the value is used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }


    /**
     * Keeps the fragment that asked for the launch so a result request can be started through it
     * and delivered back to that fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<DailyExplosionActivity_.IntentBuilder_> {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DailyExplosionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DailyExplosionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DailyExplosionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Intent mainIntent = intent;
            android.support.v4.app.Fragment mainFragmentSupport = fragmentSupport_;
            Fragment mainFragment = fragment_;
            if (mainFragmentSupport != null) {
                mainFragmentSupport.startActivityForResult(mainIntent, requestCode);
            } else
            if (mainFragment != null) {
                mainFragment.startActivityForResult(mainIntent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), mainIntent, requestCode, lastOptions);
                } else {
                    context.startActivity(mainIntent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
