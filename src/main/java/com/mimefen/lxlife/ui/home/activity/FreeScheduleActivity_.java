/*
 * Subclass of FreeScheduleActivity that the intent builders launch; it binds the layout's views
 * into the parent's fields, attaches the click handlers and then calls init(). In onCreate it
 * swaps in its own OnViewChangedNotifier so that init_() registers this activity as the listener,
 * runs the parent's onCreate, restores the previous notifier, and only then sets the content view.
 * Every setContentView overload notifies the listener, which runs onViewChanged(), so the fields
 * are bound before init() reads them.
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

public final class FreeScheduleActivity_
    extends FreeScheduleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity as listener in init_() during onCreate.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_() goes to whichever notifier is current, so this one is installed
        // first and the previous one is put back after super.onCreate().
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The listener registered above still lives in onViewChangedNotifier_, so this call leads
        // to onViewChanged() and from there to init().
        setContentView(R.layout.activity_free_schedule);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Any later call to a setContentView overload notifies again, re-binding the fields and
        // running init() once more.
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
        // Fields are filled by id from the current content view; an id absent from the layout
        // leaves its field null, and the checks below then attach no listener to it.
        leftBack = hasViews.internalFindViewById(R.id.leftBack) ;
        backHome = hasViews.internalFindViewById(R.id.backHome) ;
        commodityInfoLL = hasViews.internalFindViewById(R.id.commodityInfoLL) ;
        scheduleLL1 = hasViews.internalFindViewById(R.id.scheduleLL1) ;
        scheduleLL2 = hasViews.internalFindViewById(R.id.scheduleLL2) ;
        scheduleLL3 = hasViews.internalFindViewById(R.id.scheduleLL3) ;
        scheduleLL4 = hasViews.internalFindViewById(R.id.scheduleLL4) ;
        customerServiceBtn = hasViews.internalFindViewById(R.id.customerServiceBtn) ;
        copyBtn = hasViews.internalFindViewById(R.id.copyBtn) ;
        scheduleImg1 = hasViews.internalFindViewById(R.id.scheduleImg1) ;
        scheduleImg2 = hasViews.internalFindViewById(R.id.scheduleImg2) ;
        scheduleImg3 = hasViews.internalFindViewById(R.id.scheduleImg3) ;
        scheduleImg4 = hasViews.internalFindViewById(R.id.scheduleImg4) ;
        logisticsTV = hasViews.internalFindViewById(R.id.logisticsTV) ;
        // Each click listener only forwards to the parent's handler method of the same name.
        if (leftBack != null) {
            leftBack.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FreeScheduleActivity_.this.leftBack();
                }

            }
            );
        }
        if (backHome != null) {
            backHome.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FreeScheduleActivity_.this.backHome();
                }

            }
            );
        }
        if (copyBtn != null) {
            copyBtn.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FreeScheduleActivity_.this.copyBtn();
                }

            }
            );
        }
        if (customerServiceBtn != null) {
            customerServiceBtn.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FreeScheduleActivity_.this.customerServiceBtn();
                }

            }
            );
        }
        // Runs last so commodityInfoLL and the other fields are bound before initView() reads
        // them.
        init();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Because the cast is unchecked, a view of the wrong type fails with ClassCastException at
        // the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    /**
     * Entry points for starting this screen; the started activity still needs the FreeDataVO
     * extra, since init() finishes it without one.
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

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Kept so startForResult() can start from the fragment and let that fragment receive the
         * result; each constructor sets at most one of the two.
         */
        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FreeScheduleActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the builder's context.
            super(fragment.getActivity(), FreeScheduleActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), FreeScheduleActivity_ .class);
            fragmentSupport_ = fragment;
        }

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
