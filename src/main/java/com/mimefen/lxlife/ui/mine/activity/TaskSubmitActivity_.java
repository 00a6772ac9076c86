/*
 * Binds the views of activity_submit_boost_task to the fields of TaskSubmitActivity, connects its
 * four clickable views to their handlers, and provides launch builders for a context and for both
 * fragment types. onCreate registers this activity with its own OnViewChangedNotifier and then
 * sets the layout. setContentView fires the notifier, and onViewChanged looks up every view,
 * attaches the listeners and finally calls init, which starts the detail request. IntentBuilder_
 * remembers the object it was created from and picks the matching startActivityForResult in
 * startForResult.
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskSubmitActivity_
    extends TaskSubmitActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-activity notifier that every setContentView overload fires.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // The registration goes to the notifier that onCreate has just made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is swapped in only around init_ and super.onCreate, which keeps the
        // registration scoped; the previous notifier is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout binds the views and runs init, so the presenter request starts only
        // after contentLL and the header views have been found.
        setContentView(R.layout.activity_submit_boost_task);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies, so a later setContentView call would rebind the fields and call
        // init again, repeating the detail request.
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
        // Views are looked up through internalFindViewById, which here is the activity's own
        // findViewById.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        titleTV = ((TextView) hasViews.internalFindViewById(R.id.titleTV));
        myBoostTV = ((TextView) hasViews.internalFindViewById(R.id.myBoostTV));
        taskName = ((TextView) hasViews.internalFindViewById(R.id.taskName));
        growthNum = ((TextView) hasViews.internalFindViewById(R.id.growthNum));
        remainingTime = ((TextView) hasViews.internalFindViewById(R.id.remainingTime));
        submitSuccessLL = ((LinearLayout) hasViews.internalFindViewById(R.id.submitSuccessLL));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scrollView));
        submitBtn = ((Button) hasViews.internalFindViewById(R.id.submitBtn));
        backHomeBtn = ((Button) hasViews.internalFindViewById(R.id.backHomeBtn));
        contentLL = ((LinearLayout) hasViews.internalFindViewById(R.id.contentLL));
        // Listeners are set only on views that exist in the layout; a missing id leaves its field
        // null and its handler unreachable by tap.
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TaskSubmitActivity_.this.leftBack();
                }

            }
            );
        }
        // myBoostTV gets its listener here even though only submitSuccess makes it visible.
        if (myBoostTV!= null) {
            myBoostTV.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TaskSubmitActivity_.this.myBoostTV();
                }

            }
            );
        }
        if (submitBtn!= null) {
            submitBtn.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TaskSubmitActivity_.this.submitBtn();
                }

            }
            );
        }
        if (backHomeBtn!= null) {
            backHomeBtn.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    TaskSubmitActivity_.this.backHomeBtn();
                }

            }
            );
        }
        // init comes after all the bindings because it writes into taskName, growthNum and
        // remainingTime.
        init();
    }

    /**
     * Builds a launch intent that targets this subclass, so the binding above runs when the screen
     * starts.
     */
    public static TaskSubmitActivity_ .IntentBuilder_ intent(Context context) {
        return new TaskSubmitActivity_ .IntentBuilder_(context);
    }

    public static TaskSubmitActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TaskSubmitActivity_.IntentBuilder_(fragment);
    }

    public static TaskSubmitActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TaskSubmitActivity_.IntentBuilder_(supportFragment);
    }


    public static class IntentBuilder_
        extends ActivityIntentBuilder<TaskSubmitActivity_.IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        /**
         * The host activity serves as the intent's context, and the fragment is kept so that
         * startForResult can route the result back to it.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TaskSubmitActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TaskSubmitActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(Context context) {
            super(context, TaskSubmitActivity_.class);
        }

        /**
         * A support fragment takes precedence over a platform fragment, which takes precedence
         * over an Activity context; with any other context the screen is started without a result,
         * so no onActivityResult reaches the caller.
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
