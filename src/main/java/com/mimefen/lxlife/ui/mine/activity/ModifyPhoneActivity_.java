/*
 * Concrete subclass that Android starts for the phone-change screen: it inflates the layout, binds
 * the view fields of ModifyPhoneActivity, attaches the four click handlers and then runs init().
 * onCreate installs this instance's OnViewChangedNotifier while the base class is created, so the
 * listener registered in init_ lands in it. Each setContentView overload then fires that notifier,
 * which calls onViewChanged. The nested IntentBuilder_ builds the Intent for this class from a
 * Context or from either Fragment type, and starts it with or without a request code.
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
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyPhoneActivity_ extends ModifyPhoneActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener once init_ has run; notifyViewChanged on it triggers
     * view binding.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle bundle)
    {
        // Registers into whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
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
        // Puts back the notifier that was current before, so the swap lasts only for this creation
        // step.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so view binding and the call to init() happen only once the
        // base class is set up.
        setContentView(R.layout.activity_modify_phone);
    }

    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup may return null when the layout lacks that id. The click wiring below checks
        // for this, but init() uses tailNumber without a check.
        leftBack = (ImageButton)hasviews.internalFindViewById(R.id.leftBack);
        oldPhone = (EditText)hasviews.internalFindViewById(R.id.oldPhone);
        verificationCode = (EditText)hasviews.internalFindViewById(R.id.verificationCode);
        newPhone = (EditText)hasviews.internalFindViewById(R.id.newPhone);
        newVerificationCode = (EditText)hasviews.internalFindViewById(R.id.newVerificationCode);
        verificationCodeBtn = (Button)hasviews.internalFindViewById(R.id.verificationCodeBtn);
        newVerificationCodeBtn = (Button)hasviews.internalFindViewById(R.id.newVerificationCodeBtn);
        insureBtn = (Button)hasviews.internalFindViewById(R.id.insureBtn);
        tailNumber = (TextView)hasviews.internalFindViewById(R.id.tailNumber);
        if(leftBack != null)
            leftBack.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    leftBack();
                }

            });
        if(verificationCodeBtn != null)
            verificationCodeBtn.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    verificationCodeBtn();
                }

            });
        if(newVerificationCodeBtn != null)
            newVerificationCodeBtn.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    newVerificationCodeBtn();
                }

            });
        if(insureBtn != null)
            insureBtn.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View view)
                {
                    insureBtn();
                }

            });
        // Called last so init() sees the bound fields, such as tailNumber.
        init();
    }

    public void setContentView(int i)
    {
        getDelegate().setContentView(i);
        // Each overload notifies after the content is set, so replacing the content view binds the
        // fields and runs init() again.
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
        // Lets the notifier look up views through the HasViews interface.
        return findViewById(i);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        /**
         * The request code i reaches the target only on the first three paths. A non-Activity
         * context just starts the Intent, so no result comes back.
         */
        public PostActivityStarter startForResult(int i)
        {
            // The support fragment is checked first, and no options are passed on that path; the
            // platform fragment comes next, then the context.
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
            super(context, ModifyPhoneActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when this runs.
            super(fragment.getActivity(), ModifyPhoneActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment)
        {
            super(fragment.getActivity(), ModifyPhoneActivity_.class);
            fragmentSupport_ = fragment;
        }
    }

}
