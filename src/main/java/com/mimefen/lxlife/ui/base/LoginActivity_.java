/*
 * Subclass that binds LoginActivity's view fields and click handlers once the content view is set,
 * then calls init(). onCreate swaps in its own OnViewChangedNotifier while the superclass runs,
 * registers itself as a listener, restores the previous notifier and only then sets
 * activity_login. Each setContentView override notifies listeners, so onViewChanged looks up every
 * view by id, wires each non-null one to the matching parent method, and finishes with init().
 * IntentBuilder_ builds intents targeting this class from a Context or either kind of Fragment and
 * starts them for a result through whichever of those it holds.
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

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The listener registered during onCreate lands here; notifyViewChanged on it is what runs
     * onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored after super.onCreate, keeping this
        // activity's registration out of any other notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; the override below then fires onViewChanged, so
        // fields are bound and init() runs only here, after super.onCreate has finished.
        setContentView(R.layout.activity_login);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Serves onViewChanged through HasViews; findViewById returns null for ids absent from the
        // layout, which the null checks below tolerate.
        return findViewById(id);
    }

    @Override
    public void setContentView(View view) {
        // Content goes in through getDelegate(), then listeners are told the views changed so the
        // fields get rebound.
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for callers, for example LoginActivity_.intent(context).startForResult(code).
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is cast to the type its field declares in LoginActivity; a view with that id
        // but another type throws ClassCastException here.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        walkAroundTV = ((TextView) hasViews.internalFindViewById(R.id.walkAroundTV));
        registeredTV = ((TextView) hasViews.internalFindViewById(R.id.registeredTV));
        forgetPasswordTV = ((TextView) hasViews.internalFindViewById(R.id.forgetPasswordTV));
        passwordLoginTV = ((TextView) hasViews.internalFindViewById(R.id.passwordLoginTV));
        verifyCodeLoginTV = ((TextView) hasViews.internalFindViewById(R.id.verifyCodeLoginTV));
        verificationCodeBtn = ((Button) hasViews.internalFindViewById(R.id.verificationCodeBtn));
        loginBtn = ((Button) hasViews.internalFindViewById(R.id.loginBtn));
        phoneLL = ((LinearLayout) hasViews.internalFindViewById(R.id.phoneLL));
        verifyCodeLL = ((LinearLayout) hasViews.internalFindViewById(R.id.verifyCodeLL));
        passwordLL = ((LinearLayout) hasViews.internalFindViewById(R.id.passwordLL));
        phone = ((EditText) hasViews.internalFindViewById(R.id.phone));
        verificationCode = ((EditText) hasViews.internalFindViewById(R.id.verificationCode));
        password = ((EditText) hasViews.internalFindViewById(R.id.password));
        showPassword = ((ImageView) hasViews.internalFindViewById(R.id.showPassword));
        {
            // Listeners are attached only to views that were found; a missing view leaves its
            // click method unreachable without an error.
            View view = leftBack;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.leftBack();
                    }

                }
                );
            }
        }
        {
            View view = walkAroundTV;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.walkAroundTV();
                    }

                }
                );
            }
        }
        {
            View view = registeredTV;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.registeredTV();
                    }

                }
                );
            }
        }
        {
            View view = forgetPasswordTV;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.forgetPasswordTV();
                    }

                }
                );
            }
        }
        {
            View view = passwordLoginTV;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.passwordLoginTV();
                    }

                }
                );
            }
        }
        {
            View view = verifyCodeLoginTV;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.verifyCodeLoginTV();
                    }

                }
                );
            }
        }
        {
            View view = showPassword;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.showPassword();
                    }

                }
                );
            }
        }
        {
            View view = verificationCodeBtn;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.verificationCodeBtn();
                    }

                }
                );
            }
        }
        {
            View view = loginBtn;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LoginActivity_.this.loginBtn();
                    }

                }
                );
            }
        }
        // init() runs last, so it can rely on every field above having been looked up.
        init();
    }

    /**
     * Holds at most one fragment: the Context constructor sets neither field, and each fragment
     * constructor sets only its own.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity is the context for building the intent, while the fragment
            // itself is kept to start it.
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a framework fragment, then an Activity
            // context; the result then returns to whichever of these started the activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so it falls back to a
                        // plain start and the request code is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned PostActivityStarter wraps the builder's context for any follow-up call.
            return new PostActivityStarter(context);
        }

    }

}
