/*
 * Binds the views of activity_task_review_fail to the fields of TaskReviewFailActivity, wires its
 * two buttons, and offers builders that start the screen from a context or from either kind of
 * fragment. onCreate registers this activity with its own OnViewChangedNotifier and then sets the
 * layout. Every setContentView overload fires that notifier, and onViewChanged then looks up the
 * views, attaches the click listeners and only afterwards calls init, so init runs with the views
 * bound. IntentBuilder_ keeps whichever caller it was built from and chooses in startForResult how
 * the activity is launched.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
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

public final class TaskReviewFailActivity_
    extends TaskReviewFailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; each setContentView overload fires it so that the fields
     * get bound.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registers this activity with whichever notifier is current, which onCreate has just set to
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is current only around init_ and super.onCreate, and the previous one
        // is restored afterwards, so the registration lands on this activity's notifier and does
        // not carry over to later registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers onViewChanged, the view binding and init, and it
        // comes after super.onCreate.
        setContentView(R.layout.activity_task_review_fail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload sets the content through the compat delegate and then notifies, so calling
        // any of them rebinds the fields and runs init again.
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
        // A lookup gives null if the layout lacks the id; listeners are attached only to the
        // buttons that were found.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        reasonTV = ((TextView) hasViews.internalFindViewById(R.id.reasonTV));
        taskName = ((TextView) hasViews.internalFindViewById(R.id.taskName));
        growthNum = ((TextView) hasViews.internalFindViewById(R.id.growthNum));
        remainingTime = ((TextView) hasViews.internalFindViewById(R.id.remainingTime));
        submitAgainBtn = ((Button) hasViews.internalFindViewById(R.id.submitAgainBtn));
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TaskReviewFailActivity_.this.leftBack();
                }

            }
            );
        }
        if (submitAgainBtn!= null) {
            submitAgainBtn.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TaskReviewFailActivity_.this.submitAgainBtn();
                }

            }
            );
        }
        // init runs last, once every field above has been assigned.
        init();
    }

    /**
     * Builds the launch intent from a plain context; the fragment overloads below let the result
     * go back to a fragment instead.
     */
    public static TaskReviewFailActivity_ .IntentBuilder_ intent(Context context) {
        return new TaskReviewFailActivity_ .IntentBuilder_(context);
    }

    public static TaskReviewFailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TaskReviewFailActivity_.IntentBuilder_(fragment);
    }

    public static TaskReviewFailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TaskReviewFailActivity_.IntentBuilder_(supportFragment);
    }


    public static class IntentBuilder_
        extends ActivityIntentBuilder<TaskReviewFailActivity_.IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        /**
         * The fragment constructors use the host activity as the intent's context and keep the
         * fragment so that the result is delivered to it.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TaskReviewFailActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TaskReviewFailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(Context context) {
            super(context, TaskReviewFailActivity_.class);
        }

        /**
         * Launch order is support fragment first, then platform fragment, then an Activity
         * context; a context that is not an Activity can only start the screen, so requestCode is
         * dropped and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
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
            return new PostActivityStarter(context);
        }

    }

}
