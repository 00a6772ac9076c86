/*
 * Subclass that inflates the login-choice layout, copies its views into the parent's fields,
 * attaches click handlers that call the parent's methods of the same names, and then calls init().
 * onCreate swaps in this instance's OnViewChangedNotifier while init_ registers the listener and
 * super.onCreate runs. It then restores the previous notifier and sets the content view. Each
 * setContentView overload forwards to the delegate and fires the notifier, which leads to
 * onViewChanged and from there to binding and init(). IntentBuilder_ builds intents for this class
 * from a context, a platform fragment or a support fragment.
 */
package com.mimefen.lxlife.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseLoginActivity_
        extends ChooseLoginActivity
        implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this swap makes it land
        // on onViewChangedNotifier_. The previous notifier it returns is put back right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Content is set only after super.onCreate and the notifier restore. This call fires
        // onViewChanged, which binds the views and calls init().
        setContentView(com.mimefen.lxlife.R.layout.activity_choose_login);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Without this notify, views set through this overload would stay unbound and init() would
        // never run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets the caller assign the result to any View subtype. A mismatch
        // between the id and the expected type fails at the caller's cast.
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null when the layout has no view with that id. The field then stays
        // null, and the guarded listener below is skipped.
        leftBack = ((ImageButton) hasViews.internalFindViewById(com.mimefen.lxlife.R.id.leftBack));
        closeImg = ((ImageButton) hasViews.internalFindViewById(com.mimefen.lxlife.R.id.closeImg));
        checkLL = ((LinearLayout) hasViews.internalFindViewById(com.mimefen.lxlife.R.id.checkLL));
        otherLL = ((RelativeLayout) hasViews.internalFindViewById(com.mimefen.lxlife.R.id.otherLL));
        registrationAgreementTV = ((TextView) hasViews.internalFindViewById(com.mimefen.lxlife.R.id.registrationAgreementTV));
        privacyPolicyTV = ((TextView) hasViews.internalFindViewById(com.mimefen.lxlife.R.id.privacyPolicyTV));
        check = ((CheckBox) hasViews.internalFindViewById(com.mimefen.lxlife.R.id.check));
        phone = ((EditText) hasViews.internalFindViewById(com.mimefen.lxlife.R.id.phone));
        verificationCodeBtn = ((Button) hasViews.internalFindViewById(com.mimefen.lxlife.R.id.verificationCodeBtn));
        // wxImg and pwImg are kept only as locals for wiring clicks. The parent's wxImg and pwImg
        // fields are filled separately by init(), which searches inside otherLL.
        View view_wxImg = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.wxImg);
        View view_pwImg = hasViews.internalFindViewById(com.mimefen.lxlife.R.id.pwImg);
        // Each handler only forwards to the parent method of the same name, so changes to click
        // behaviour belong there.
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    leftBack();
                }

            }
            );
        }
        if (closeImg!= null) {
            closeImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    closeImg();
                }

            }
            );
        }
        if (checkLL!= null) {
            checkLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    checkLL();
                }

            }
            );
        }
        if (verificationCodeBtn!= null) {
            verificationCodeBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    verificationCodeBtn();
                }

            }
            );
        }
        if (view_wxImg!= null) {
            view_wxImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    wxImg();
                }

            }
            );
        }
        if (view_pwImg!= null) {
            view_pwImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    pwImg();
                }

            }
            );
        }
        if (registrationAgreementTV!= null) {
            registrationAgreementTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    registrationAgreementTV();
                }

            }
            );
        }
        if (privacyPolicyTV!= null) {
            privacyPolicyTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    privacyPolicyTV();
                }

            }
            );
        }
        // init() runs after every field is assigned and every listener attached, since it reads
        // otherLL, phone and verificationCodeBtn and starts the button disabled.
        init();
    }

    /**
     * These three overloads only choose the builder constructor. The fragment forms keep the
     * fragment so a later startForResult can send the result back to it.
     */
    public static ChooseLoginActivity_.IntentBuilder_ intent(Context context) {
        return new ChooseLoginActivity_.IntentBuilder_(context);
    }

    public static ChooseLoginActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ChooseLoginActivity_.IntentBuilder_(fragment);
    }

    public static ChooseLoginActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ChooseLoginActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ChooseLoginActivity_.IntentBuilder_>
    {

        public android.app.Fragment fragment_;
        public Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChooseLoginActivity_.class);
        }

        /**
         * The fragment's host activity becomes the builder's context.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ChooseLoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChooseLoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order is support fragment, then platform fragment, then Activity context,
            // then plain Context. Only the last cannot deliver a result, so it uses startActivity
            // and drops requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
