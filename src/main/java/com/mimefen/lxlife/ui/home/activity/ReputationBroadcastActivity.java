/*
 * Shows a two-column, paged list of recommended broadcast items with pull-to-refresh and
 * load-more. It lets a logged-in user open the release screen and opens a detail screen for a
 * tapped item. init() creates the presenter and adapter, wires the refresh layout and starts an
 * automatic refresh. Each refresh or load-more sets pageNo and isRefresh, then selectWatch asks
 * the presenter for that page. The presenter answers through getSuccess or requestFailed, which
 * read the same flag to choose which spinner to stop and whether to replace or append
 * broadcastList.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import common.util.app.helper.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.MyGridLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.home.ReputationBroadcastPresenter;
import com.mimefen.lxlife.ui.home.adapter.BroadcastAdapter;
import com.mimefen.lxlife.ui.watch.vo.WatchDataVO;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;
import com.mimefen.lxlife.ui.watch.vo.WatchSendVO;
import com.mimefen.lxlife.view.home.ReputationBroadcastView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ReputationBroadcastActivity extends NewBaseActivity implements ReputationBroadcastView {

    public ImageButton leftBack;
    public ImageButton releaseImg;

    public RecyclerView broadcastRV;
    public SmartRefreshLayout smartRefreshLayout;

    public ImageView noDataImg;

    public ReputationBroadcastPresenter reputationBroadcastPresenter;
    public SharedPreferencesUtil sp;

    /**
     * Backing list shared with the adapter and handed to the detail screen; it is changed in place
     * and never reassigned.
     */
    public List<WatchDataVO> broadcastList = new ArrayList<>();
    public BroadcastAdapter broadcastAdapter;

    /**
     * One-based page index for the next request; load-more advances it before asking, and
     * requestFailed rolls it back.
     */
    public int pageNo = 1;
    public int pageSize = 10;

    /**
     * Set before each request so the response handlers know whether to clear and replace the list
     * (refresh) or to append to it (load-more).
     */
    public boolean isRefresh = false;

    @Override
    public void init() {
        sp = CommonUtils.getSharedPrefs(this, R.color.white, this);
        // The presenter reports back through this activity's ReputationBroadcastView callbacks,
        // getSuccess and requestFailed.
        reputationBroadcastPresenter = new ReputationBroadcastPresenter(this, handler, this);

        initBroadcastAdapter();

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 loaded, pageNo becomes 3 and page 3 is requested; if
                // that fails, requestFailed sets it back to 2.
                pageNo += 1;
                isRefresh = false;
                selectWatch();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Turns load-more back on, since getSuccess turns it off at the last page, and
                // restarts from page 1.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                selectWatch();
            }
        });
        // Fires onRefresh, so the first page loads without any user action.
        smartRefreshLayout.autoRefresh();
    }

    public void leftBack() {
        finish();
    }

    public void releaseImg() {
        // Only the exact string "Y" counts as logged in; otherwise the login screen opens with the
        // same request code 1.
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            CommonUtils.startActivity(this, ReleaseReputationBroadcastActivity_.class, 1);
        } else {
            startLogin(this, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, result code 2 makes this list screen finish as well; RESULT_OK
        // leaves it open.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {

        } else if (1 == requestCode && 2 == resultCode){
            finish();
        }
    }

    /*ô————————————————————————————————————————————————————————————————————————————————————ô

                                    初始化信息

    ô————————————————————————————————————————————————————————————————————————————————————ô*/
    private void initBroadcastAdapter() {
        // Creates the adapter on the first call and otherwise refreshes it with the current list;
        // stable ids let the RecyclerView keep item views matched across notifyDataSetChanged.
        if (broadcastAdapter == null) {
            broadcastAdapter = new BroadcastAdapter(this, broadcastList);
            broadcastAdapter.setHasStableIds(true);
        } else {
            broadcastAdapter.notifyDataSetChanged(broadcastList);
        }

        broadcastRV.setHasFixedSize(true);
        // Two-column grid; nested scrolling is off, so the refresh layout handles the scroll
        // gestures.
        broadcastRV.setLayoutManager(new MyGridLayoutManager(this,2));
        broadcastRV.setNestedScrollingEnabled(false);
        broadcastRV.setAdapter(broadcastAdapter);
        broadcastRV.setDrawingCacheEnabled(true);
        broadcastRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

        broadcastAdapter.setOnItemClickListener(new BroadcastAdapter.OnItemClickListener() {
            @Override
            public void detail(WatchDataVO watchDataVO, int position) {
                // The detail screen gets the whole loaded list, the current page number and the
                // tapped index. Putting WatchListVO as an extra requires it to be Serializable or
                // Parcelable.
                WatchListVO watchListVO = new WatchListVO();
                watchListVO.setRecords(broadcastList);
                watchListVO.setCurrent(pageNo);

                Intent intent = new Intent(ReputationBroadcastActivity.this, ReputationBroadcastDetailActivity_.class);
                intent.putExtra("WatchListVO", watchListVO);
                intent.putExtra("position", position);
                intent.putExtra("tag", "");
                startActivity(intent);
            }
        });
    }

    /*ô————————————————————————————————————————————————————————————————————————————————————ô

                                    获取广播列表信息

    ô————————————————————————————————————————————————————————————————————————————————————ô*/
    private void selectWatch() {
        WatchSendVO watchSendVO = new WatchSendVO();
        watchSendVO.setPageNO(pageNo);
        watchSendVO.setPageSize(pageSize);
        watchSendVO.setRecommend(true);
        reputationBroadcastPresenter.getList(watchSendVO);
    }

    @Override
    public void requestFailed(String message) {
        // A failed refresh only stops the spinner; a failed load-more also undoes the page
        // increment, so the next attempt asks for the same page.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            pageNo -= 1;
        }
        showShortToast(message);
    }

    @Override
    public void getSuccess(WatchListVO watchListVO) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        // Load-more is turned off once the current page reaches the total page count; for example,
        // current 3 of 3 pages stops further loading.
        if (watchListVO.getCurrent() >= watchListVO.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }

        // Non-empty page: a refresh replaces the list and a load-more appends to it. Empty page: a
        // refresh shows the no-data image, while a load-more just turns loading off.
        if (watchListVO.getRecords() != null && watchListVO.getRecords().size() > 0) {
            broadcastRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);

            List<WatchDataVO> watchDataVOList = watchListVO.getRecords();
            if (isRefresh) {
                broadcastList.clear();
            }
            broadcastList.addAll(watchDataVOList);
            broadcastAdapter.notifyDataSetChanged(broadcastList);
        } else {
            if (isRefresh) {
                broadcastRV.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);

            }
        }
    }
}
