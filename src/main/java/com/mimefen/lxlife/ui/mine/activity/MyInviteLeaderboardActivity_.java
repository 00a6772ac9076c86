/*
 * Subclass of MyInviteLeaderboardActivity that binds its view fields by id and wires the
 * back-button click before running init. onCreate briefly installs onViewChangedNotifier_ as the
 * current notifier, so init_ registers this activity as its listener. Each setContentView overload
 * then fires that notifier, which calls onViewChanged to look up every view field and call init.
 * The nested IntentBuilder_ starts the activity from a Context, a framework Fragment or a support
 * Fragment.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyInviteLeaderboardActivity_
    extends MyInviteLeaderboardActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; every setContentView overload fires it, so onViewChanged runs only
     * after the layout exists.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static MyInviteLeaderboardActivity_.IntentBuilder_ intent(Context context) {
        return new MyInviteLeaderboardActivity_.IntentBuilder_(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: a view of the wrong class shows up as a ClassCastException at the
        // assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must happen before init_ so the registration lands on this instance's notifier.
        // The previous notifier is restored after super.onCreate, leaving it as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged, so the view fields are set only from this point
        // on. init runs from there, not from onCreate directly.
        setContentView(R.layout.activity_invite_leaderboard);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        timeTV = ((TextView) hasViews.internalFindViewById(R.id.timeTV));
        topView = ((TextView) hasViews.internalFindViewById(R.id.topView));
        todaysNum = ((TextView) hasViews.internalFindViewById(R.id.todaysNum));
        totalNum = ((TextView) hasViews.internalFindViewById(R.id.totalNum));
        userName = ((TextView) hasViews.internalFindViewById(R.id.userName));
        rankingTV = ((TextView) hasViews.internalFindViewById(R.id.rankingTV));
        leaderboardRV = ((RecyclerView) hasViews.internalFindViewById(R.id.leaderboardRV));
        userImg = ((CircleImageView) hasViews.internalFindViewById(R.id.userImg));
        // If the layout has no leftBack view, the back click is simply not wired.
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(android.view.View view) {
                    leftBack();
                }

            }
            );
        }
        // init runs after every binding. Calling any setContentView overload again rebinds the
        // fields and runs init again, which creates a new presenter and sends a new rank request.
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        this.getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MyInviteLeaderboardActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new MyInviteLeaderboardActivity_.IntentBuilder_(fragment);
    }

    public static MyInviteLeaderboardActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new MyInviteLeaderboardActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void setContentView(View view) {
        this.getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        this.getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyInviteLeaderboardActivity_.IntentBuilder_>
    {

        public android.app.Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MyInviteLeaderboardActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), MyInviteLeaderboardActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyInviteLeaderboardActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the framework fragment, so the result goes
            // to that fragment; otherwise the context is used.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is not
                        // used and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
