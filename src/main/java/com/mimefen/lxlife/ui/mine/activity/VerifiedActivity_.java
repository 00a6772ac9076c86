/*
 * Subclass of VerifiedActivity that binds its views and click handlers through the
 * AndroidAnnotations view-change notifier, and offers an intent builder for launching it. onCreate
 * registers this activity on its own notifier, runs the base creation, then inflates
 * activity_verified. Each setContentView override inflates through the activity delegate and then
 * fires the notifier, which calls onViewChanged. onViewChanged looks up six views into the
 * inherited fields, attaches click listeners to the back, code and submit buttons, and only then
 * calls init, so init sees the fields already filled. The static intent methods return
 * IntentBuilder_, which starts the activity from a context, a platform fragment or a support
 * fragment.
 */
package com.mimefen.lxlife.ui.mine.activity;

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

public final class VerifiedActivity_ extends VerifiedActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds the listeners registered during onCreate; each setContentView call notifies them,
     * passing this activity as the source for view lookups.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Launch entry points; the overloads differ only in what IntentBuilder_ later uses to start
     * the activity and receive its result.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class is created, so the listener lands on it
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Registers on the notifier made current just above. It must happen before the swap back,
        // or this activity's notifier would have no listener and onViewChanged would not run.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restores whichever notifier was current before, so later registrations elsewhere do not
        // land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires the notifier, so view binding and init happen only after the base
        // onCreate has finished.
        setContentView(R.layout.activity_verified);
    }

    /**
     * Every overload inflates through the delegate first and notifies afterwards, so the lookups
     * in onViewChanged find the newly inflated views.
     */
    public void setContentView(int layoutResID) {
        this.getDelegate().setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.getDelegate().setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        this.getDelegate().setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout has no such id; the checks below then skip that
        // listener instead of failing.
        this.leftBack = hasViews.internalFindViewById(R.id.leftBack);
        this.realName = hasViews.internalFindViewById(R.id.realName);
        this.IDCard = hasViews.internalFindViewById(R.id.IDCard);
        this.verificationCode = hasViews.internalFindViewById(R.id.verificationCode);
        this.verificationCodeBtn = hasViews.internalFindViewById(R.id.verificationCodeBtn);
        this.verifiedBtn = hasViews.internalFindViewById(R.id.verifiedBtn);
        View view_leftBack = this.leftBack;
        if(view_leftBack != null) {
            view_leftBack.setOnClickListener(new Listener_leftBack());
        }

        View view_verificationCodeBtn = this.verificationCodeBtn;
        if(view_verificationCodeBtn != null) {
            view_verificationCodeBtn.setOnClickListener(new Listener_verificationCodeBtn());
        }

        View view_verifiedBtn = this.verifiedBtn;
        if(view_verifiedBtn != null) {
            view_verifiedBtn.setOnClickListener(new Listener_verifiedBtn());
        }

        // Called last, so the base class finds every bound field and click listener in place.
        this.init();
    }

    /**
     * Lets the notifier look views up on this activity; the return type is inferred from the field
     * being assigned.
     */
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    /**
     * Holds at most the one fragment given to its constructor. startForResult tries the support
     * fragment first, then the platform fragment, then the context.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VerifiedActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context, and keeps the fragment so a result is
         * delivered back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VerifiedActivity_.class);
            this.fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), VerifiedActivity_.class);
            this.fragmentSupport_ = fragment;
        }

        public PostActivityStarter startForResult(int requestCode) {
            Object fragment = this.fragmentSupport_;
            // The support fragment branch passes no options bundle, unlike the other branches.
            if(fragment != null) {
                ((android.support.v4.app.Fragment)fragment).startActivityForResult(this.intent, requestCode);
            } else {
                fragment = this.fragment_;
                if(fragment != null) {
                    ((Fragment)fragment).startActivityForResult(this.intent, requestCode, this.lastOptions);
                } else if(this.context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
                } else {
                    // A context that is not an activity cannot receive a result, so requestCode is
                    // dropped and the activity is simply started.
                    this.context.startActivity(this.intent, this.lastOptions);
                }
            }

            return new PostActivityStarter(this.context);
        }
    }

    /**
     * Each listener ignores the clicked view and forwards the click to the activity method of the
     * same name.
     */
    private class Listener_verifiedBtn implements View.OnClickListener {
        private Listener_verifiedBtn() {
        }

        public void onClick(View view) {
            VerifiedActivity_.this.verifiedBtn();
        }
    }

    private class Listener_verificationCodeBtn implements View.OnClickListener {
        private Listener_verificationCodeBtn() {
        }

        public void onClick(View view) {
            VerifiedActivity_.this.verificationCodeBtn();
        }
    }

    private class Listener_leftBack implements View.OnClickListener {
        private Listener_leftBack() {
        }

        public void onClick(View view) {
            VerifiedActivity_.this.leftBack();
        }
    }
}
