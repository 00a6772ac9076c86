/*
 * Subclass of MyInviteActivity that is the class actually launched. It sets the activity_my_invite
 * layout, fills the parent's view fields (back button, list, count texts, refresh layout,
 * placeholder and poster image), attaches two click listeners, and then calls the parent's init().
 * onCreate makes onViewChangedNotifier_ current around the parent's onCreate so init_ can register
 * on it. Each setContentView overload fires the notifier, and the notifier calls onViewChanged.
 * IntentBuilder_ starts this subclass from a context, a platform fragment or a support fragment.
 */
package com.mimefen.lxlife.ui.mine.activity;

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
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyInviteActivity_ extends MyInviteActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This activity listens on this notifier. Firing it from setContentView is what binds the
     * views and then runs init().
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyInviteActivity_() {
    }

    /**
     * Registers on whatever notifier is current at the time; onCreate makes that
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each intent overload targets MyInviteActivity_, not the parent, so the launched screen gets
     * the view binding and listeners below.
     */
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
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap surrounds only the parent's onCreate, and the previous notifier is
        // restored before the layout is set. setContentView then fires onViewChanged, which ends
        // by calling init().
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_invite);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field the parent's init and callbacks use is assigned here. A missing id leaves
        // that field null, and for the two clickable views the listener is then skipped.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        inviteRV = ((RecyclerView) hasViews.internalFindViewById(R.id.inviteRV));
        todaysNum = ((TextView) hasViews.internalFindViewById(R.id.todaysNum));
        totalNum = ((TextView) hasViews.internalFindViewById(R.id.totalNum));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        inviteImg = ((ImageView) hasViews.internalFindViewById(R.id.inviteImg));
        if (leftBack != null) {
            leftBack.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    leftBack();
                }

            }
);
        }
        // A tap on the invite image calls the parent's inviteImg, which opens the invite poster
        // screen.
        if (inviteImg != null) {
            inviteImg.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    inviteImg();
                }

            }
);
        }
        // init() must come after the assignments above, because it immediately configures inviteRV
        // and smartRefreshLayout.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is installed before notifying, so the lookups in onViewChanged find its
        // views.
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

    /**
     * Holds at most one fragment: fragment_ for a platform fragment or fragmentSupport_ for a
     * support fragment, depending on the constructor. Its results go back to that fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyInviteActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MyInviteActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyInviteActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            return new PostActivityStarter(context);
        }

    }

}
