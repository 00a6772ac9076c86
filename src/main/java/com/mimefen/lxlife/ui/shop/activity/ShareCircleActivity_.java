/*
 * Builds the share screen on top of ShareCircleActivity: it finds the layout's views, stores them
 * in the superclass fields and routes their clicks to the superclass methods of the same names.
 * onCreate makes this activity's notifier current, registers the activity on it, runs the
 * superclass creation, restores the previous notifier and then sets the layout. Setting the layout
 * fires the notifier, which calls onViewChanged to bind the views and finally run init().
 * IntentBuilder_ builds the launch intent and starts the screen from a Context, a platform
 * Fragment or a support Fragment.
 */
package com.mimefen.lxlife.ui.shop.activity;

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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareCircleActivity_
    extends ShareCircleActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate runs; calling notifyViewChanged on it after a
     * content view is set is what leads to onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Returns a builder whose intent targets this class, so launching through it gets the view
     * binding below rather than the bare superclass.
     */
    public static ShareCircleActivity_.IntentBuilder_ intent(Context context) {
        return new ShareCircleActivity_.IntentBuilder_(context);
    }

    /**
     * With a fragment source, startForResult delivers the result to that fragment instead of to
     * its host activity.
     */
    public static ShareCircleActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ShareCircleActivity_.IntentBuilder_(fragment);
    }

    public static ShareCircleActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new ShareCircleActivity_.IntentBuilder_(fragment);
    }

    /**
     * Registration goes to whichever notifier is current, so this must run after the
     * replaceNotifier call in onCreate; otherwise the listener would land on the previous notifier
     * and onViewChanged would never fire for this activity.
     */
    private void init_(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps objects created after this point from registering
        // with this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so the view fields are still null
        // while the superclass onCreate runs.
        setContentView(R.layout.activity_share_circle);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The view is attached first and only then is the notifier fired, because the lookups in
        // onViewChanged need the views to exist.
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is not in the current layout, and the cast fails with
        // ClassCastException if the widget in the layout has a different type than the field.
        leftBack = ((ImageButton) hasViews.internalFindViewById(R.id.leftBack));
        tutorialTV = ((TextView) hasViews.internalFindViewById(R.id.tutorialTV));
        tutorialDot = ((ImageView) hasViews.internalFindViewById(R.id.tutorialDot));
        wechatShareImg = ((ImageView) hasViews.internalFindViewById(R.id.wechatShareImg));
        mainContentTV = ((TextView) hasViews.internalFindViewById(R.id.mainContentTV));
        commentContentTV = ((TextView) hasViews.internalFindViewById(R.id.commentContentTV));
        mainCopyLL = ((LinearLayout) hasViews.internalFindViewById(R.id.mainCopyLL));
        commentCopyLL = ((LinearLayout) hasViews.internalFindViewById(R.id.commentCopyLL));
        imageLL = ((LinearLayout) hasViews.internalFindViewById(R.id.imageLL));
        modelLL = ((LinearLayout) hasViews.internalFindViewById(R.id.modelLL));
        coupnLL = ((LinearLayout) hasViews.internalFindViewById(R.id.coupnLL));
        ALL = ((LinearLayout) hasViews.internalFindViewById(R.id.ALL));
        BLL = ((LinearLayout) hasViews.internalFindViewById(R.id.BLL));
        commodityImg = ((ImageView) hasViews.internalFindViewById(R.id.commodityImg));
        qrCode = ((ImageView) hasViews.internalFindViewById(R.id.qrCode));
        commodityName = ((TextView) hasViews.internalFindViewById(R.id.commodityName));
        originalPrice = ((TextView) hasViews.internalFindViewById(R.id.originalPrice));
        price = ((TextView) hasViews.internalFindViewById(R.id.price));
        voucherAmount = ((TextView) hasViews.internalFindViewById(R.id.voucherAmount));
        userName = ((TextView) hasViews.internalFindViewById(R.id.userName));
        inviteCode = ((TextView) hasViews.internalFindViewById(R.id.inviteCode));
        userImg = ((CircleImageView) hasViews.internalFindViewById(R.id.userImg));
        // Each listener is attached only when its view was found, so a layout without that id
        // skips the handler instead of throwing NullPointerException.
        ImageButton leftBackButton = this.leftBack;
        if (leftBackButton!= null) {
            leftBackButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShareCircleActivity_.this.leftBack();
                }

            }
            );
        }
        LinearLayout allLayout = ALL;
        if (allLayout!= null) {
            allLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShareCircleActivity_.this.ALL();
                }

            }
            );
        }
        LinearLayout bLayout = BLL;
        if (bLayout!= null) {
            bLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShareCircleActivity_.this.BLL();
                }

            }
            );
        }
        TextView tutorialText = this.tutorialTV;
        if (tutorialText!= null) {
            tutorialText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShareCircleActivity_.this.tutorialTV();
                }

            }
            );
        }
        LinearLayout mainCopyLayout = this.mainCopyLL;
        if (mainCopyLayout!= null) {
            mainCopyLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShareCircleActivity_.this.mainCopyLL();
                }

            }
            );
        }
        LinearLayout commentCopyLayout = this.commentCopyLL;
        if (commentCopyLayout!= null) {
            commentCopyLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShareCircleActivity_.this.commentCopyLL();
                }

            }
            );
        }
        ImageView wechatShareImage = this.wechatShareImg;
        if (wechatShareImage!= null) {
            wechatShareImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShareCircleActivity_.this.wechatShareImg();
                }

            }
            );
        }
        // init() runs last so it sees every field and listener already set. It runs again on each
        // setContentView call, because each call fires the notifier.
        init();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; T is inferred from the assignment target, so a wrong target type
        // shows up as ClassCastException at the caller.
        return ((T)(findViewById(id)));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ShareCircleActivity_.IntentBuilder_>
    {

        /**
         * The constructor used decides which field is set: the Context constructor sets neither,
         * and each fragment constructor sets only its own.
         */
        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ShareCircleActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the intent's context, while the fragment itself is
            // kept so the result can be routed back to it.
            super(fragment.getActivity(), ShareCircleActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ShareCircleActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in this order: support fragment, platform fragment, an
            // Activity context, and finally a plain startActivity. On that last branch requestCode
            // is dropped and no result comes back; for example, a builder made from an application
            // Context never receives a result.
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
            // The returned starter carries the builder's context, whichever launcher was used.
            return new PostActivityStarter(context);
        }

    }

}
