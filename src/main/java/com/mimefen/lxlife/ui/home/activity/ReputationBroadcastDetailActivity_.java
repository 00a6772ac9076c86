/*
 * Subclass of ReputationBroadcastDetailActivity that sets the detail layout, binds four views,
 * routes two clicks to parent methods named after their views, and provides intent builders.
 * onCreate makes this instance's notifier current during init_ and super.onCreate, then restores
 * the previous one. Its setContentView call then triggers onViewChanged, which binds the views and
 * calls init(). The list screen opens this activity with a plain Intent carrying the list,
 * position and tag extras rather than through IntentBuilder_.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReputationBroadcastDetailActivity_
    extends ReputationBroadcastDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * setContentView notifies this notifier, and that notification is what makes onViewChanged
     * run.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration only reaches this notifier because of the swap; restoring it before
        // setContentView leaves the previous notifier in place for whatever registers next.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_reputation_broadcast_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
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
        // Used during binding; gives null when the current layout has no view with that id.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's declared type; a null result only skips the click
        // wiring for that view below.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        topView = ((TextView) hasViews.internalFindViewById(R.id.topView));
        openDouyin = ((TextView) hasViews.internalFindViewById(R.id.openDouyin));
        broadcastRV = ((RecyclerView) hasViews.internalFindViewById(R.id.broadcastRV));
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReputationBroadcastDetailActivity_.this.leftBack();
                }

            }

            );
        }
        if (openDouyin!= null) {
            openDouyin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReputationBroadcastDetailActivity_.this.openDouyin();
                }

            }

            );
        }
        // Runs after all four fields are bound, so the parent's setup sees the list and text
        // views.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder <ReputationBroadcastDetailActivity_.IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ReputationBroadcastDetailActivity_.class);
        }

        /**
         * Uses the same order as the other screens' builders: support fragment, platform fragment,
         * then Activity context. Only these three paths deliver a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            return new PostActivityStarter(context);
        }

        /**
         * Builds the intent from the fragment's host activity and keeps the fragment so a result
         * returns to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ReputationBroadcastDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ReputationBroadcastDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

    }

}
