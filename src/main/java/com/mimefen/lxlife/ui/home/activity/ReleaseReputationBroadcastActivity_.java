/*
 * Subclass of ReleaseReputationBroadcastActivity that sets the release layout, looks up its views
 * into the parent's fields, wires seven click handlers to the parent's methods of the same names,
 * and offers static intent builders for starting the screen. onCreate makes this instance's
 * OnViewChangedNotifier the current one while init_ and super.onCreate run, so the listener
 * registered in init_ attaches to it. Each setContentView overload then fires onViewChanged, which
 * binds the views and finally calls init(). IntentBuilder_ launches the screen for a result from
 * whichever caller it was built with: support fragment, platform fragment or activity context.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReleaseReputationBroadcastActivity_
    extends ReleaseReputationBroadcastActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; listeners registered while it is the current notifier get
     * onViewChanged after every setContentView call.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Each factory returns a builder that targets this class; the fragment forms also keep the
     * fragment so startForResult can route the result back to it.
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
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap wraps only init_ and super.onCreate, so the registration in init_
        // lands on this instance's notifier. Restoring the previous one afterwards leaves later
        // registrations elsewhere unaffected. setContentView runs last, so view binding happens
        // after super.onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_release_reputation_broadcast);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity as its own view listener; this only reaches
        // onViewChangedNotifier_ because onCreate has made it current first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The AppCompat delegate sets the content, then listeners are told, which rebinds every
        // view field and runs init() again on each call.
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
        // Lookup used by onViewChanged; findViewById gives null when the current layout has no
        // view with that id.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view field is reassigned from the current layout; a view whose id matches but
        // whose type differs makes the cast throw ClassCastException.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        backHome = ((ImageButton) hasViews.internalFindViewById(R.id.backHome));
        titleTV = ((TextView) hasViews.internalFindViewById(R.id.titleTV));
        nextTV = ((TextView) hasViews.internalFindViewById(R.id.nextTV));
        insureTV = ((TextView) hasViews.internalFindViewById(R.id.insureTV));
        previewTV = ((TextView) hasViews.internalFindViewById(R.id.previewTV));
        introductionNum = ((TextView) hasViews.internalFindViewById(R.id.introductionNum));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scrollView));
        descriptionLL = ((LinearLayout) hasViews.internalFindViewById(R.id.descriptionLL));
        releaseLL = ((LinearLayout) hasViews.internalFindViewById(R.id.releaseLL));
        finishLL = ((LinearLayout) hasViews.internalFindViewById(R.id.finishLL));
        backBroadcastBtn = ((Button) hasViews.internalFindViewById(R.id.backBroadcastBtn));
        deleteImg = ((ImageView) hasViews.internalFindViewById(R.id.deleteImg));
        broadcastImg = ((ImageView) hasViews.internalFindViewById(R.id.broadcastImg));
        playImg = ((ImageView) hasViews.internalFindViewById(R.id.playImg));
        contentET = ((EditText) hasViews.internalFindViewById(R.id.contentET));
        introductionET = ((EditText) hasViews.internalFindViewById(R.id.introductionET));
        expressionRV = ((RecyclerView) hasViews.internalFindViewById(R.id.expressionRV));
        // Wiring is skipped for any view the layout lacks, so a missing id leaves that action
        // without a handler instead of throwing NullPointerException.
        if (leftBack!= null) {
            leftBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReleaseReputationBroadcastActivity_.this.leftBack();
                }

            }

            );
        }
        if (deleteImg!= null) {
            deleteImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReleaseReputationBroadcastActivity_.this.deleteImg();
                }

            }

            );
        }
        if (playImg!= null) {
            playImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReleaseReputationBroadcastActivity_.this.playImg();
                }

            }

            );
        }
        if (nextTV!= null) {
            nextTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReleaseReputationBroadcastActivity_.this.nextTV();
                }

            }

            );
        }
        if (insureTV!= null) {
            insureTV.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReleaseReputationBroadcastActivity_.this.insureTV();
                }

            }

            );
        }
        if (backHome!= null) {
            backHome.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReleaseReputationBroadcastActivity_.this.backHome();
                }

            }

            );
        }
        if (backBroadcastBtn!= null) {
            backBroadcastBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReleaseReputationBroadcastActivity_.this.backBroadcastBtn();
                }

            }

            );
        }
        // init() runs only after all fields and listeners are in place, so its setup code can use
        // any bound view.
        init();
    }

    /**
     * Builds the Intent for this screen and starts it, optionally for a result, from a context or
     * a fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder <ReleaseReputationBroadcastActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor; startForResult checks the
         * support fragment first.
         */
        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ReleaseReputationBroadcastActivity_.class);
        }

        /**
         * Dispatch order is support fragment, then platform fragment, then an Activity context.
         * Any other context, such as an application context, can only start the screen without a
         * result, so requestCode is dropped in that branch.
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
            // The returned object is tied to the same context, so the caller can chain follow-up
            // steps after the start.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Fragment fragment) {
            // The intent's context comes from the fragment's host activity, so the fragment should
            // be attached when this is called.
            super(fragment.getActivity(), ReleaseReputationBroadcastActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ReleaseReputationBroadcastActivity_.class);
            fragmentSupport_ = fragment;
        }

    }

}
