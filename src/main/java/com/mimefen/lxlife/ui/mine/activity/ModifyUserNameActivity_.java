/*
 * Concrete subclass that runs the nickname screen. onCreate installs this instance's
 * OnViewChangedNotifier during base creation; setContentView then inflates the layout and fires
 * that notifier. onViewChanged then binds the three views, attaches the back and save handlers and
 * calls init(). openSoft is overridden to run the parent's version on the UI thread half a second
 * later, so the focus and keyboard request made in init() happens after that delay rather than
 * during view binding. IntentBuilder_ builds and starts the Intent for this class from a Context
 * or either kind of Fragment.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.mimefen.lxlife.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyUserNameActivity_ extends ModifyUserNameActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Once init_ has run it holds this activity as its listener; firing it binds the views.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle bundle)
    {
        // Goes into the notifier onCreate has just made current, which is onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public void onCreate(Bundle bundle)
    {
        // this activity's notifier stays current while the base class is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        // Restores the previously current notifier so the swap covers only base-class creation.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires after super.onCreate, so binding and init() run once the base class is ready.
        setContentView(R.layout.activity_modify_user_name);
    }

    public void onViewChanged(HasViews hasviews)
    {
        leftBack = (ImageButton)hasviews.internalFindViewById(R.id.leftBack);
        userName = (EditText)hasviews.internalFindViewById(R.id.userName);
        modifyBtn = (Button)hasviews.internalFindViewById(R.id.modifyBtn);
        // The handlers are attached only for views the layout actually contains.
        if(leftBack != null)
            leftBack.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    leftBack();
                }

            });
        if(modifyBtn != null)
            modifyBtn.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    modifyBtn();
                }

            });
        // Runs after binding, so userName is set; because openSoft is delayed here, init() returns
        // before the field takes focus.
        init();
    }

    // opens the soft keyboard on the UI thread after a 500 ms delay
    public void openSoft(final int length) {
        // Schedules the parent's focus-and-keyboard code on the UI thread after 500 ms, using the
        // length captured at call time as the cursor position.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                ModifyUserNameActivity_.super.openSoft(length);
            }

        }, 500L);
    }

    public void setContentView(int i)
    {
        getDelegate().setContentView(i);
        // Each overload notifies after the content is set, so a new content view rebinds the
        // fields and calls init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        getDelegate().setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        // Used by the notifier to look up views through HasViews.
        return findViewById(i);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public PostActivityStarter startForResult(int i)
        {
            // Support fragment first (no options passed), then platform fragment, then an Activity
            // context. Any other context starts the Intent without the request code, so no result
            // returns.
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, i);
            else
            if(fragment_ != null)
                fragment_.startActivityForResult(intent, i, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            super(context, ModifyUserNameActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // at this point.
            super(fragment.getActivity(), ModifyUserNameActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment)
        {
            super(fragment.getActivity(), ModifyUserNameActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
