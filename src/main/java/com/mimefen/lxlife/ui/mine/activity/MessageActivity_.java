/*
 * Adds view binding and launch helpers to MessageActivity using AndroidAnnotations'
 * OnViewChangedNotifier. onCreate registers the activity on its own notifier, runs the base
 * onCreate, then inflates activity_message. Each setContentView overload forwards to the delegate
 * and fires the notifier, which calls onViewChanged. That method copies the layout's views into
 * the inherited fields, wires seven click handlers to base-class methods and calls init() last, so
 * init() runs only after the fields are set. The nested IntentBuilder_ builds an Intent for this
 * class from a Context or either kind of Fragment and launches it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageActivity_ extends MessageActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. Only listeners registered while it is the current notifier receive
     * its notifyViewChanged calls, which is how setContentView reaches onViewChanged for this
     * activity alone.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Static entry points for opening this screen; each wraps the caller in an IntentBuilder_ so a
     * later startForResult knows whether to go through a fragment or an activity.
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

    /**
     * Registers with whichever notifier is current, so it must run after replaceNotifier in
     * onCreate. Called at any other moment, the listener would land on another notifier,
     * onViewChanged would never run and every view field would stay null.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class is created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is inflated only after the previous notifier is restored. It still reaches
        // onViewChanged, because setContentView notifies the instance field directly rather than
        // the current notifier.
        setContentView(R.layout.activity_message);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout has no view with that id. The cast in
        // internalFindViewById is unchecked, so a view of a different type fails here, at the
        // assignment, with ClassCastException.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        allRead = ((TextView) hasViews.internalFindViewById(R.id.allRead));
        openSettingTV = ((TextView) hasViews.internalFindViewById(R.id.openSettingTV));
        messageRV = ((RecyclerView) hasViews.internalFindViewById(R.id.messageRV));
        noticePromptRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.noticePromptRL));
        systemRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.systemRL));
        lxzsRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.lxzsRL));
        sytxRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.sytxRL));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        endLL = ((LinearLayout) hasViews.internalFindViewById(R.id.endLL));
        noDataLL = ((LinearLayout) hasViews.internalFindViewById(R.id.noDataLL));
        closeImg = ((ImageView) hasViews.internalFindViewById(R.id.closeImg));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scrollView));
        {
            // A listener is attached only when the view exists, so a missing id leaves that click
            // unhandled instead of throwing.
            View view = hasViews.internalFindViewById(R.id.leftBack);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MessageActivity_.this.leftBack();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.allRead);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MessageActivity_.this.allRead();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.systemRL);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MessageActivity_.this.systemRL();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.lxzsRL);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MessageActivity_.this.lxzsRL();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.sytxRL);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MessageActivity_.this.sytxRL();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.openSettingTV);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MessageActivity_.this.openSettingTV();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.closeImg);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MessageActivity_.this.closeImg();
                    }

                });
            }
        }
        // Runs last so that the base init() can rely on every field above being set. Each
        // setContentView call re-enters this method, so a second call rebinds the views, adds
        // fresh listeners and runs init() again.
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast: the type the caller expects is checked only when the result is
        // assigned or used.
        return ((T)findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        // The notifier fires only after the delegate has inflated the layout. With the two lines
        // swapped, onViewChanged would search for views before they exist.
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
     * Builds the Intent for MessageActivity_. The Fragment constructors keep a reference to the
     * fragment so that a result is delivered to the fragment rather than to its host activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, MessageActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The Intent's context is the fragment's host activity, read when the builder is
            // created.
            super(fragment.getActivity(), MessageActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MessageActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in priority order: support fragment, platform fragment,
            // Activity context, then any other Context. In the last case requestCode is not used
            // and no result comes back, because plain startActivity has no result channel.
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
            // Returned whichever branch ran, wrapping the builder's context for follow-up calls.
            return new PostActivityStarter(context);
        }

    }

}
