/*
 * Lists the user's own broadcasts in a paged, pull-to-refresh RecyclerView and lets the user open
 * or delete one. init() creates the presenter and adapter, hooks refresh and load-more on the
 * SmartRefreshLayout, and triggers an automatic refresh. Each gesture sets pageNo and isRefresh
 * and then asks the presenter for a page. The presenter answers through selectSuccess or
 * requestFailed, which end the gesture and merge rows into broadcastList, the list the adapter
 * also displays. A confirmed delete ends in deleteSuccess, which refreshes again from page one.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import c.a.a.a.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.NewMessageDialog;
import com.mimefen.lxlife.presenter.mine.MyBroadcastPresenter;
import com.mimefen.lxlife.ui.home.activity.ReputationBroadcastDetailActivity_;
import com.mimefen.lxlife.ui.mine.adapter.MyBroadcastAdapter;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.watch.vo.WatchDataVO;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;
import com.mimefen.lxlife.view.mine.MyBroadcastView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyBroadcastActivity extends NewBaseActivity implements MyBroadcastView {

    public ImageButton leftBack;
    public RecyclerView broadcastRV;
    public SmartRefreshLayout smartRefreshLayout;
    public ImageView noDataImg;

    public MyBroadcastPresenter myBroadcastPresenter;
    public MyBroadcastAdapter broadcastAdapter;
    /**
     * The same list instance is handed to the adapter, and to the detail screen on item clicks, so
     * it is cleared and appended in place rather than replaced.
     */
    public List<WatchDataVO> broadcastList = new ArrayList<>();
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * True while the current request came from a pull-to-refresh, false for load-more; the
     * response handlers use it to choose between replacing and appending rows.
     */
    public boolean isRefresh = false;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        myBroadcastPresenter = new MyBroadcastPresenter(this, handler, this);
        initBroaddcastAdapter();

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before the request; requestFailed steps it back if the load
                // fails.
                pageNo++;
                isRefresh = false;
                selectBroadcast();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more may have been turned off after reaching the last page; a refresh
                // restarts at page 1, so it must be turned back on.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                selectBroadcast();
            }
        });
        // Starts the first load through the refresh path, so the list begins at page 1 with
        // isRefresh true.
        smartRefreshLayout.autoRefresh();
    }

    public void leftBack() {
        finish();
    }

    @Override
    public void requestFailed(String msg) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            // Undoes the increment from onLoadMore, so a failed load of page 3 leaves pageNo at 2
            // and the next load-more asks for page 3 again.
            if (smartRefreshLayout.isLoading()) {
                pageNo--;
            }
            smartRefreshLayout.finishLoadMore();
        }
        showShortToast(msg);
    }

    private void initBroaddcastAdapter() {
        // Only the first call builds the adapter; a later call would just refresh the existing one
        // with the shared list.
        if (broadcastAdapter == null) {
            broadcastAdapter = new MyBroadcastAdapter(this, broadcastList);
            //设置adapter为有稳定唯一ID
            broadcastAdapter.setHasStableIds(true);
        } else {
            broadcastAdapter.notifyDataSetChanged(broadcastList);
        }
        broadcastRV.setHasFixedSize(true);
        CommonUtils.initRecycler(this, broadcastRV);
        broadcastRV.setNestedScrollingEnabled(false);
        broadcastRV.setAdapter(broadcastAdapter);
        broadcastRV.setDrawingCacheEnabled(true);
        broadcastRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

        broadcastAdapter.setOnItemClickListener(new MyBroadcastAdapter.OnItemClickListener() {

            @Override
            public void view(WatchDataVO item, int position) {
                WatchListVO watchListVO = new WatchListVO();
                // The detail screen receives every row loaded so far plus the current page number
                // and the clicked position, presumably so it can page through the same results.
                watchListVO.setRecords(broadcastList);
                watchListVO.setCurrent(pageNo);
                Intent intent = new Intent(MyBroadcastActivity.this, ReputationBroadcastDetailActivity_.class);
                intent.putExtra("WatchListVO", watchListVO);
                intent.putExtra("position", position);
                intent.putExtra("tag", "");
                startActivity(intent);
            }

            @Override
            public void delete(Long id) {
                deleteBroadcast(id);
            }
        });
    }


    private void selectBroadcast() {
        MineSendVO mineSendVO = new MineSendVO();
        mineSendVO.setPageNO(pageNo);
        mineSendVO.setPageSize(pageSize);
        myBroadcastPresenter.getMyBroadcast(mineSendVO);
    }

    private void deleteBroadcast(Long id) {
        // The presenter delete call runs only after the user confirms in the dialog; cancelling
        // sends nothing.
        NewMessageDialog dialog = new NewMessageDialog(this, R.style.transcutestyle, new NewMessageDialog.SubmitOnClick() {
            @Override
            public void onSubmitOnClick() {
                MineSendVO mineSendVO = new MineSendVO();
                mineSendVO.setId(id);
                myBroadcastPresenter.deleteBroadcast(mineSendVO);
            }
        }, "提示", "您确定删除当前广播吗？", "确定", "取消");
        dialog.show();
    }

    @Override
    public void selectSuccess(WatchListVO watchListVO) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        // Ends paging once the returned page reaches the total, e.g. current 3 with pages 3 turns
        // load-more off.
        if (watchListVO.getCurrent() >= watchListVO.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);//是否启用加载更多功能
        }
        if (watchListVO.getRecords() != null && watchListVO.getRecords().size() > 0) {
            broadcastRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);

            List<WatchDataVO> list = watchListVO.getRecords();

            // A refresh replaces the rows, while a load-more appends the new page after the ones
            // already shown.
            if (isRefresh) {
                broadcastList.clear();
            }
            broadcastList.addAll(list);
            broadcastAdapter.notifyDataSetChanged(broadcastList);
        } else {
            // An empty first page shows the no-data image; an empty later page just means nothing
            // more to load.
            if (isRefresh) {
                broadcastRV.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);//是否启用加载更多功能
            }
        }
    }

    @Override
    public void deleteSuccess() {
        // Reloads from page 1 after a delete, so the removed item disappears and page numbering
        // restarts.
        smartRefreshLayout.autoRefresh();
    }
}
