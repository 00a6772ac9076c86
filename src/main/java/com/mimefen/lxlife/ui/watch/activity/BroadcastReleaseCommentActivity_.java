/*
 * Subclass of the comment screen that inflates its layout, looks up its view fields, attaches the
 * two click handlers and only then calls init. onCreate makes this activity's
 * OnViewChangedNotifier the current one while the superclass is created, so the activity registers
 * itself as a listener on it. Each setContentView overload then fires onViewChanged, which binds
 * the fields, wires the clicks and runs init. The nested IntentBuilder_ starts the screen from a
 * Context or from either kind of Fragment, with or without a request code.
 */
package com.mimefen.lxlife.ui.watch.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BroadcastReleaseCommentActivity_
        extends BroadcastReleaseCommentActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_. It is notified on every setContentView call, so
     * fields are rebound whenever the content view is replaced.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current means the registerOnViewChangedListener call in init_ lands
        // here. The previous notifier is restored right after super.onCreate, so later
        // registrations elsewhere do not attach to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier has been restored. It still reaches onViewChangedNotifier_
        // directly and so triggers onViewChanged, which is where init actually runs.
        setContentView(R.layout.activity_broadcast_release_comment);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        // Notifying after the layout is set lets onViewChanged find the new views. The same
        // pattern is repeated in the two overloads below.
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
        // At this point the current notifier is onViewChangedNotifier_, because onCreate swapped
        // it in before calling this method.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged for every lookup, so ids resolve against this activity's content
        // view.
        return findViewById(id);
    }

    /**
     * Entry points for launching the screen: from a plain Context, or from a support or platform
     * Fragment. The fragment forms keep the fragment so a result can be delivered back to it.
     */
    public static BroadcastReleaseCommentActivity_.IntentBuilder_ intent(Context context) {
        return new BroadcastReleaseCommentActivity_.IntentBuilder_(context);
    }

    public static BroadcastReleaseCommentActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new BroadcastReleaseCommentActivity_.IntentBuilder_(fragment);
    }

    public static BroadcastReleaseCommentActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BroadcastReleaseCommentActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the layout leaves the matching field null; init and the handlers
        // later use contentET and contentNum without checks.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        releaseTV = ((TextView) hasViews.internalFindViewById(R.id.releaseTV));
        contentNum = ((TextView) hasViews.internalFindViewById(R.id.contentNum));
        contentET = ((EditText) hasViews.internalFindViewById(R.id.contentET));
        View view_leftBack = hasViews.internalFindViewById(R.id.leftBack);
        // Views are looked up again for the click wiring, and a missing view simply gets no
        // listener instead of failing.
        if (view_leftBack!= null) {
            view_leftBack.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    leftBack();
                }
            }
            );
        }
        View view_releaseTV = hasViews.internalFindViewById(R.id.releaseTV);
        if (view_releaseTV!= null) {
            view_releaseTV.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    releaseTV();
                }
            }
            );
        }
        // init runs last, after every field and listener is set, because it reads the intent and
        // attaches the text watcher to contentET.
        init();
    }

    /**
     * Builds the launch intent for this screen and remembers which fragment, if any, should
     * receive the result.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<BroadcastReleaseCommentActivity_.IntentBuilder_> {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BroadcastReleaseCommentActivity_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BroadcastReleaseCommentActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BroadcastReleaseCommentActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of preference: support fragment, then platform fragment, then an Activity
            // context. Any other Context falls back to a plain start.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped here and no onActivityResult will follow.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
