/*
 * Adds view binding and launch helpers to ModifyPassWordActivity using AndroidAnnotations'
 * OnViewChangedNotifier. onCreate registers this activity on its own notifier, runs the base
 * onCreate and then inflates activity_modify_pass_word. The setContentView overloads forward to
 * the delegate and fire the notifier, which calls onViewChanged. That method fills the nine
 * inherited view fields, wires five click handlers to the base-class actions and calls init()
 * last, so the preferences helper and presenter are created only after the views exist. The nested
 * IntentBuilder_ launches ModifyPassWordActivity_ from a Context or from a Fragment of either
 * kind.
 */
package com.mimefen.lxlife.ui.mine.activity;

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

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyPassWordActivity_ extends ModifyPassWordActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity alone. The three setContentView overloads notify it directly, and it
     * reaches onViewChanged only because init_ registered this activity on it during onCreate.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Static factories for opening the password screen. Which overload is used decides where a
     * result is delivered when the screen is started for a result.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Adds this activity as a listener of the current notifier. onCreate makes
     * onViewChangedNotifier_ current just before this call; without that, the views would never be
     * bound.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class is created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged through the instance notifier, even though the
        // previous current notifier has already been restored.
        setContentView(R.layout.activity_modify_pass_word);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field gets null if the layout has no matching id. A view of another type throws
        // ClassCastException at the cast here, since the generic lookup itself checks nothing.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        oldPassWord = ((EditText) hasViews.internalFindViewById(R.id.oldPassWord));
        passWord = ((EditText) hasViews.internalFindViewById(R.id.passWord));
        insurePassword = ((EditText) hasViews.internalFindViewById(R.id.insurePassword));
        // verificationCodeBtn is bound but gets no click listener in this method; in the base
        // class it is only passed to the countdown timer.
        verificationCodeBtn = ((Button) hasViews.internalFindViewById(R.id.verificationCodeBtn));
        insureBtn = ((Button) hasViews.internalFindViewById(R.id.insureBtn));
        showPassword = ((ImageView) hasViews.internalFindViewById(R.id.showPassword));
        showPassword1 = ((ImageView) hasViews.internalFindViewById(R.id.showPassword1));
        showPassword2 = ((ImageView) hasViews.internalFindViewById(R.id.showPassword2));
        {
            // A click listener is added only when the lookup finds the view; without one, the
            // click does nothing rather than crashing.
            View view = hasViews.internalFindViewById(R.id.leftBack);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ModifyPassWordActivity_.this.leftBack();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.insureBtn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Starts the validation chain in ModifyPassWordActivity. The three
                        // show-password handlers below each drive the tag toggle there for a
                        // different field.
                        ModifyPassWordActivity_.this.insureBtn();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.showPassword);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ModifyPassWordActivity_.this.showPassword();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.showPassword1);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ModifyPassWordActivity_.this.showPassword1();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.showPassword2);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ModifyPassWordActivity_.this.showPassword2();
                    }

                });
            }
        }
        // Called after every field and listener is in place. A later setContentView call would
        // bind the views again, add new listeners and create a new presenter through init().
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects; a mismatch shows up only where the
        // result is used.
        return ((T)findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Notifying after the delegate inflates is what fills the fields. In the opposite order,
        // the lookups would run against a view tree that does not exist yet.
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
     * Builds the Intent for ModifyPassWordActivity_. A fragment passed in is kept so that
     * startForResult can route the result back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ModifyPassWordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The Intent's context is the fragment's host activity, taken when the builder is
            // constructed.
            super(fragment.getActivity(), ModifyPassWordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ModifyPassWordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch priority: support fragment, platform fragment, then ActivityCompat for an
            // Activity context. Any other Context falls back to startActivity, where requestCode
            // is not used and no result is returned.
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
            // A new PostActivityStarter on the same context is returned whichever launch path was
            // taken.
            return new PostActivityStarter(context);
        }

    }

}
