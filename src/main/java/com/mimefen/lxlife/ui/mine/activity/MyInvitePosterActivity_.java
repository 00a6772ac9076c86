/*
 * Turns MyInvitePosterActivity into a launchable screen whose views and click handlers are bound
 * through the AndroidAnnotations view-change notifier. onCreate registers this object as a
 * listener and then inflates activity_my_invite_poster. Each setContentView overload fires
 * notifyViewChanged, which runs onViewChanged: it looks up the views, attaches click handlers that
 * forward to the same-named superclass methods, and finally calls init(). IntentBuilder_ builds
 * the Intent for this class and picks the start call that suits the caller, whether a Context, a
 * framework Fragment or a support Fragment.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.my.gallery.views.BannerViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyInvitePosterActivity_
    extends MyInvitePosterActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one, so the registration done
        // in init_ lands on it. The previous notifier is put back right after super.onCreate, so
        // the current notifier is unchanged for other objects.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored. This call goes through the
        // override below, which triggers onViewChanged and therefore init().
        setContentView(R.layout.activity_my_invite_poster);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because every content change notifies, each setContentView call rebinds all view fields
        // and runs init() again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type, so a view of a different class under that id
        // throws ClassCastException. An id absent from the layout leaves the field null.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        leaderboardTV = ((TextView) hasViews.internalFindViewById(R.id.leaderboardTV));
        ruleTV = ((TextView) hasViews.internalFindViewById(R.id.ruleTV));
        shareImg = ((ImageView) hasViews.internalFindViewById(R.id.shareImg));
        shareLink = ((ImageView) hasViews.internalFindViewById(R.id.shareLink));
        posterImg = ((ImageView) hasViews.internalFindViewById(R.id.posterImg));
        posterLL = ((LinearLayout) hasViews.internalFindViewById(R.id.posterLL));
        userImage = ((CircleImageView) hasViews.internalFindViewById(R.id.userImage));
        bannerView = ((BannerViewPager) hasViews.internalFindViewById(R.id.bannerView));
        {
            View view = leftBack;
            // The null check skips wiring when the layout lacks this id, so a missing view gets no
            // listener instead of crashing. The four blocks below follow the same pattern.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyInvitePosterActivity_.this.leftBack();
                    }

                }
                );
            }
        }
        {
            View view = leaderboardTV;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyInvitePosterActivity_.this.leaderboardTV();
                    }

                }
                );
            }
        }
        {
            View view = ruleTV;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyInvitePosterActivity_.this.ruleTV();
                    }

                }
                );
            }
        }
        {
            View view = shareImg;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyInvitePosterActivity_.this.shareImg();
                    }

                }
                );
            }
        }
        {
            View view = shareLink;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MyInvitePosterActivity_.this.shareLink();
                    }

                }
                );
            }
        }
        // init() runs last, so every view field has already been assigned when it executes.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever type the caller expects. findViewById returns null for an id
        // not in the current content view.
        return ((T) findViewById(id));
    }

    /**
     * Entry point for launching this screen, for example intent(context).start(). The three
     * overloads differ only in which caller the builder remembers for startForResult.
     */
    public static MyInvitePosterActivity_.IntentBuilder_ intent(Context context) {
        return new MyInvitePosterActivity_.IntentBuilder_(context);
    }

    public static MyInvitePosterActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MyInvitePosterActivity_.IntentBuilder_(supportFragment);
    }

    public static MyInvitePosterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MyInvitePosterActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyInvitePosterActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, by the matching constructor. Both stay null when
         * the builder is built from a Context.
         */
        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MyInvitePosterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The launch context is whatever the fragment's getActivity() returns at the moment
            // the builder is created.
            super(fragment.getActivity(), MyInvitePosterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyInvitePosterActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in priority order: support fragment, then framework fragment,
            // then the Activity context. This way the result is delivered to whichever object
            // started the screen.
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
                        // A context that is not an Activity cannot receive a result, so the code
                        // falls back to a plain start and ignores requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
