/*
 * Shows another user's homepage: a square header photo, name, membership level and follower count,
 * plus a two-column, paged grid of that user's broadcasts. init reads the "userId" extra and, only
 * if it is present, creates the presenter, sets up the list and requests both the first broadcast
 * page and the profile. Results come back through getListSuccess, getInfoSuccess and
 * requestFailed. pageNo, isRefresh and broadcastList are shared between the load-more listener,
 * those callbacks and the item-click handler. Tapping a broadcast opens the detail screen with the
 * whole loaded list. init dereferences topView and the other view fields, so it must run only
 * after they are bound.
 */
package com.mimefen.lxlife.ui.watch.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.MyGridLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.presenter.watch.UserHomepagePresenter;
import com.mimefen.lxlife.ui.home.activity.ReputationBroadcastDetailActivity_;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.watch.adapter.HomepageBroadcastAdapter;
import com.mimefen.lxlife.ui.watch.vo.UserHomepageDataVO;
import com.mimefen.lxlife.ui.watch.vo.UserHomepageSendVO;
import com.mimefen.lxlife.ui.watch.vo.WatchDataVO;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;
import com.mimefen.lxlife.view.watch.UserHomepageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe TODO(用户主页)
 */
public class UserHomepageActivity extends NewBaseActivity implements UserHomepageView {

    public TextView topView, VIPTV, userName, broadcastNum, attentionNum;
    public ImageButton leftBack, more;
    public ImageView userImg, moreUserImg, noDataImg;
    public CircleImageView userImg2;

    public LinearLayout attentionUserLL;

    //上拉刷新控件
    public SmartRefreshLayout smartRefreshLayout;
    public RecyclerView broadcastRV;

    public UserHomepagePresenter userHomepagePresenter;
    /**
     * Page numbers start at 1. Load-more raises pageNo before sending the request, and
     * requestFailed lowers it again if that request fails.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    public String userId = "";
    /**
     * While true, the next list result replaces broadcastList; load-more sets it false so later
     * pages are appended. Nothing in this class sets it back to true.
     */
    public boolean isRefresh = true;

    //广播
    public List<WatchDataVO> broadcastList = new ArrayList<WatchDataVO>();
    public HomepageBroadcastAdapter broadcastAdapter;//广播适配器

