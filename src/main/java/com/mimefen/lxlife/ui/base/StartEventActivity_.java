/*
 * Wraps StartEventActivity so that its label, skip area and event image are bound and wired before
 * its countdown starts. onCreate swaps in this instance's OnViewChangedNotifier while it registers
 * itself and runs the parent's onCreate, then restores the previous notifier and sets the event
 * layout. The setContentView overloads pass the view to the AppCompat delegate and then notify,
 * which runs onViewChanged. That method looks up the four views, routes taps on the skip area and
 * the image to jumpLL and eventImg, and calls init(), which starts the countdown. IntentBuilder_
 * starts this activity from a context, a framework fragment or a support fragment.
 */
package com.mimefen.lxlife.ui.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StartEventActivity_ extends StartEventActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The activity registers on this notifier; firing it after a layout is set calls
     * onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Lands on onViewChangedNotifier_ because onCreate made it current just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; T follows the caller's target type.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must cover both init_ and super.onCreate, and is undone so that later objects
        // do not register here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last leads to init() and the countdown, so the timer never starts
        // before secondTV and topView are bound.
        setContentView(R.layout.activity_start_event);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Every layout change re-binds the views and runs init() again, and with it the parent's
        // countdown setup.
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
        // The explicit cast fixes T as TextView, so a view of another type under this id fails
        // here with ClassCastException.
        topView = ((TextView) hasViews.internalFindViewById(R.id.topView));
        secondTV = ((TextView) hasViews.internalFindViewById(R.id.secondTV));
        jumpLL = hasViews.internalFindViewById(R.id.jumpLL);
        eventImg = hasViews.internalFindViewById(R.id.eventImg);
        // The tap handler is attached only if the view exists, so a layout without it loads, and
        // the countdown alone leads on.
        if (jumpLL!= null) {
            jumpLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    StartEventActivity_.this.jumpLL();
                }

            }
            );
        }
        if (eventImg!= null) {
            eventImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    StartEventActivity_.this.eventImg();
                }

            }
            );
        }
        // Runs after all four fields are assigned, because the parent's init() reads topView's
        // layout params straight away.
        init();
    }

    public static StartEventActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new StartEventActivity_.IntentBuilder_(fragment);
    }

    public static StartEventActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new StartEventActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<StartEventActivity_.IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StartEventActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is the context; the fragment is kept so the result
            // returns to it.
            super(fragment.getActivity(), StartEventActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StartEventActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the framework fragment, then an Activity
            // context.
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
                        // A plain Context has no onActivityResult, so requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The builder's context is returned so callers can chain further calls.
            return new PostActivityStarter(context);
        }

    }

}
