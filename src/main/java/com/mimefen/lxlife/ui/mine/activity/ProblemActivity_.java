/*
 * Subclass that fills ProblemActivity's view fields from the activity_problem layout and connects
 * the back button to leftBack. onCreate installs this instance's notifier, registers the activity
 * with it and runs the parent's onCreate before restoring the earlier notifier and setting the
 * content view. Setting the content fires the notifier, which runs onViewChanged to look up the
 * back button and the seven rows, attach the back listener and call init(). IntentBuilder_
 * launches the screen from a Context, a framework Fragment or a support Fragment.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProblemActivity_
        extends ProblemActivity
        implements HasViews, OnViewChangedListener {

    /**
     * The setContentView overloads notify through this field, so onViewChanged reaches this
     * activity whichever notifier is current globally.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede init_: the static registration attaches the listener to the notifier
        // installed here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fields remain unassigned until this call triggers onViewChanged; code in the parent's
        // onCreate cannot use them.
        setContentView(R.layout.activity_problem);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Content is handed to the delegate before notifying so the lookups find the new views;
        // each repeat call rebinds the fields and calls init() again.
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
        // Each result is cast to the field's type; a missing id yields null and a view of another
        // class throws ClassCastException.
        leftBack = (ImageButton) hasViews.internalFindViewById(R.id.leftBack);
        aboutUsRL = (RelativeLayout) hasViews.internalFindViewById(R.id.aboutUsRL);
        raidersRL = (RelativeLayout) hasViews.internalFindViewById(R.id.raidersRL);
        inviteWelfareRL = (RelativeLayout) hasViews.internalFindViewById(R.id.inviteWelfareRL);
        inviteRuleRL = (RelativeLayout) hasViews.internalFindViewById(R.id.inviteRuleRL);
        aboutFreeOrderRL = (RelativeLayout) hasViews.internalFindViewById(R.id.aboutFreeOrderRL);
        growthDescriptionRL = (RelativeLayout) hasViews.internalFindViewById(R.id.growthDescriptionRL);
        beanDescriptionRL = (RelativeLayout) hasViews.internalFindViewById(R.id.beanDescriptionRL);
        {
            // Of the views bound above, only leftBack receives a click listener; the seven rows
            // are just assigned.
            View view = leftBack;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProblemActivity_.this.leftBack();
                    }

                }
                );
            }
        }
        // Runs after binding, so init() sees the assigned fields.
        init();
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // Unchecked generic cast; the caller's explicit cast does the real type check.
        return (T) findViewById(id);
    }

    /**
     * The fragment overloads keep the fragment so a result can be delivered to it rather than to
     * its host activity.
     */
    public static ProblemActivity_.IntentBuilder_ intent(Context context) {
        return new ProblemActivity_.IntentBuilder_(context);
    }

    public static ProblemActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ProblemActivity_.IntentBuilder_(fragment);
    }

    public static ProblemActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new ProblemActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ProblemActivity_.IntentBuilder_>
    {

        /**
         * Set by the matching constructor only; a Context-based builder leaves both null and falls
         * through to the context branches.
         */
        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProblemActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Takes the host activity from the fragment to build the intent.
            super(fragment.getActivity(), ProblemActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProblemActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch source precedence is support fragment, framework fragment, Activity context;
            // a non-Activity context ends in startActivity, which discards requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for call chaining; it wraps the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
