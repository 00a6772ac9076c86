/*
 * Subclass of InputPasswordActivity that inflates activity_input_password, binds its views to the
 * parent's public fields, routes clicks to the parent's methods and then calls init. Each
 * setContentView overload forwards to getDelegate() and then notifies this instance's
 * OnViewChangedNotifier, which leads to onViewChanged. The static intent factories return an
 * IntentBuilder_ that starts this screen from a Context, a framework Fragment or a support
 * Fragment.
 */
package com.mimefen.lxlife.ui.login.activity;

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
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InputPasswordActivity_
    extends InputPasswordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier through which onViewChanged is reached whenever the content view is
     * set.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While super.onCreate runs, the static notifier is swapped for this instance's one so
        // that the registration in init_ lands on it. The previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so view binding and init run once
        // the base creation has finished.
        setContentView(R.layout.activity_input_password);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        // Notifying after the delegate has installed the view lets onViewChanged look up the new
        // children.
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id absent from the layout yields null. The blocks below then skip that view's
        // listener, but init still uses phone, password and finishBtn directly.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        phone = ((TextView) hasViews.internalFindViewById(R.id.phone));
        forgetTV = ((TextView) hasViews.internalFindViewById(R.id.forgetTV));
        finishBtn = ((Button) hasViews.internalFindViewById(R.id.finishBtn));
        password = ((EditText) hasViews.internalFindViewById(R.id.password));
        showPassword = ((ImageView) hasViews.internalFindViewById(R.id.showPassword));
        {
            // Each block forwards a click to the parent method with the same name as the field.
            View view = leftBack;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        leftBack();
                    }

                }
                );
            }
        }
        {
            View view = forgetTV;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        forgetTV();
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
                        showPassword();
                    }

                }
                );
            }
        }
        {
            View view = finishBtn;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        finishBtn();
                    }

                }
                );
            }
        }
        // init runs last so that phone, password and finishBtn are already assigned. Another
        // setContentView call would bind the views again and run init again.
        init();
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException at the
        // caller's cast, not here.
        return ((T) findViewById(id));
    }

    /**
     * Returns a launcher based on a Context. startForResult later decides how the result is
     * routed.
     */
    public static InputPasswordActivity_.IntentBuilder_ intent(Context context) {
        return new InputPasswordActivity_.IntentBuilder_(context);
    }

    public static InputPasswordActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new InputPasswordActivity_.IntentBuilder_(supportFragment);
    }

    public static InputPasswordActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new InputPasswordActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<InputPasswordActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used;
         * both stay null for a plain Context.
         */
        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, InputPasswordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context for building the intent.
            super(fragment.getActivity(), InputPasswordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InputPasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence over a framework fragment, which takes
            // precedence over an Activity context. The result therefore goes back to whichever one
            // starts the screen.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so the request
                        // code is dropped and the screen is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context and can be used for follow-up actions
            // after launch.
            return new PostActivityStarter(context);
        }

    }

}
