/*
 * Subclass of BindCodeActivity that binds the activity_bind_code layout to the superclass's fields
 * and click handlers, and offers a builder for launching the screen. In onCreate it registers
 * itself with its own notifier, lets the superclass create itself, then sets the content view.
 * Each setContentView overload fires that notifier, which calls onViewChanged to look up the
 * views, attach click listeners and finally call init. Callers start the screen through the static
 * intent methods, whose builder launches from a support fragment, a framework fragment or a
 * context, in that order of preference.
 */
package com.mimefen.lxlife.ui.mine.activity;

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

public final class BindCodeActivity_ extends BindCodeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier whose listener is this activity, registered in init_; each
     * setContentView overload fires it after the content is set.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public BindCodeActivity_() {
    }

    /**
     * Registers on whichever notifier is current, so it must run after replaceNotifier in
     * onCreate; otherwise onViewChanged would never reach this activity.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Unchecked cast to whatever type the caller assigns to; findViewById returns null when the
     * layout lacks the id, which onViewChanged guards against.
     */
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Order matters: the listener is registered before the superclass is created, and the previous
     * notifier is restored so objects created later do not bind to this activity. The layout is
     * set last, so onViewChanged, and with it init, runs only after the superclass creation is
     * complete.
     */
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is the current one while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bind_code);
    }

    public void onViewChanged(HasViews hasViews) {
        // Any of these lookups can be null if the layout lacks the id; listeners are attached only
        // to views that were found.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        code = ((EditText) hasViews.internalFindViewById(R.id.code));
        bindBtn = ((Button) hasViews.internalFindViewById(R.id.bindBtn));
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    BindCodeActivity_.this.leftBack();
                }

            });
        }
        if (bindBtn!= null) {
            bindBtn.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    BindCodeActivity_.this.bindBtn();
                }

            });
        }
        // Runs last so that init can rely on the fields bound above.
        init();
    }

    public void setContentView(int layoutResID) {
        // Because this goes through the delegate and then notifies, any later call to this
        // overload binds the fields again and calls init again.
        super.getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public void setContentView(View view) {
        super.getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, BindCodeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BindCodeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BindCodeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A support fragment wins over a framework fragment, which wins over an activity context;
         * from a plain non-activity context the screen is only started, so no result for
         * requestCode comes back.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof android.app.Activity) {
                        ActivityCompat.startActivityForResult(((android.app.Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
