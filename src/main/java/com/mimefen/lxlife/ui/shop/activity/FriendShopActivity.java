/*
 * A screen that shows a paged list of friend-shop records with pull-to-refresh and load-more. init
 * builds the presenter and adapter, hooks up the refresh layout and triggers an automatic refresh.
 * That refresh starts the first request. Each gesture sets pageNo and isRefresh and then calls
 * searchList. The presenter answers through searchListSuccess or requestFailed, which use
 * isRefresh to decide which gesture to finish and whether to replace friendList or append to it.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.common.util.helper.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.shop.FriendShopPresenter;
import com.mimefen.lxlife.ui.shop.adapter.FriendShopAdapter;
import com.mimefen.lxlife.ui.shop.vo.FriendShopDataVO;
import com.mimefen.lxlife.ui.shop.vo.FriendShopListVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.FriendShopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友购
 */
public class FriendShopActivity extends NewBaseActivity  implements FriendShopView
{
    public ImageButton leftBack;
    public RecyclerView friendRV;
    public SmartRefreshLayout smartRefreshLayout;
    public ImageView noDataImg,inviteImg;
    public LinearLayout  endLL;
    public FriendShopAdapter friendShopAdapter;
    public FriendShopPresenter friendShopPresenter;
    public SharedPreferencesUtil sp;

    /**
     * Set by each gesture before its request, so it tells the result callbacks whether the
     * response belongs to a refresh or to a load-more.
     */
    public boolean isRefresh = false;
    /**
     * One-based page index: a refresh resets it to 1, a load-more advances it before the request,
     * and a failed load-more steps it back.
     */
    public int pageNo = 1;
    public int pageSize=10;
    /**
     * The list shared with the adapter; it is updated in place rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    public List<FriendShopDataVO> friendList = new ArrayList<FriendShopDataVO>();
    @Override
    public void init() {
        sp = CommonUtils.initSharedPreferences(this, R.color.white, this);
        // The presenter receives this activity as its view, so its results come back through
        // searchListSuccess and requestFailed.
        friendShopPresenter = new FriendShopPresenter(this, handler, this);
        // Must run before autoRefresh below, because the first response calls
        // friendShopAdapter.notifyDataSetChanged.
        initAdapter();
        //刷新控件设置
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Both gestures go through searchList; they differ only in how they set pageNo and
        // isRefresh before the request.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //上拉加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request; if the request fails, requestFailed
                // undoes this so the next load-more asks for the same page again.
                pageNo++;
                isRefresh = false;
                searchList();
            }
            //下拉刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Re-enables load-more, which searchListSuccess may have switched off once the
                // last page was reached.
                smartRefreshLayout.setEnableLoadMore(true);
                //更新数据
                isRefresh = true;
                pageNo = 1;
                searchList();
            }
        });
        //触发自动刷新
        smartRefreshLayout.autoRefresh();
    }

    private void initAdapter() {
        if (friendShopAdapter == null) {
            friendShopAdapter = new FriendShopAdapter(this, friendList);
            friendShopAdapter.setHasStableIds(true);
        } else {
            // On a repeat call the existing adapter is reused and told that friendList has
            // changed, rather than being rebuilt.
            friendShopAdapter.notifyDataSetChanged(friendList);
        }
        friendRV.setHasFixedSize(true);
        CommonUtils.initRecyclerView(FriendShopActivity.this, friendRV);
        friendRV.setNestedScrollingEnabled(false);
        friendRV.setAdapter(friendShopAdapter);
        friendRV.setItemViewCacheSize(20);
        friendRV.setDrawingCacheEnabled(true);
        friendRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    public void leftBack() {
        finish();
    }

    public void inviteImg() {
        // Only a stored loginStatus of "Y" opens the invite screen; any other value, including a
        // missing one, sends the user to login.
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            startActivity(new Intent(FriendShopActivity.this, ShopInviteShareActivity_.class));
        } else {
            startLogin(FriendShopActivity.this, 0);
        }
    }

    @Override
    public void requestFailed(String failedInfo) {
        // Ends whichever animation the failed request started.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();//结束下拉刷新
        } else {
            smartRefreshLayout.finishLoadMore();//结束加载更多
            // Undoes the increment from onLoadMore. For example, if loading page 3 fails, pageNo
            // returns to 2.
            pageNo--;
        }
        showShortToast(failedInfo);
    }


    @Override
    public void searchListSuccess(FriendShopListVO listVO) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();//结束下拉刷新
        } else {
            smartRefreshLayout.finishLoadMore();//结束加载更多
        }
        // The last page is detected three ways: current equals pages, only one page exists, or no
        // pages exist. For example, pages=3 with current=3 disables load-more and shows the end
        // marker.
        if (listVO.getCurrent().equals(listVO.getPages()) || 1 == listVO.getPages() || listVO.getPages() == 0) {
            smartRefreshLayout.setEnableLoadMore(false);
            endLL.setVisibility(View.VISIBLE);
        } else {
            endLL.setVisibility(View.GONE);
        }
        // A response with records on a refresh replaces the whole list; on a load-more the records
        // are appended after the existing ones.
        if (listVO.getRecords() != null && listVO.getRecords().size() > 0) {
            friendRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
            List<FriendShopDataVO> dataList = listVO.getRecords();
            if (isRefresh) {
                friendList.clear();
            }
            friendList.addAll(dataList);
            friendShopAdapter.notifyDataSetChanged(friendList);
        } else {
            // An empty refresh means there is no data at all, so the list and end marker are
            // hidden and the empty image is shown.
            if (isRefresh) {
                friendRV.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
                endLL.setVisibility(View.GONE);
            } else {
                // An empty load-more page means nothing remains, so further load-more gestures are
                // turned off.
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * 获取列表
     */
    private void searchList() {
        // Sends the current pageNo with a fixed page size of 10.
        ShopSearchVO  shopSearchVO = new ShopSearchVO();
        shopSearchVO.setPageNO(pageNo);
        shopSearchVO.setPageSize(pageSize);
        friendShopPresenter.getFriendList(shopSearchVO);
    }
}
