/*
 * Extends PrivilegeCommodityDetailActivity to bind its layout's views and click handlers, and adds
 * a builder for launching this screen. In onCreate, this instance's notifier is installed while
 * init_ registers the activity as a listener and the parent's onCreate runs. The previous notifier
 * is then restored and the layout is set. Each setContentView overload notifies that notifier,
 * which calls onViewChanged. onViewChanged copies every view by id into the inherited fields,
 * attaches click listeners that call the parent's methods of the same names, and finally calls
 * init(). IntentBuilder_ starts the activity from a support fragment, a framework fragment, an
 * activity or a plain context, in that order of preference.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public final class PrivilegeCommodityDetailActivity_ extends PrivilegeCommodityDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate and tells them when content is set, and it
     * does so again on every later setContentView call.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PrivilegeCommodityDetailActivity_()
    {
    }

    /**
     * Returns a builder whose intent targets this subclass, so the view binding below runs when
     * the screen opens.
     */
    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    private void init_(Bundle bundle)
    {
        // The static register call adds the listener to whichever notifier is currently installed,
        // so it must run while onCreate has onViewChangedNotifier_ swapped in, or onViewChanged
        // would never fire for this activity.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    /**
     * Lets notifier listeners look up views in the current content; an id that is not in the
     * layout gives null.
     */
    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier onviewchangednotifier = onViewChangedNotifier_;
        // replaceNotifier returns the notifier it displaces, and that notifier is reinstalled
        // below, so registrations made by init_ and by the parent's onCreate land on this
        // instance's notifier and nowhere else.
        OnViewChangedNotifier onviewchangednotifier1 = OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier1);
        // The first onViewChanged call happens here, after the parent's onCreate has run, so the
        // view fields it assigns are not yet bound during that call unless the parent sets content
        // itself.
        setContentView(R.layout.activity_privilege_commodity_detail);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup is cast to the field's type, so an id that names a different widget type
        // throws ClassCastException, while a missing id leaves the field null.
        leftBack = (ImageView)hasviews.internalFindViewById(R.id.leftBack);
        shareImg = (ImageView)hasviews.internalFindViewById(R.id.shareImg);
        slideTopImg = (ImageView)hasviews.internalFindViewById(R.id.slideTopImg);
        addToShopImg = (ImageView)hasviews.internalFindViewById(R.id.addToShopImg);
        exclusiveImg = (ImageView)hasviews.internalFindViewById(R.id.exclusiveImg);
        preloadingImg = (ImageView)hasviews.internalFindViewById(R.id.preloadingImg);
        buyImg = (ImageView)hasviews.internalFindViewById(R.id.buyImg);
        topView = (TextView)hasviews.internalFindViewById(R.id.topView);
        commodityName = (TextView)hasviews.internalFindViewById(R.id.commodityName);
        sourceTV = (TextView)hasviews.internalFindViewById(R.id.sourceTV);
        saleNum = (TextView)hasviews.internalFindViewById(R.id.saleNum);
        finalPrice = (TextView)hasviews.internalFindViewById(R.id.finalPrice);
        recommendReasonTV = (TextView)hasviews.internalFindViewById(R.id.recommendReasonTV);
        buyLL = (LinearLayout)hasviews.internalFindViewById(R.id.buyLL);
        imgViewPagerIndicatior = (LinearLayout)hasviews.internalFindViewById(R.id.imgViewPagerIndicatior);
        growthLL = (LinearLayout)hasviews.internalFindViewById(R.id.growthLL);
        detailTabLL = (LinearLayout)hasviews.internalFindViewById(R.id.detailTabLL);
        commentTabLL = (LinearLayout)hasviews.internalFindViewById(R.id.commentTabLL);
        detailContentLL = (LinearLayout)hasviews.internalFindViewById(R.id.detailContentLL);
        detailImageLL = (LinearLayout)hasviews.internalFindViewById(R.id.detailImageLL);
        noDetailImgLL = (LinearLayout)hasviews.internalFindViewById(R.id.noDetailImgLL);
        commentContentLL = (LinearLayout)hasviews.internalFindViewById(R.id.commentContentLL);
        noCommentInfoLL = (LinearLayout)hasviews.internalFindViewById(R.id.noCommentInfoLL);
        whyBuyContentLL = (LinearLayout)hasviews.internalFindViewById(R.id.whyBuyContentLL);
        noWhyDataLL = (LinearLayout)hasviews.internalFindViewById(R.id.noWhyDataLL);
        loadMoreImgLL = (LinearLayout)hasviews.internalFindViewById(R.id.loadMoreImgLL);
        loadMoreCommentLL = (LinearLayout)hasviews.internalFindViewById(R.id.loadMoreCommentLL);
        commentEndLL = (LinearLayout)hasviews.internalFindViewById(R.id.commentEndLL);
        QALL = (LinearLayout)hasviews.internalFindViewById(R.id.QALL);
        QAContentLL = (LinearLayout)hasviews.internalFindViewById(R.id.QAContentLL);
        loadMoreWhyLL = (LinearLayout)hasviews.internalFindViewById(R.id.loadMoreWhyLL);
        whyEndLL = (LinearLayout)hasviews.internalFindViewById(R.id.whyEndLL);
        recommendReasonLL = (LinearLayout)hasviews.internalFindViewById(R.id.recommendReasonLL);
        scrollView = (NestedScrollView)hasviews.internalFindViewById(R.id.scrollView);
        topRL = (RelativeLayout)hasviews.internalFindViewById(R.id.topRL);
        imageRL = (RelativeLayout)hasviews.internalFindViewById(R.id.imageRL);
        whyBuyTabRL = (RelativeLayout)hasviews.internalFindViewById(R.id.whyBuyTabRL);
        commentInfoRL = (RelativeLayout)hasviews.internalFindViewById(R.id.commentInfoRL);
        whyDataRL = (RelativeLayout)hasviews.internalFindViewById(R.id.whyDataRL);
        imagePager = (ViewPager)hasviews.internalFindViewById(R.id.imagePager);
        similarRV = (RecyclerView)hasviews.internalFindViewById(R.id.similarRV);
        commentRV = (RecyclerView)hasviews.internalFindViewById(R.id.commentRV);
        whyBuyRV = (RecyclerView)hasviews.internalFindViewById(R.id.whyBuyRV);
        // The null checks let the layout leave out any clickable view without failing; that view
        // simply gets no handler. The same rule holds for each listener below.
        if(leftBack != null)
            leftBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    // Forwards the click to the parent's method of the same name, which ignores
                    // the clicked view.
                    leftBack();
                }

            });
        if(slideTopImg != null)
            slideTopImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    slideTopImg();
                }

            });
        if(addToShopImg != null)
            addToShopImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    addToShopImg();
                }

            });
        if(detailTabLL != null)
            detailTabLL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    detailTabLL();
                }

            });
        if(commentTabLL != null)
            commentTabLL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    commentTabLL();
                }

            });
        if(whyBuyTabRL != null)
            whyBuyTabRL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    whyBuyTabRL();
                }

            });
        if(shareImg != null)
            shareImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    shareImg();
                }

            });
        if(buyLL != null)
            buyLL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    buyLL();
                }

            });
        // The three load-more rows for images, comments and reasons each get a separate listener,
        // so each list is paged by its own parent method.
        if(loadMoreImgLL != null)
            loadMoreImgLL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    loadMoreImgLL();
                }

            });
        if(loadMoreCommentLL != null)
            loadMoreCommentLL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    loadMoreCommentLL();
                }

            });
        if(loadMoreWhyLL != null)
            loadMoreWhyLL.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    loadMoreWhyLL();
                }

            });
        // init() runs only after every field is assigned and every listener is attached. Because
        // each setContentView call notifies again, it also runs again after any later content
        // change.
        init();
    }

    @Override
    public void setContentView(int i)
    {
        // Content goes through the activity's delegate before listeners are notified, so the
        // lookups in onViewChanged search the new view tree.
        getDelegate().setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        getDelegate().setContentView(view);
        // The overloads that take a View rebind in the same way, so the view passed in must hold
        // the same ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        getDelegate().setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Builds the launch intent for this subclass and remembers which kind of fragment, if any,
     * made it, so a result reaches that caller.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        public Fragment fragment_;
        public android.support.v4.app.Fragment fragmentSupport_;

        /**
         * Checks the callers in a fixed order: support fragment, then framework fragment, then an
         * Activity context. A context that is not an activity falls back to startActivity, which
         * takes no request code, so that caller cannot receive a result.
         */
        @Override
        public PostActivityStarter startForResult(int i)
        {
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, i);
            else
            if(fragment_ != null)
                fragment_.startActivityForResult(intent, i, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            // Wraps the same context so the caller can chain further calls after the start.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            super(context, PrivilegeCommodityDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment)
        {
            // The fragment's host activity is used as the context, so the fragment must already be
            // attached when the builder is made.
            super(fragment.getActivity(), PrivilegeCommodityDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment)
        {
            super(fragment.getActivity(), PrivilegeCommodityDetailActivity_.class);
            // Saving the support fragment sends startForResult through it, so the result comes
            // back to that fragment and not only to its host activity.
            fragmentSupport_ = fragment;
        }
    }

}
