/*
 * Subclass of LostOrderActivity that inflates activity_lost_order, assigns the parent's public
 * view fields and connects click handlers. onCreate makes this activity's notifier current,
 * registers the activity, and restores the previous notifier before setting the layout. The
 * setContentView call fires the notifier, and onViewChanged then runs the lookups, wires six views
 * to the parent's same-named methods, and calls the parent's init(). IntentBuilder_ lets callers
 * start this subclass from a context or from either kind of fragment.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LostOrderActivity_
        extends LostOrderActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Listeners are added only while this notifier is current, which happens during onCreate.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    /**
     * Launches aim at this subclass, since the parent alone never binds its views.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass is created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must come before the restore, because registration goes to the current notifier;
        // otherwise onViewChanged would not run and the parent's fields would stay null.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call, through the override below, is what triggers binding and then init().
        setContentView(R.layout.activity_lost_order);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after installing the view, so setting content again repeats the
        // lookups and calls init() again, which in the parent adds a second TextWatcher to
        // numberET.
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
    public <T extends View> T internalFindViewById(int id) {
        // findViewById returns null for an id not in the layout, which the guards below handle.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume each id has this widget type in activity_lost_order; a mismatch throws
        // ClassCastException here.
        leftBack = (ImageButton) hasViews.internalFindViewById(R.id.leftBack);
        titleTV = (TextView) hasViews.internalFindViewById(R.id.titleTV);
        submitTV = (TextView) hasViews.internalFindViewById(R.id.submitTV);
        promptTV = (TextView) hasViews.internalFindViewById(R.id.promptTV);
        numberET = (EditText) hasViews.internalFindViewById(R.id.numberET);
        deleteImg = (ImageView) hasViews.internalFindViewById(R.id.deleteImg);
        taobaoRL = (RelativeLayout) hasViews.internalFindViewById(R.id.taobaoRL);
        tianmaoRL = (RelativeLayout) hasViews.internalFindViewById(R.id.tianmaoRL);
        jingdongRL = (RelativeLayout) hasViews.internalFindViewById(R.id.jingdongRL);
        pinduoduoRL = (RelativeLayout) hasViews.internalFindViewById(R.id.pinduoduoRL);
        backBtn = (Button) hasViews.internalFindViewById(R.id.backBtn);
        mainLL = (LinearLayout) hasViews.internalFindViewById(R.id.mainLL);
        finishLL = (LinearLayout) hasViews.internalFindViewById(R.id.finishLL);
        // Only six bound views get click listeners here; numberET receives its listeners later in
        // the parent's init().
        if (leftBack != null) {
            leftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    leftBack();
                }
            });
        }
        if (submitTV != null) {
            submitTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitTV();
                }
            });
        }
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backBtn();
                }
            });
        }
        if (taobaoRL != null) {
            taobaoRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    taobaoRL();
                }
            });
        }
        if (tianmaoRL != null) {
            tianmaoRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tianmaoRL();
                }
            });
        }
        if (jingdongRL != null) {
            jingdongRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jingdongRL();
                }
            });
        }
        // Must stay last, since the parent's init() uses promptTV and numberET right away and
        // would fail on null fields if called earlier.
        init();
    }

    /**
     * Exactly one of fragment_ and fragmentSupport_ is set by the fragment constructors, and
     * neither is set by the context one.
     */
    public static class IntentBuilder_
            extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LostOrderActivity_.class);
        }

        /**
         * The host activity becomes the context, and the fragment is kept to receive results.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LostOrderActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LostOrderActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Order of preference: support fragment, platform fragment, Activity context, then a plain
         * start that discards requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // With a context that is not an Activity, for example an application context, the
                // screen opens but returns no result.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }

}
