/*
 * A fragment subclass that wires the shop screen's views and click handlers into ShopFragment,
 * using AndroidAnnotations' view-change notifier. During onCreate it registers itself with its own
 * notifier. onCreateView keeps the view tree in contentView_. onViewCreated then fires the
 * notifier, which calls onViewChanged: that method looks each widget up in contentView_, stores it
 * in an inherited field, attaches click handlers and finally calls init(). onDestroyView drops
 * every reference, and the static builder creates instances that carry an argument Bundle.
 */
package com.mimefen.lxlife.ui.shop;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.base.view.MyTabIndicator;
import com.mimefen.lxlife.base.view.ObservableScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopFragment_
    extends ShopFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the fragment's view tree. Every lookup in internalFindViewById searches only this
     * view, so it must be set before onViewCreated fires the notifier.
     */
    public View contentView_;
    /**
     * Notifier owned by this instance; onCreate installs it as the current notifier just long
     * enough for init_ to register this fragment as its listener.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout returned by the superclass takes precedence; fragment_shop is inflated only
        // when super.onCreateView returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_shop, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after contentView_ is set, so onViewChanged can find every widget; this is the
        // point where the fields are bound and init() runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments, for example builder().build().
     */
    public static ShopFragment_.FragmentBuilder_ builder() {
        return new ShopFragment_.FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is why onCreate must swap in
        // onViewChangedNotifier_ before calling this.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so that registration during this fragment's creation
        // cannot leak into another component's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the outer notifier once registration and the superclass onCreate have finished.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so any lookup made outside that
        // window yields null fields.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public void onDestroyView() {
        // Clears the root and every bound widget so the fragment holds no views after they are
        // destroyed; a new onCreateView and onViewChanged rebinds them.
        contentView_ = null;
        topView = null;
        leaderboardImg = null;
        privilegeImg = null;
        adImg = null;
        incomeDot = null;
        friendDot = null;
        userName = null;
        promptTV = null;
        shareNumTV = null;
        incomeTV = null;
        friendNumTV = null;
        shopInfoLL = null;
        userLL = null;
        shopOperateLL = null;
        shopShareLL = null;
        shopIncomeLL = null;
        friendShopLL = null;
        suspensionLL = null;
        suspensionLL2 = null;
        userImg = null;
        scrollview = null;
        smartRefreshLayout = null;
        mTabIndicator = null;
        viewPager = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave the matching field null, and the null checks below
        // then skip attaching that click handler.
        topView = ((TextView) hasViews.internalFindViewById(R.id.topView));
        leaderboardImg = ((ImageView) hasViews.internalFindViewById(R.id.leaderboardImg));
        privilegeImg = ((ImageView) hasViews.internalFindViewById(R.id.privilegeImg));
        adImg = ((ImageView) hasViews.internalFindViewById(R.id.adImg));
        incomeDot = ((ImageView) hasViews.internalFindViewById(R.id.incomeDot));
        friendDot = ((ImageView) hasViews.internalFindViewById(R.id.friendDot));
        userName = ((TextView) hasViews.internalFindViewById(R.id.userName));
        promptTV = ((TextView) hasViews.internalFindViewById(R.id.promptTV));
        shareNumTV = ((TextView) hasViews.internalFindViewById(R.id.shareNumTV));
        incomeTV = ((TextView) hasViews.internalFindViewById(R.id.incomeTV));
        friendNumTV = ((TextView) hasViews.internalFindViewById(R.id.friendNumTV));
        shopInfoLL = ((LinearLayout) hasViews.internalFindViewById(R.id.shopInfoLL));
        userLL = ((LinearLayout) hasViews.internalFindViewById(R.id.userLL));
        shopOperateLL = ((LinearLayout) hasViews.internalFindViewById(R.id.shopOperateLL));
        shopShareLL = ((LinearLayout) hasViews.internalFindViewById(R.id.shopShareLL));
        shopIncomeLL = ((LinearLayout) hasViews.internalFindViewById(R.id.shopIncomeLL));
        friendShopLL = ((LinearLayout) hasViews.internalFindViewById(R.id.friendShopLL));
        suspensionLL = ((LinearLayout) hasViews.internalFindViewById(R.id.suspensionLL));
        suspensionLL2 = ((LinearLayout) hasViews.internalFindViewById(R.id.suspensionLL2));
        userImg = ((CircleImageView) hasViews.internalFindViewById(R.id.userImg));
        scrollview = ((ObservableScrollView) hasViews.internalFindViewById(R.id.scrollview));
        smartRefreshLayout = ((SmartRefreshLayout) hasViews.internalFindViewById(R.id.smartRefreshLayout));
        mTabIndicator = ((MyTabIndicator) hasViews.internalFindViewById(R.id.mTabIndicator));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        // Only five of the bound views get click handlers, each forwarding to the ShopFragment
        // method with the same name as the view.
        if (leaderboardImg!= null) {
            leaderboardImg.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.leaderboardImg();
                }

            }
            );
        }
        if (userLL!= null) {
            userLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.userLL();
                }

            }
            );
        }
        if (shopShareLL!= null) {
            shopShareLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.shopShareLL();
                }

            }
            );
        }
        if (shopIncomeLL!= null) {
            shopIncomeLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.shopIncomeLL();
                }

            }
            );
        }
        if (friendShopLL!= null) {
            friendShopLL.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShopFragment_.this.friendShopLL();
                }

            }
            );
        }
        // Called last, so init() can rely on every field above already being bound and every click
        // handler attached.
        init();
    }

    /**
     * Builds a ShopFragment_ but returns it typed as ShopFragment, carrying the arguments
     * collected through FragmentBuilder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ShopFragment_.FragmentBuilder_, ShopFragment>
    {


        @Override
        public ShopFragment build() {
            ShopFragment_ fragment_ = new ShopFragment_();
            // The argument Bundle is attached before the fragment is handed to a fragment manager.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
