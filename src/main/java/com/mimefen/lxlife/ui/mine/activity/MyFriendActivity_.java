/*
 * Subclass of MyFriendActivity that is the class actually launched. It sets the activity_my_friend
 * layout, stores the back button in the parent's leftBack field with a click listener, and then
 * calls init(). During onCreate its own OnViewChangedNotifier is made current so init_ can
 * register on it. Each setContentView overload fires that notifier, which leads to onViewChanged.
 * IntentBuilder_ starts this subclass from a context or a fragment.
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

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyFriendActivity_ extends MyFriendActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Fired by every setContentView overload. Because this activity registered on it in onCreate,
     * the binding in onViewChanged follows each layout change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyFriendActivity_() {
    }

    /**
     * Registers on the current notifier, which onCreate has just set to onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around the parent's onCreate and restored before
        // setContentView. The layout is set last, so onViewChanged, and with it init(), runs after
        // the parent's creation steps.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_friend);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no leftBack view the lookup yields null, and no click listener is
        // attached.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        if (leftBack != null) {
            leftBack.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    leftBack();
                }

            }
);
        }
        // init() comes after binding, so the parent can use leftBack and the status bar setup sees
        // a finished layout.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The content is installed before the notifier fires, so the view lookups find the new
        // views.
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

    /**
     * Builds an Intent for MyFriendActivity_. A fragment constructor takes the context from
     * fragment.getActivity() and keeps the fragment so the result can be delivered to it.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyFriendActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyFriendActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyFriendActivity_.class);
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