    @Override
    public void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setStatusBarFullTransparent(R.color.transparent);
        LinearLayout.LayoutParams topViewParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // Sizing the spacer to the status bar height keeps the content below it from sliding under
        // the transparent status bar.
        topViewParams.height = getStateBarHight();
        topView.setLayoutParams(topViewParams);// 状态栏填充
        userId = getIntent().getStringExtra("userId");
        if ("".equals(replaceStrNULL(userId))) {
            // Only a toast is shown here: the activity stays open with no presenter, so no request
            // is ever sent and the views stay empty.
            showShortToast("参数异常");
        } else {
            userHomepagePresenter = new UserHomepagePresenter(this, handler, this);
            initView();
            // The adapter must exist before the first request, because getListSuccess calls
            // notifyDataSetChanged on it.
            initBroaddcastAdapter();
            selectBroadcast();
            UserHomepageSendVO sendVO = new UserHomepageSendVO();
            sendVO.setUserId(userId);
            // The profile request is separate from the broadcast-page request. Its result arrives
            // through getInfoSuccess, and any failure arrives through requestFailed.
            userHomepagePresenter.getUserInfo(sendVO);
        }
    }

    /**
     * @Describe TODO(初始化控件)
     */
    private void initView() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
        ViewGroup.LayoutParams layoutParams = userImg.getLayoutParams();
        // Makes the header image a square as wide as the screen, for example 1080 pixels wide
        // gives a 1080x1080 image.
        layoutParams.width = screenWidth;
        layoutParams.height = screenWidth;
        userImg.setLayoutParams(layoutParams);

        //广播下拉控件
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Switches to append mode and asks for the next page, for example from page 1 to
                // page 2, with the same page size of 10.
                isRefresh = false;
                pageNo++;
                selectBroadcast();
            }
        });
    }

    public void leftBack() {
        finish();
    }

    public void more() {

    }

    /**
     * @param data
     * @Describe TODO(获取个人信息)
     */
    @Override
    public void getInfoSuccess(UserHomepageDataVO data) {
        UserInfoVO userInfoVO = data.getUserInfo();
        userName.setText(replaceStrNULL(userInfoVO.getNickName()));
        Glide.with(this).load(replaceStrNULL(userInfoVO.getHeadPortrait())).placeholder(R.drawable.userimg_default_bg).into(userImg);
        Glide.with(this).load(replaceStrNULL(userInfoVO.getHeadPortrait())).placeholder(R.drawable.userimg_default_bg).into(userImg2);
        // Level 2 shows the ordinary VIP label, level 3 the super VIP label, and any other level
        // the ordinary-user label. A null level leaves the text as it was.
        if (userInfoVO.getUserLevel() != null) {
            if (2 == userInfoVO.getUserLevel()) {
                VIPTV.setText("普通VIP");
            } else if (3 == userInfoVO.getUserLevel()) {
                VIPTV.setText("超级VIP");
            } else {
                VIPTV.setText("普通用户");
            }
        }

        if (data.getFollowers() != null) {
            // Concatenating with "" turns the count into text, so setText receives a string rather
            // than a bare number.
            attentionNum.setText(data.getFollowers() + "");
        }
    }

    private void initBroaddcastAdapter() {
        // The adapter is created only once. Later calls just refresh it with the current list
        // before the RecyclerView is set up again.
        if (broadcastAdapter == null) {
            broadcastAdapter = new HomepageBroadcastAdapter(this, broadcastList);
            broadcastAdapter.setHasStableIds(true);
        } else {
            broadcastAdapter.notifyDataSetChanged(broadcastList);
        }
        broadcastRV.setHasFixedSize(true);
        // A two-column grid layout.
        broadcastRV.setLayoutManager(new MyGridLayoutManager(this, 2));
        broadcastRV.setNestedScrollingEnabled(false);
        broadcastRV.setAdapter(broadcastAdapter);
        broadcastRV.setDrawingCacheEnabled(true);// 保存控件的绘图缓存(内存)
        broadcastRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        broadcastAdapter.setOnItemClickListener(new HomepageBroadcastAdapter.OnItemClickListener() {
            @Override
            public void detail(WatchDataVO data, int position) {
                WatchListVO watchListVO = new WatchListVO();
                // The detail screen receives every loaded record, the current page number and the
                // tapped position, not just the tapped item.
                watchListVO.setRecords(broadcastList);
                watchListVO.setCurrent(pageNo);
                Intent intent = new Intent(UserHomepageActivity.this, ReputationBroadcastDetailActivity_.class);
                intent.putExtra("WatchListVO", watchListVO);
                intent.putExtra("position", position);
                intent.putExtra("tag", "");
                startActivity(intent);
            }
        });
    }

    /**
     * @Describe TODO(查询广播)
     */
    private void selectBroadcast() {
        UserHomepageSendVO sendVO = new UserHomepageSendVO();
        sendVO.setPageNO(pageNo);
        sendVO.setPageSize(pageSize);
        sendVO.setFriendId(userId);
        userHomepagePresenter.getMyBroadcast(sendVO);
    }

    @Override
    public void getListSuccess(WatchListVO data) {
        if (data.getTotal() != null) {
            broadcastNum.setText(data.getTotal() + "");
        }
        // The load-more indicator is stopped first, whatever the result contains.
        smartRefreshLayout.finishLoadMore();
        // Once the current page reaches the page count, for example page 3 of 3, load-more is
        // switched off.
        if (data.getCurrent() >= data.getPages()) {//完全加载完成
            smartRefreshLayout.setEnableLoadMore(false);
        }
        if (data.getRecords() != null && data.getRecords().size() > 0) {
            broadcastRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
            List<WatchDataVO> list = data.getRecords();
            if (isRefresh) {
                // Replace mode: the old items are cleared before the new page is added.
                broadcastList.clear();
            }
            broadcastList.addAll(list);
            broadcastAdapter.notifyDataSetChanged(broadcastList);
        } else {
            // An empty first page shows the no-data image. An empty later page only turns off
            // further loading and leaves the existing items visible.
            if (isRefresh) {//无数据
                broadcastRV.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void requestFailed(String content) {
        // Only a failure during load-more rolls the page back. For example, if the page went from
        // 2 to 3 and the request failed, it returns to 2 so the next attempt asks for 3 again. A
        // failed profile request arrives here too, but then no load is running and pageNo is left
        // alone.
        if (smartRefreshLayout.isLoading()) {
            pageNo--;
        }
        smartRefreshLayout.finishLoadMore();
        showShortToast(content);
    }

}
