/*
 * Subclass built on AndroidAnnotations that turns BindInviteCodeActivity into a working screen. It
 * inflates the layout, fills the view fields and wires the three buttons to their handler methods,
 * and only then calls init. onCreate registers the instance with its own notifier, and each
 * setContentView overload fires that notifier, which calls onViewChanged. The static intent
 * methods return an IntentBuilder_ that starts this subclass from a context, a support fragment or
 * a platform fragment.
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
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindInviteCodeActivity_
    extends BindInviteCodeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that every setContentView overload below uses to trigger
     * onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 在父类 onCreate 期间临时替换当前的通知器
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the restore triggers onViewChanged, so view binding and init run here,
        // after the parent's onCreate.
        setContentView(R.layout.activity_bind_invite_code);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout goes through the activity's delegate. The notifier then rebinds fields and
        // listeners and runs init again for the new content.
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

    public static BindInviteCodeActivity_.IntentBuilder_ intent(Context context) {
        return new BindInviteCodeActivity_.IntentBuilder_(context);
    }

    public static BindInviteCodeActivity_.IntentBuilder_ intent(android.support.v4 .app.Fragment supportFragment) {
        return new BindInviteCodeActivity_.IntentBuilder_(supportFragment);
    }

    public static BindInviteCodeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BindInviteCodeActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast, so the caller's expected type decides T. findViewById yields
        // null for an id that is not in the layout.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        inviteCode = ((EditText) hasViews.internalFindViewById(R.id.inviteCode));
        selectBtn = ((Button) hasViews.internalFindViewById(R.id.selectBtn));
        bandBtn = ((Button) hasViews.internalFindViewById(R.id.bandBtn));
        userName = ((TextView) hasViews.internalFindViewById(R.id.userName));
        userImg = ((CircleImageView) hasViews.internalFindViewById(R.id.userImg));
        // Listeners are attached only to views found in the layout, and each click calls the
        // matching parent method through the outer instance.
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BindInviteCodeActivity_.this.leftBack();
                }

            }
            );
        }
        if (selectBtn!= null) {
            selectBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BindInviteCodeActivity_.this.selectBtn();
                }

            }
            );
        }
        if (bandBtn!= null) {
            bandBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BindInviteCodeActivity_.this.bandBtn();
                }

            }
            );
        }
        // init runs last because it reads the intent and attaches a watcher to inviteCode, which
        // needs the fields set above.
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
            super(context, BindInviteCodeActivity_.class);
        }

        /**
         * The fragment constructors take the host activity as the context and keep the fragment,
         * so the result can be routed back to it.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BindInviteCodeActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BindInviteCodeActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Starts through the support fragment first, then the platform fragment, then an Activity
         * context, so the result goes to whichever started it. A plain Context cannot receive
         * results, so it falls back to startActivity and the request code is dropped.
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
