/*
 * An activity subclass that binds FriendShopActivity's views and click handlers through
 * AndroidAnnotations' view-change notifier and offers an intent builder for launching it. onCreate
 * registers this activity with its own notifier and then sets the activity_friend_shop layout.
 * Each setContentView overload then fires the notifier, so onViewChanged finds the six widgets by
 * id, attaches the back and invite handlers and calls init(). The nested builder starts the
 * activity from a context, a support fragment or a platform fragment.
 */
package com.mimefen.lxlife.ui.shop.activity;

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
import android.widget.LinearLayout;

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendShopActivity_
    extends FriendShopActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance and fires directly from each setContentView overload, so it still
     * works after onCreate has restored the previous global notifier.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration goes to whichever notifier is current, so it must happen while
        // onViewChangedNotifier_ is installed.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the outer notifier before the layout is set; the later notification uses the
        // instance field directly, so this order does not lose it.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate has returned, so init() runs with the base
        // activity already created.
        setContentView(R.layout.activity_friend_shop);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // Each setContentView call rebinds all fields and runs init() again, so a second call
        // would create a new presenter and start another automatic refresh.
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks in the activity's whole window, so it returns null until a layout has been set.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids absent from the layout leave the matching field null, and the null checks below then
        // skip that click handler.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        friendRV = ((RecyclerView) hasViews.internalFindViewById(R.id.friendRV));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        inviteImg = ((ImageView) hasViews.internalFindViewById(R.id.inviteImg));
        endLL = ((LinearLayout) hasViews.internalFindViewById(R.id.endLL));
        // Only leftBack and inviteImg get click handlers, each forwarding to the
        // FriendShopActivity method with the same name as the view.
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendShopActivity_.this.leftBack();
                }

            }
            );
        }
        if (inviteImg!= null) {
            inviteImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FriendShopActivity_.this.inviteImg();
                }

            }
            );
        }
        // Runs after all six fields are bound, which init() needs because it configures friendRV
        // and smartRefreshLayout immediately.
        init();
    }

    /**
     * Usage example: intent(context).start() for a plain launch, or startForResult(code) when a
     * result is wanted.
     */
    public static FriendShopActivity_.IntentBuilder_ intent(Context context) {
        return new FriendShopActivity_.IntentBuilder_(context);
    }

    public static FriendShopActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new FriendShopActivity_.IntentBuilder_(supportFragment);
    }

    public static FriendShopActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new FriendShopActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FriendShopActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, according to which constructor was used;
         * startForResult checks the support fragment first.
         */
        public android.app.Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FriendShopActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment should be attached
            // when the builder is created.
            super(fragment.getActivity(), FriendShopActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), FriendShopActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Routing through the fragment delivers the result to that fragment's onActivityResult
            // rather than to its activity's.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Without either fragment, only an Activity context can receive a result.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context, such as an application context, starts the
                        // screen without a result, and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is created from the builder's context in all four branches.
            return new PostActivityStarter(context);
        }

    }

}
