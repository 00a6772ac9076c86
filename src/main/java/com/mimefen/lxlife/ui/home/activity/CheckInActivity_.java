/*
 * Wraps CheckInActivity with AndroidAnnotations view binding and a typed intent builder. onCreate
 * registers the activity with its own OnViewChangedNotifier and then loads activity_check_in. Each
 * setContentView overload fires the notifier, which calls onViewChanged to bind leftBack, topView
 * and growthForceBtn, attach their click handlers and run init(). IntentBuilder_ starts this
 * screen from a Context, a framework Fragment or a support Fragment, whichever it was built from.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckInActivity_
        extends CheckInActivity
        implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CheckInActivity_() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // temporarily install this activity's notifier as the current one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while onViewChangedNotifier_ is installed, so the activity registers with its
        // own notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored; the override below fires this activity's
        // notifier, so views are bound and init() runs at this point.
        setContentView(R.layout.activity_check_in);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Runs after the delegate has attached the layout, so the lookups in onViewChanged find
        // the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the whole activity window, so any id in the current content view can be bound.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; the null checks below then skip that listener.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        topView = ((TextView) hasViews.internalFindViewById(R.id.topView));
        growthForceBtn = ((Button) hasViews.internalFindViewById(R.id.growthForceBtn));
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheckInActivity_.this.leftBack();
                }

            });
        }
        if (growthForceBtn!= null) {
            growthForceBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheckInActivity_.this.growthForceBtn();
                }

            });
        }
        // Runs after all fields are bound, since CheckInActivity.init reads topView's layout
        // parameters.
        init();
    }

    /**
     * Records which kind of caller built it, so startForResult can deliver the result to that
     * caller.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_>
    {

        public android.app.Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CheckInActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity becomes the Context the intent is built with, so the
            // fragment should be attached when the builder is created.
            super(fragment.getActivity(), CheckInActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CheckInActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: the support fragment, then the framework fragment, then the
            // Context. Each fragment gets the result in its own onActivityResult.
            if (fragmentSupport_ == null) {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A Context that is not an Activity cannot receive a result, so the screen
                        // is started plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            } else {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            }
            // Returned in every branch and built from the Context alone, whichever path started
            // the activity.
            return new PostActivityStarter(context);
        }

    }

}
