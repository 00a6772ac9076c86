/*
 * Extends SearchRecordActivity so that leftBack, removeAllRecordTV and recordContentLL are bound
 * from the activity_search_record layout through the AndroidAnnotations view-change notifier. It
 * also offers an intent builder for launching the screen. onCreate registers this activity with
 * its own notifier, runs the parent's onCreate, restores the previous notifier and then sets the
 * layout. That setContentView call notifies onViewChanged, which looks up the three views, wires
 * the two click handlers and then calls init(). A picked entry or the clear code reaches a caller
 * only when the screen was started for a result through a fragment or an activity.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchRecordActivity_
        extends SearchRecordActivity
        implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the views are being registered
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // This must run while the swapped-in notifier is current. Otherwise this activity is never
        // told about its views and init() never runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, and through it init(), after super.onCreate has finished.
        setContentView(R.layout.activity_search_record);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Every setContentView overload rebinds the fields and calls init() again, which rereads
        // the preferences and rebuilds the history rows.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for ids that are not in the current layout.
        return this.findViewById(id);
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // recordContentLL must be found before init(), because initRecordHistory removes and adds
        // rows in it.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        removeAllRecordTV = ((TextView) hasViews.internalFindViewById(R.id.removeAllRecordTV));
        recordContentLL = ((LinearLayout) hasViews.internalFindViewById(R.id.recordContentLL));
        // Clicks forward to the parent's leftBack and removeAllRecordTV. A view missing from the
        // layout gets no handler.
        if (leftBack != null) {
            leftBack.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SearchRecordActivity_.this.leftBack();
                }
            });
        }
        if (removeAllRecordTV != null) {
            removeAllRecordTV.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SearchRecordActivity_.this.removeAllRecordTV();
                }
            });
        }
        // Runs only after binding, so initRecordHistory finds its container set.
        init();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        public android.app.Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchRecordActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), SearchRecordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SearchRecordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then an Activity context. A
            // plain Context starts the screen without a result, so the picked entry or code 10
            // would not be delivered.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
