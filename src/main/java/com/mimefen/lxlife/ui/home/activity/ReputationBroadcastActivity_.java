/*
 * Subclass of ReputationBroadcastActivity that sets the list layout and binds the parent's five
 * view fields. It routes the back and release buttons to leftBack() and releaseImg(), and provides
 * intent builders to launch the screen. onCreate makes this instance's notifier current while
 * init_ registers the listener and super.onCreate runs, then restores the previous notifier and
 * sets the layout. That setContentView call fires onViewChanged, which ends with the parent's
 * init() and so with the first automatic refresh.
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
import android.widget.ImageView;

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReputationBroadcastActivity_
    extends ReputationBroadcastActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * setContentView fires this notifier; init_ registers this activity on it during onCreate.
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
        // The notifier swap must wrap init_ so the registration lands on this instance's notifier.
        // Because setContentView follows super.onCreate, the parent's init() sees a fully created
        // activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_reputation_broadcast);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // After the delegate sets the content, listeners rebind the views. Calling any overload
        // again re-runs init(), which builds a new presenter and starts another automatic refresh.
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
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The parent's init() and response handlers use broadcastRV, smartRefreshLayout and
        // noDataImg without null checks, so the layout has to provide these ids.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        releaseImg = ((ImageButton) hasViews.internalFindViewById(R.id.releaseImg));
        broadcastRV = ((RecyclerView) hasViews.internalFindViewById(R.id.broadcastRV));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReputationBroadcastActivity_.this.leftBack();
                }

            }

            );
        }
        if (releaseImg!= null) {
            releaseImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReputationBroadcastActivity_.this.releaseImg();
                }

            }

            );
        }
        // init() comes after binding because it configures broadcastRV and smartRefreshLayout
        // straight away.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder <ReputationBroadcastActivity_.IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ReputationBroadcastActivity_.class);
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context.
         * A non-activity context starts the screen without a result, so no onActivityResult
         * follows.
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

        public IntentBuilder_(Fragment fragment) {
            // The context comes from the fragment's host activity; keeping the fragment lets the
            // result reach the fragment's own onActivityResult.
            super(fragment.getActivity(), ReputationBroadcastActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ReputationBroadcastActivity_.class);
            fragmentSupport_ = fragment;
        }

    }

}
