/*
 * Wraps RegisteredActivity so that its view fields are filled and its click handlers are wired
 * once the registration layout is set. onCreate makes this instance's OnViewChangedNotifier the
 * current one just long enough to register itself and run the parent's onCreate, then restores the
 * previous notifier and sets the layout. Each setContentView overload hands the view to the
 * AppCompat delegate and then notifies, which runs onViewChanged. That method looks up every view,
 * attaches listeners that call the parent's handler methods, and calls init() last. IntentBuilder_
 * builds an Intent for this class and starts it from a context, a framework fragment or a support
 * fragment.
 */
package com.mimefen.lxlife.ui.base;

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

public final class RegisteredActivity_ extends RegisteredActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This is the notifier the activity registers itself on. Firing it after a layout is set
     * triggers onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current. onCreate swaps in onViewChangedNotifier_
        // just before this, so the registration lands on this instance's own notifier.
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
        // The cast is unchecked, so T is decided by the caller's target type. A view of the wrong
        // type fails with ClassCastException at the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to surround both init_ and super.onCreate so that listeners registered
        // during them attach to this activity's notifier. Restoring the previous notifier
        // afterwards stops objects created later from registering here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the parent's own onCreate work is finished before views
        // are bound and init() runs.
        setContentView(R.layout.activity_registered);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Because every layout change notifies, calling any setContentView again looks up all
        // fields again, re-attaches the listeners and runs init() again.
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
        // A lookup yields null when the layout has no view with that id. The field is then left
        // null instead of the call failing.
        leftBack = hasViews.internalFindViewById(R.id.leftBack);
        firstLL = hasViews.internalFindViewById(R.id.firstLL);
        secondLL = hasViews.internalFindViewById(R.id.secondLL);
        inviteLL = hasViews.internalFindViewById(R.id.inviteLL);
        checkLL = hasViews.internalFindViewById(R.id.checkLL);
        phone = hasViews.internalFindViewById(R.id.phone);
        verificationCode = hasViews.internalFindViewById(R.id.verificationCode);
        password = hasViews.internalFindViewById(R.id.password);
        insurePassword = hasViews.internalFindViewById(R.id.insurePassword);
        invitationCode = hasViews.internalFindViewById(R.id.invitationCode);
        verificationCodeBtn = hasViews.internalFindViewById(R.id.verificationCodeBtn);
        nextBtn = hasViews.internalFindViewById(R.id.nextBtn);
        registedBtn = hasViews.internalFindViewById(R.id.registedBtn);
        registrationAgreementTV = hasViews.internalFindViewById(R.id.registrationAgreementTV);
        privacyPolicyTV = hasViews.internalFindViewById(R.id.privacyPolicyTV);
        check = hasViews.internalFindViewById(R.id.check);
        showPassword = hasViews.internalFindViewById(R.id.showPassword);
        showPassword2 = hasViews.internalFindViewById(R.id.showPassword2);
        // Listeners go only on views that were found, so a layout missing one of these ids still
        // loads and that control simply does nothing.
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    RegisteredActivity_.this.leftBack();
                }

            }
            );
        }
        if (registrationAgreementTV!= null) {
            registrationAgreementTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    RegisteredActivity_.this.registrationAgreementTV();
                }

            }
            );
        }
        if (privacyPolicyTV!= null) {
            privacyPolicyTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    RegisteredActivity_.this.privacyPolicyTV();
                }

            }
            );
        }
        if (showPassword!= null) {
            showPassword.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    RegisteredActivity_.this.showPassword();
                }

            }
            );
        }
        if (showPassword2!= null) {
            showPassword2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    RegisteredActivity_.this.showPassword2();
                }

            }
            );
        }
        if (verificationCodeBtn!= null) {
            verificationCodeBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    RegisteredActivity_.this.verificationCodeBtn();
                }

            }
            );
        }
        if (nextBtn!= null) {
            nextBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    RegisteredActivity_.this.nextBtn();
                }

            }
            );
        }
        if (registedBtn!= null) {
            registedBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    RegisteredActivity_.this.registedBtn();
                }

            }
            );
        }
        // Called last so that init() can rely on every field above having been assigned, possibly
        // to null.
        init();
    }

    public static RegisteredActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new RegisteredActivity_.IntentBuilder_(fragment);
    }

    public static RegisteredActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new RegisteredActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RegisteredActivity_.IntentBuilder_>
    {

        /**
         * At most one of fragment_ and fragmentSupport_ is set, by the matching constructor. Both
         * stay null when the Context constructor is used.
         */
        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RegisteredActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, and the fragment itself is kept so
            // the result is sent back to it.
            super(fragment.getActivity(), RegisteredActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RegisteredActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The start route is chosen in this order: support fragment, then framework fragment,
            // then Activity context. Each of these receives requestCode back in its own
            // onActivityResult.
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
                        // A plain Context cannot receive a result, so requestCode is dropped and
                        // the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
