/*
 * Binds the commodity detail screen's layout views and click handlers onto its superclass, and
 * builds intents that launch it. In onCreate, this instance's OnViewChangedNotifier is made
 * current while the activity registers itself as a listener and the superclass onCreate runs. The
 * earlier notifier is then restored before the layout is set. Each setContentView overload
 * installs content through the delegate and then notifies, which calls onViewChanged.
 * onViewChanged looks up every view field by id, wires click listeners to the superclass methods
 * of the same names and finally calls init(). IntentBuilder_ creates the launch intent from a
 * context or a fragment and decides which of them starts it for a result.
 */
package com.mimefen.lxlife.ui.buy.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewCommodityDetailActivity_ extends NewCommodityDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while this instance's notifier was current in onCreate;
     * calling notifyViewChanged on it is what drives onViewChanged after each setContentView.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Registration is static and attaches this activity to whichever notifier is current, so it
     * must run while onViewChangedNotifier_ is swapped in, as onCreate arranges.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Launches this activity from any Context; a context that is not an Activity cannot deliver a
     * result, as startForResult shows.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Lets onViewChanged look views up through the HasViews interface. The cast here is unchecked,
     * so a field of the wrong type fails with ClassCastException at the explicit cast in
     * onViewChanged. An id absent from the layout yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    /**
     * Order matters here. The swap must come before init_ so the registration lands on this
     * instance's notifier. Restoring afterwards puts the previous notifier back for other
     * components. setContentView comes last so view binding and init() run only after
     * super.onCreate has finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_new_commodity_detail);
    }

    /**
     * Installs the layout through the compat delegate and then notifies. Every call, including a
     * later one with another layout, therefore rebinds all view fields, attaches fresh click
     * listeners and runs init() again.
     */
    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Follows the same install-then-notify rule as the layout id overload, for a view that already
     * exists.
     */
    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same as the other overloads, and keeps the given layout params on the root view.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Runs once content is set. Each id is looked up and cast to its field's type, and a view
     * missing from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        leftBack = ((ImageView) hasViews.internalFindViewById(R.id.leftBack));
        shareImg = ((ImageView) hasViews.internalFindViewById(R.id.shareImg));
        collectImg = ((ImageView) hasViews.internalFindViewById(R.id.collectImg));
        slideTopImg = ((ImageView) hasViews.internalFindViewById(R.id.slideTopImg));
        addToShopImg = ((ImageView) hasViews.internalFindViewById(R.id.addToShopImg));
        topView = ((TextView) hasViews.internalFindViewById(R.id.topView));
        buyTV = ((TextView) hasViews.internalFindViewById(R.id.buyTV));
        growthTV = ((TextView) hasViews.internalFindViewById(R.id.growthTV));
        commodityName = ((TextView) hasViews.internalFindViewById(R.id.commodityName));
        sourceTV = ((TextView) hasViews.internalFindViewById(R.id.sourceTV));
        saleNum = ((TextView) hasViews.internalFindViewById(R.id.saleNum));
        finalPrice = ((TextView) hasViews.internalFindViewById(R.id.finalPrice));
        originalPrice = ((TextView) hasViews.internalFindViewById(R.id.originalPrice));
        coupnUnit = ((TextView) hasViews.internalFindViewById(R.id.coupnUnit));
        coupnContent = ((TextView) hasViews.internalFindViewById(R.id.coupnContent));
        freeLL = ((LinearLayout) hasViews.internalFindViewById(R.id.freeLL));
        imgViewPagerIndicatior = ((LinearLayout) hasViews.internalFindViewById(R.id.imgViewPagerIndicatior));
        priceLL = ((LinearLayout) hasViews.internalFindViewById(R.id.priceLL));
        detailTabLL = ((LinearLayout) hasViews.internalFindViewById(R.id.detailTabLL));
        commentTabLL = ((LinearLayout) hasViews.internalFindViewById(R.id.commentTabLL));
        detailContentLL = ((LinearLayout) hasViews.internalFindViewById(R.id.detailContentLL));
        detailImageLL = ((LinearLayout) hasViews.internalFindViewById(R.id.detailImageLL));
        noDetailImgLL = ((LinearLayout) hasViews.internalFindViewById(R.id.noDetailImgLL));
        commentContentLL = ((LinearLayout) hasViews.internalFindViewById(R.id.commentContentLL));
        noCommentInfoLL = ((LinearLayout) hasViews.internalFindViewById(R.id.noCommentInfoLL));
        whyBuyContentLL = ((LinearLayout) hasViews.internalFindViewById(R.id.whyBuyContentLL));
        noWhyDataLL = ((LinearLayout) hasViews.internalFindViewById(R.id.noWhyDataLL));
        loadMoreImgLL = ((LinearLayout) hasViews.internalFindViewById(R.id.loadMoreImgLL));
        loadMoreCommentLL = ((LinearLayout) hasViews.internalFindViewById(R.id.loadMoreCommentLL));
        commentEndLL = ((LinearLayout) hasViews.internalFindViewById(R.id.commentEndLL));
        similarLL = ((LinearLayout) hasViews.internalFindViewById(R.id.similarLL));
        detailEndLL = ((LinearLayout) hasViews.internalFindViewById(R.id.detailEndLL));
        loadMoreWhyLL = ((LinearLayout) hasViews.internalFindViewById(R.id.loadMoreWhyLL));
        whyEndLL = ((LinearLayout) hasViews.internalFindViewById(R.id.whyEndLL));
        scrollView = ((NestedScrollView) hasViews.internalFindViewById(R.id.scrollView));
        topRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.topRL));
        couponRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.couponRL));
        imageRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.imageRL));
        whyBuyTabRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.whyBuyTabRL));
        commentInfoRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.commentInfoRL));
        whyDataRL = ((RelativeLayout) hasViews.internalFindViewById(R.id.whyDataRL));
        imagePager = ((ViewPager) hasViews.internalFindViewById(R.id.imagePager));
        similarRV = ((RecyclerView) hasViews.internalFindViewById(R.id.similarRV));
        commentRV = ((RecyclerView) hasViews.internalFindViewById(R.id.commentRV));
        whyBuyRV = ((RecyclerView) hasViews.internalFindViewById(R.id.whyBuyRV));
        preloadingImg = ((ImageView) hasViews.internalFindViewById(R.id.preloadingImg));
        privilegeImg = ((ImageView) hasViews.internalFindViewById(R.id.privilegeImg));
        brokerageImg = ((ImageView) hasViews.internalFindViewById(R.id.brokerageImg));
        generalBrokerageTV = ((TextView) hasViews.internalFindViewById(R.id.generalBrokerageTV));
        silverBrokerageTV = ((TextView) hasViews.internalFindViewById(R.id.silverBrokerageTV));
        goldBrokerageTV = ((TextView) hasViews.internalFindViewById(R.id.goldBrokerageTV));
        expectedBrokerageTV = ((TextView) hasViews.internalFindViewById(R.id.expectedBrokerageTV));
        brokerageLL = ((LinearLayout) hasViews.internalFindViewById(R.id.brokerageLL));
        generalLL = ((LinearLayout) hasViews.internalFindViewById(R.id.generalLL));
        silverLL = ((LinearLayout) hasViews.internalFindViewById(R.id.silverLL));
        goldLL = ((LinearLayout) hasViews.internalFindViewById(R.id.goldLL));
        shopShareLL = ((LinearLayout) hasViews.internalFindViewById(R.id.shopShareLL));
        // The null guards give a layout that lacks one of these ids no handler instead of a crash.
        // Each listener ignores the clicked view and forwards to the superclass method named after
        // the field.
        if (leftBack!= null) {
            leftBack.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    leftBack();
                }

            }
            );
        }
        if (slideTopImg!= null) {
            slideTopImg.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    slideTopImg();
                }

            }
            );
        }
        if (addToShopImg!= null) {
            addToShopImg.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    addToShopImg();
                }

            }
            );
        }
        if (privilegeImg!= null) {
            privilegeImg.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    privilegeImg();
                }

            }
            );
        }
        if (brokerageImg!= null) {
            brokerageImg.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    brokerageImg();
                }

            }
            );
        }
        if (detailTabLL!= null) {
            detailTabLL.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    detailTabLL();
                }

            }
            );
        }
        if (commentTabLL!= null) {
            commentTabLL.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    commentTabLL();
                }

            }
            );
        }
        if (whyBuyTabRL!= null) {
            whyBuyTabRL.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    whyBuyTabRL();
                }

            }
            );
        }
        if (shareImg!= null) {
            shareImg.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    shareImg();
                }

            }
            );
        }
        if (shopShareLL!= null) {
            shopShareLL.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    shopShareLL();
                }

            }
            );
        }
        if (collectImg!= null) {
            collectImg.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    collectImg();
                }

            }
            );
        }
        if (freeLL!= null) {
            freeLL.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    freeLL();
                }

            }
            );
        }
        if (buyTV!= null) {
            buyTV.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    buyTV();
                }

            }
            );
        }
        // The three load-more containers are clickable as well as the icons and tabs above, so
        // sixteen views in all get handlers here. The other bound views, such as the price texts
        // and recycler views, get none in this method.
        if (loadMoreImgLL!= null) {
            loadMoreImgLL.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    loadMoreImgLL();
                }

            }
            );
        }
        if (loadMoreCommentLL!= null) {
            loadMoreCommentLL.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    loadMoreCommentLL();
                }

            }
            );
        }
        if (loadMoreWhyLL!= null) {
            loadMoreWhyLL.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    loadMoreWhyLL();
                }

            }
            );
        }
        // Called last so init() runs after every field above has been assigned, though any of them
        // may be null if its id was absent. Because it sits inside onViewChanged, it repeats on
        // every setContentView call.
        init();
    }

    /**
     * Uses the support fragment's activity as the intent's context and keeps the fragment, so
     * startForResult routes the result back to that fragment.
     */
    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Same as the support variant, for a platform Fragment; startForResult checks it only when no
     * support fragment was given.
     */
    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Fluent builder over the library's ActivityIntentBuilder. At most one of the two fragment
     * fields is set, by the constructor that was used, and that choice decides how the activity is
     * started.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewCommodityDetailActivity_.IntentBuilder_>
    {

        public android.support.v4.app.Fragment fragmentSupport_;
        public Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, NewCommodityDetailActivity_.class);
        }

        /**
         * getActivity() supplies the context that the intent's component is built against.
         */
        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), NewCommodityDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewCommodityDetailActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Tries the senders in a fixed order: support fragment, platform fragment, an Activity
         * context through ActivityCompat, and otherwise a plain startActivity. In that last case
         * requestCode is dropped, so no result comes back; for example,
         * intent(applicationContext).startForResult(5) just opens the screen. lastOptions is
         * passed along in every branch.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the builder's context, not the fragment, whichever branch started the activity
            // above.
            return new PostActivityStarter(context);
        }

    }

}
