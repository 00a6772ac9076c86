/*
 * Subclass of ForgetPasswordActivity that fills its view fields and click handlers once a content
 * view is set, and offers an IntentBuilder_ for launching it. onCreate makes this instance's
 * notifier current, registers the activity as its listener, runs the parent's onCreate, restores
 * the previous notifier and only then sets the layout. Every setContentView overload notifies the
 * listener, so onViewChanged looks up each view, wires the non-null ones to the parent's methods
 * of the same name and finally calls init. Only this subclass fills those fields and calls init,
 * so it, not the parent, is the class that must be launched.
 */
package com.mimefen.lxlife.ui.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgetPasswordActivity_ extends ForgetPasswordActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier receive
     * its notifyViewChanged calls.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes the registration in init_ attach to it, and restoring
        // the previous one afterwards keeps later registrations elsewhere from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so onViewChanged, and init with it, runs only
        // once the parent's onCreate has returned.
        setContentView(R.layout.activity_forget_password);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload sets the view through getDelegate() and then notifies, so replacing the
        // content view rebinds every field, rewires the listeners and calls init again.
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
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type makes the caller's assignment throw
        // ClassCastException, and a missing id yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the layout lacks the id; the null checks below then skip that
        // listener, so the view does nothing when clicked.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        titleTV = ((TextView) hasViews.internalFindViewById(R.id.titleTV));
        forgetLL = ((LinearLayout) hasViews.internalFindViewById(R.id.forgetLL));
        resetSuccessLL = ((LinearLayout) hasViews.internalFindViewById(R.id.resetSuccessLL));
        phone = ((EditText) hasViews.internalFindViewById(R.id.phone));
        verificationCode = ((EditText) hasViews.internalFindViewById(R.id.verificationCode));
        newPassword = ((EditText) hasViews.internalFindViewById(R.id.newPassword));
        insurePassword = ((EditText) hasViews.internalFindViewById(R.id.insurePassword));
        phone2 = ((EditText) hasViews.internalFindViewById(R.id.phone2));
        password = ((EditText) hasViews.internalFindViewById(R.id.password));
        verificationCodeBtn = ((Button) hasViews.internalFindViewById(R.id.verificationCodeBtn));
        insureBtn = ((Button) hasViews.internalFindViewById(R.id.insureBtn));
        loginBtn = ((Button) hasViews.internalFindViewById(R.id.loginBtn));
        showPassword = ((ImageView) hasViews.internalFindViewById(R.id.showPassword));
        showPassword1 = ((ImageView) hasViews.internalFindViewById(R.id.showPassword1));
        showPassword2 = ((ImageView) hasViews.internalFindViewById(R.id.showPassword2));
        if (leftBack!= null) {
            // Each listener only forwards to the parent method of the same name, where the
            // validation and requests live.
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgetPasswordActivity_.this.leftBack();
                }
            });
        }
        if (verificationCodeBtn!= null) {
            verificationCodeBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgetPasswordActivity_.this.verificationCodeBtn();
                }
            });
        }
        if (insureBtn!= null) {
            insureBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgetPasswordActivity_.this.insureBtn();
                }
            });
        }
        if (showPassword!= null) {
            showPassword.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgetPasswordActivity_.this.showPassword();
                }
            });
        }
        if (showPassword1 != null) {
            showPassword1 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgetPasswordActivity_.this.showPassword1();
                }
            });
        }
        if (showPassword2 != null) {
            showPassword2 .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgetPasswordActivity_.this.showPassword2();
                }
            });
        }
        if (loginBtn!= null) {
            loginBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgetPasswordActivity_.this.loginBtn();
                }
            });
        }
        // init runs after every view field is assigned and every listener is set.
        init();
    }

    /**
     * Factories for launching from a Context, a platform Fragment or a support Fragment; the
     * builder keeps the fragment so a result can be routed back to it.
     */
    public static ForgetPasswordActivity_ .IntentBuilder_ intent(Context context) {
        return new ForgetPasswordActivity_ .IntentBuilder_(context);
    }

    public static ForgetPasswordActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ForgetPasswordActivity_ .IntentBuilder_(fragment);
    }

    public static ForgetPasswordActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ForgetPasswordActivity_ .IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder <ForgetPasswordActivity_ .IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ForgetPasswordActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, and getActivity() returns null if the
            // fragment is not attached.
            super(fragment.getActivity(), ForgetPasswordActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ForgetPasswordActivity_ .class);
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode,(lastOptions));
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
