/*
 * Subclass of the homepage screen that inflates its layout, binds fourteen view fields, attaches
 * handlers to the back and more buttons and then calls init. During super.onCreate this activity's
 * own OnViewChangedNotifier is the current one, so init_ registers the activity on it. Afterwards,
 * every setContentView overload notifies that notifier, which calls onViewChanged. Because init
 * runs at the end of onViewChanged, the status-bar spacer, image, list and refresh layout are
 * already bound when init uses them. IntentBuilder_ starts the screen from a Context or from a
 * support or platform Fragment.
 */
package com.mimefen.lxlife.ui.watch.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserHomepageActivity_
        extends UserHomepageActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity as a listener in init_. It is fired after each content view is set,
     * which is how onViewChanged and init get called.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap ensures that registration during init_ goes to this activity's notifier. It is
        // undone right after super.onCreate so nothing created later registers here by accident.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still notifies onViewChangedNotifier_
        // directly, so the fields are bound and init runs from this call.
        setContentView(R.layout.activity_user_homepage_activity);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        // Every overload sets the view first and notifies second; reversing that order would make
        // the lookups in onViewChanged find nothing.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which during onCreate is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups go through this activity's own content view.
        return findViewById(id);
    }

    public static UserHomepageActivity_.IntentBuilder_ intent(Context context) {
        return new UserHomepageActivity_.IntentBuilder_(context);
    }

    /**
     * The fragment overloads take the fragment's host activity as the context and keep the
     * fragment so a result can return to it.
     */
    public static UserHomepageActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new UserHomepageActivity_.IntentBuilder_(fragment);
    }

    public static UserHomepageActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new UserHomepageActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null, and init uses topView, userImg,
        // smartRefreshLayout and broadcastRV without checking.
        topView = ((TextView) hasViews.internalFindViewById(R.id.topView));
        VIPTV = ((TextView) hasViews.internalFindViewById(R.id.VIPTV));
        userName = ((TextView) hasViews.internalFindViewById(R.id.userName));
        broadcastNum = ((TextView) hasViews.internalFindViewById(R.id.broadcastNum));
        attentionNum = ((TextView) hasViews.internalFindViewById(R.id.attentionNum));
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        more = ((ImageButton) hasViews.internalFindViewById(R.id.more));
        userImg = ((ImageView) hasViews.internalFindViewById(R.id.userImg));
        moreUserImg = ((ImageView) hasViews.internalFindViewById(R.id.moreUserImg));
        noDataImg = ((ImageView) hasViews.internalFindViewById(R.id.noDataImg));
        userImg2 = ((CircleImageView) hasViews.internalFindViewById(R.id.userImg2));
        attentionUserLL = ((LinearLayout) hasViews.internalFindViewById(R.id.attentionUserLL));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        broadcastRV = ((RecyclerView) hasViews.internalFindViewById(R.id.broadcastRV));
        View view_leftBack = hasViews.internalFindViewById(R.id.leftBack);
        // The back and more buttons are looked up a second time for the click wiring, and a
        // missing button simply gets no listener.
        if (view_leftBack!= null) {
            view_leftBack.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    leftBack();
                }
            }
            );
        }
        View view_more = hasViews.internalFindViewById(R.id.more);
        if (view_more!= null) {
            view_more.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    // Routed to more(), which has an empty body in the base class.
                    more();
                }
            }
            );
        }
        // Called last, after all fields and listeners are in place, because init starts the
        // requests and their callbacks write into these views.
        init();
    }

    /**
     * Builds the launch intent; the fragment fields decide which object receives
     * startActivityForResult.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<UserHomepageActivity_.IntentBuilder_> {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, UserHomepageActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UserHomepageActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), UserHomepageActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment wins over the platform fragment, and both win over the context,
            // so the result goes back to the fragment that built the intent.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context, the screen is started without a result, and
                        // requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a PostActivityStarter built on the same context.
            return new PostActivityStarter(context);
        }

    }

}
