/*
 * Subclass that binds the layout's views to the parent's public fields, connects their clicks to
 * the parent's handler methods, and then calls init. onCreate installs its own notifier around
 * super.onCreate, so the listener registered in init_ goes to that notifier. The later
 * setContentView call fires it and leads to onViewChanged. The nested IntentBuilder_ starts this
 * activity from a Context, a framework Fragment or a support Fragment.
 */
package com.mimefen.lxlife.ui.login.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerificationCodeActivity_ extends VerificationCodeActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier, which is put back after super.onCreate so
        // that later registrations elsewhere are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate and triggers onViewChanged, so init executes at the very end
        // of onCreate.
        setContentView(R.layout.activity_verification_code);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after setting the layout, so calling setContentView again
        // rebinds the fields and runs init again, which sends another SMS request.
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
        // A lookup yields null when the id is absent from the layout; each listener below is
        // attached only when its view was found.
        leftBack = hasViews.internalFindViewById(R.id.leftBack);
        phone = hasViews.internalFindViewById(R.id.phone);
        verificationCodeBtn = hasViews.internalFindViewById(R.id.verificationCodeBtn);
        finishBtn = hasViews.internalFindViewById(R.id.finishBtn);
        verifyEditText = hasViews.internalFindViewById(R.id.verifyEditText);
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VerificationCodeActivity_.this.leftBack();
                }
            });
        }
        if (verificationCodeBtn != null) {
            verificationCodeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VerificationCodeActivity_.this.verificationCodeBtn();
                }
            });
        }
        if (finishBtn != null) {
            finishBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VerificationCodeActivity_.this.finishBtn();
                }
            });
        }
        // Called last because init reads the fields assigned above.
        init();
    }

    public static VerificationCodeActivity_.IntentBuilder_ intent(Context context) {
        return new VerificationCodeActivity_.IntentBuilder_(context);
    }

    public static VerificationCodeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VerificationCodeActivity_.IntentBuilder_(fragment);
    }

    public static VerificationCodeActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new VerificationCodeActivity_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the real view class, or a
        // ClassCastException occurs at the assignment.
        return (T) findViewById(id);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<VerificationCodeActivity_.IntentBuilder_> {

        public Fragment fragment_;

        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VerificationCodeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the Context for building the intent; the fragment
            // itself is kept so that results return to it.
            super(fragment.getActivity(), VerificationCodeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), VerificationCodeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(final int requestCode) {
            // A support fragment takes priority, then a framework fragment, then an Activity
            // context. Any other Context uses plain startActivity, so no result comes back and
            // requestCode is ignored.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
