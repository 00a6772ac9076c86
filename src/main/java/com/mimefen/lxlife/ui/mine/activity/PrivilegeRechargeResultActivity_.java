/*
 * Subclass that fills PrivilegeRechargeResultActivity's view fields from the
 * activity_privilege_recharge_result layout and connects insureImg's click to the parent method of
 * the same name. As in the other screens, onCreate registers this activity with its own notifier
 * around the parent's onCreate, then sets the content view, whose notify call runs onViewChanged.
 * onViewChanged binds the views and then calls init(), which reads the intent and starts the
 * pay-result request. The static intent() factories return IntentBuilder_ for launching from a
 * Context or either kind of Fragment.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrivilegeRechargeResultActivity_
        extends PrivilegeRechargeResultActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Fired by each setContentView overload; it is the only path by which onViewChanged, and
     * therefore init(), gets called.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ must happen while this notifier is current; the earlier notifier
        // is kept so it can be restored right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views and the payment request both wait for this call: no field is assigned and init()
        // has not run before it.
        setContentView(R.layout.activity_privilege_recharge_result);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Any later setContentView call repeats the binding and calls init() again, which would
        // send a second pay-result request.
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
        // An id missing from the layout leaves the field null; the parent's success callback
        // writes to loadingLL and the text views without null checks.
        loadingLL = (LinearLayout) hasViews.internalFindViewById(R.id.loadingLL);
        titleTV = (TextView) hasViews.internalFindViewById(R.id.titleTV);
        gradeTV = (TextView) hasViews.internalFindViewById(R.id.gradeTV);
        amountTV = (TextView) hasViews.internalFindViewById(R.id.amountTV);
        startTime = (TextView) hasViews.internalFindViewById(R.id.startTime);
        endTime = (TextView) hasViews.internalFindViewById(R.id.endTime);
        // finishImg is only assigned; no listener is attached to it here.
        finishImg = (ImageView) hasViews.internalFindViewById(R.id.finishImg);
        insureImg = (ImageView) hasViews.internalFindViewById(R.id.insureImg);
        {
            // Tapping insureImg calls the parent method, which sets RESULT_OK and finishes; the
            // null guard skips the listener if the view is absent.
            View view = insureImg;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PrivilegeRechargeResultActivity_.this.insureImg();
                    }

                }
                );
            }
        }
        // init() runs only after every field is assigned, which matters because it may finish the
        // activity or start the request whose success callback updates these views.
        init();
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // The type parameter is not checked here; the explicit casts in onViewChanged carry the
        // type check.
        return (T) findViewById(id);
    }

    /**
     * Use startForResult with a request code when the launching screen needs the RESULT_OK this
     * activity sets on confirmation.
     */
    public static PrivilegeRechargeResultActivity_.IntentBuilder_ intent(Context context) {
        return new PrivilegeRechargeResultActivity_.IntentBuilder_(context);
    }

    public static PrivilegeRechargeResultActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PrivilegeRechargeResultActivity_.IntentBuilder_(fragment);
    }

    public static PrivilegeRechargeResultActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new PrivilegeRechargeResultActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<PrivilegeRechargeResultActivity_.IntentBuilder_>
    {

        /**
         * Only one of these is set, by the matching constructor; both stay null for a
         * Context-based builder.
         */
        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PrivilegeRechargeResultActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PrivilegeRechargeResultActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PrivilegeRechargeResultActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes precedence, then the framework fragment, then an Activity
            // context; a non-Activity context falls back to startActivity, which ignores
            // requestCode and returns no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Holds the same context as the launch so the caller can chain further calls.
            return new PostActivityStarter(context);
        }

    }

}
