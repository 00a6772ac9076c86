/*
 * Subclass built on AndroidAnnotations that gives BindPhoneActivity its layout, view fields and
 * click wiring, and then calls its init. onCreate ties the instance to a private notifier while
 * the parent's onCreate runs. Each setContentView overload fires that notifier, so onViewChanged
 * binds the back button, the phone field and the code button. IntentBuilder_ starts this subclass
 * from a context or from either kind of fragment, and routes results back to whichever started it.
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

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindPhoneActivity_
    extends BindPhoneActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance, which the setContentView overloads fire.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 在父类 onCreate 期间临时替换当前的通知器
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call fires onViewChanged, so the fields, the listeners and the parent's init all
        // happen after the parent's onCreate.
        setContentView(R.layout.activity_bind_phone);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload sets content through the delegate and then rebinds. Calling it again also
        // reruns init on the new views.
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

    public static BindPhoneActivity_.IntentBuilder_ intent(Context context) {
        return new BindPhoneActivity_.IntentBuilder_(context);
    }

    public static BindPhoneActivity_.IntentBuilder_ intent(android.support.v4 .app.Fragment supportFragment) {
        return new BindPhoneActivity_.IntentBuilder_(supportFragment);
    }

    public static BindPhoneActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BindPhoneActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T is inferred from the assignment target, and a missing id yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        phone = ((EditText) hasViews.internalFindViewById(R.id.phone));
        verificationCodeBtn = ((Button) hasViews.internalFindViewById(R.id.verificationCodeBtn));
        // A view absent from the layout is left null and gets no listener. Clicks forward to the
        // parent's handler methods.
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BindPhoneActivity_.this.leftBack();
                }

            }
            );
        }
        if (verificationCodeBtn!= null) {
            verificationCodeBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BindPhoneActivity_.this.verificationCodeBtn();
                }

            }
            );
        }
        // This is the last step, since init adds a watcher to phone and toggles
        // verificationCodeBtn, and both are bound above.
        init();
    }

    /**
     * Builds the intent that starts this activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, BindPhoneActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context and remembers the fragment for
         * startForResult.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BindPhoneActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BindPhoneActivity_.class);
            fragment_ = fragment;
        }

        /**
         * A support fragment wins over a platform fragment, which wins over an Activity context.
         * With a non-Activity context there is nowhere to deliver a result, so the intent is
         * started plainly and requestCode is ignored.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
