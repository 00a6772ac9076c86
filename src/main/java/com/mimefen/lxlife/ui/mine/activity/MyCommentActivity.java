/*
 * Shows the user's comments on goods and on broadcasts in two lists. Radio buttons switch between
 * the lists, which share one pull-to-refresh layout, one page counter and one empty image.
 * Checking a button sets type, resets the page and starts autoRefresh. Refresh and load-more both
 * call selectComment, which sends type and the page to the presenter. selectSuccess picks the part
 * of the response that matches type, replaces the list on refresh or adds to it on load-more, and
 * hides the list behind noDataImg when nothing comes back.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.mine.MyCommentPresenter;
import com.mimefen.lxlife.ui.mine.adapter.MyCommentBroadcastAdapter;
import com.mimefen.lxlife.ui.mine.adapter.MyCommentCommodityAdapter;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.MyCommentBroadcastListVO;
import com.mimefen.lxlife.ui.mine.vo.MyCommentBroadcastVO;
import com.mimefen.lxlife.ui.mine.vo.MyCommentCommodityListVO;
import com.mimefen.lxlife.ui.mine.vo.MyCommentCommodityVO;
import com.mimefen.lxlife.ui.mine.vo.MyCommentListVO;
import com.mimefen.lxlife.view.mine.MyCommentView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */
public class MyCommentActivity extends NewBaseActivity implements MyCommentView {
    public ImageButton leftBack;
    public RecyclerView broadcastRV,commodityRV;
    public SmartRefreshLayout smartRefreshLayout;
    public RadioButton broadcastRB,commodityRB;
    public ImageView noDataImg;

    public MyCommentBroadcastAdapter broadcatAdapter;
    public List<MyCommentBroadcastVO> broadcastList = new ArrayList<>();
    public MyCommentCommodityAdapter commodityAdapter;
    public List<MyCommentCommodityVO> commodityList = new ArrayList<>();
    public MyCommentPresenter myCommentPresenter;
    /**
     * True for a pull-to-refresh request and false for load-more; selectSuccess and requestFailed
     * read it to choose which animation to finish.
     */
    public boolean isRefresh = false;
    /**
     * Shared by both lists; the radio handlers reset it to 1, so switching lists always reloads
     * from the first page.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Sent with each request, and also decides which part of the response selectSuccess reads.
     */
    public int type = 2;//1商品 2广播

    /**
     * Creates the presenter and both adapters, then sets up paging. Checking commodityRB at the
     * end selects the goods list; when that change reaches commodityRB(), type becomes 1 and
     * autoRefresh loads the first page, even though type starts at 2.
     */
    @Override
    public void init(){
        setStatusBarFullTransparent(R.color.white);
        myCommentPresenter = new MyCommentPresenter(MyCommentActivity.this,handler,MyCommentActivity.this);
        initBroadcsatAdapter();
        initCommodityAdapter();

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Goes to the next page before the request; requestFailed lowers pageNo again for
                // every failed load-more.
                pageNo++;
                isRefresh = false;
                selectComment();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Turns load-more back on, in case a last-page response from either list had
                // turned it off.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                selectComment();
            }
        });
        commodityRB.setChecked(true);
    }

    public void leftBack(){
        finish();
    }

    /**
     * Acts only on the checked event: it shows broadcastRV, sets type 2, resets paging and
     * refreshes. The uncheck that comes when the other button is selected is ignored.
     */
    public void broadcastRB(RadioButton buttonView, boolean isChecked) {
        if (isChecked) {
            broadcastRV.setVisibility(View.VISIBLE);
            commodityRV.setVisibility(View.GONE);
            type = 2;
            pageNo = 1;
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Goods counterpart of broadcastRB: it shows commodityRV, sets type 1 and refreshes from page
     * 1.
     */
    public void commodityRB(RadioButton buttonView, boolean isChecked) {
        if (isChecked) {
            broadcastRV.setVisibility(View.GONE);
            commodityRV.setVisibility(View.VISIBLE);
            type = 1;
            pageNo = 1;
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * The one request path for both lists; type tells the server which comments to return.
     */
    private void selectComment() {
        MineSendVO sendVO = new MineSendVO();
        sendVO.setType(type);
        sendVO.setPageNO(pageNo);
        sendVO.setPageSize(pageSize);
        myCommentPresenter.getMyComment(sendVO);
    }


    /**
     * Ends the running animation, then reads getCommentGoods when type is 1 and
     * getCommentBroadcasts otherwise. A null response or null sub-list does nothing more. For
     * example, current 1 of pages 1 turns load-more off right after the first page.
     */
    @Override
    public void selectSuccess(MyCommentListVO myCommentListVO) {
        if(isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        if(1 == type) {
            if(null != myCommentListVO && null != myCommentListVO.getCommentGoods()) {
                MyCommentCommodityListVO myCommentCommodityListVO = myCommentListVO.getCommentGoods();
                if(myCommentCommodityListVO.getCurrent() >= myCommentCommodityListVO.getPages()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                // A non-empty page replaces the goods list on refresh and is added to it on
                // load-more; an empty page shows noDataImg on refresh and only stops paging on
                // load-more.
                if(null != myCommentCommodityListVO.getRecords() && myCommentCommodityListVO.getRecords().size()>0) {
                    commodityRV.setVisibility(View.VISIBLE);
                    noDataImg.setVisibility(View.GONE);

                    List<MyCommentCommodityVO> commodityDataVOList = myCommentCommodityListVO.getRecords();
                    if(isRefresh) {
                        commodityList.clear();
                    }
                    commodityList.addAll(commodityDataVOList);
                    commodityAdapter.notifyDataSetChanged(commodityList);
                } else {
                    if(isRefresh) {
                        commodityRV.setVisibility(View.GONE);
                        noDataImg.setVisibility(View.VISIBLE);
                    }else {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        } else {
            if(null != myCommentListVO && null != myCommentListVO.getCommentBroadcasts()) {
                MyCommentBroadcastListVO myCommentBroadcastListVO = myCommentListVO.getCommentBroadcasts();
                if(myCommentBroadcastListVO.getCurrent() >= myCommentBroadcastListVO.getPages()) {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
                // Same handling as the goods branch, applied to broadcastRV and broadcastList.
                if(null != myCommentBroadcastListVO.getRecords() && myCommentBroadcastListVO.getRecords().size()>0) {
                    broadcastRV.setVisibility(View.VISIBLE);
                    noDataImg.setVisibility(View.GONE);

                    List<MyCommentBroadcastVO> broadcastVOList = myCommentBroadcastListVO.getRecords();
                    if(isRefresh) {
                        broadcastList.clear();
                    }
                    broadcastList.addAll(broadcastVOList);
                    broadcatAdapter.notifyDataSetChanged(broadcastList);
                } else {
                    if(isRefresh) {
                        broadcastRV.setVisibility(View.GONE);
                        noDataImg.setVisibility(View.VISIBLE);
                    }else {
                        smartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        }
    }

    /**
     * Ends the running animation and shows the message. For load-more it undoes the increment from
     * onLoadMore, so the next load-more asks for the same page again.
     */
    @Override
    public void requestFailed(String message) {
        if(isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            pageNo--;
        }
        showShortToast(message);
    }

    /**
     * Creates the broadcast adapter over broadcastList on the first call, or refreshes it on later
     * calls, and attaches it to broadcastRV with a vertical LinearLayoutManager and a click
     * listener.
     */
    private void initBroadcsatAdapter() {
        if (null == broadcatAdapter) {
            broadcatAdapter = new MyCommentBroadcastAdapter(this, broadcastList);
            broadcatAdapter.setHasStableIds(true);
        } else {
            broadcatAdapter.notifyDataSetChanged(broadcastList);
        }
        broadcastRV.setHasFixedSize(true);
        broadcastRV.setLayoutManager(new LinearLayoutManager(MyCommentActivity.this));
        broadcastRV.setNestedScrollingEnabled(false);
        broadcastRV.setAdapter(broadcatAdapter);
        //开启drawing cache优化，处理GPU的绘制操作，提高绘制速度,这个过程会略微增加内存消耗
        broadcastRV.setDrawingCacheEnabled(true);
        //setDrawingCacheQuality关键字定义的是手势拖动（我的理解就是Canvas处理图像的时候）的时候采用什么样的模式
        broadcastRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        broadcatAdapter.setOnItemClickListener(new MyCommentBroadcastAdapter.OnItemClickListener() {
            @Override
            public void detail(MyCommentBroadcastVO item) {
                //点击广播详情，暂无处理
            }
        });
    }

    /**
     * Goods counterpart of initBroadcsatAdapter, built on commodityList and commodityRV.
     */
    private void initCommodityAdapter() {
        if (null == commodityAdapter) {
            commodityAdapter = new MyCommentCommodityAdapter(this, commodityList);
            commodityAdapter.setHasStableIds(true);
        } else {
            commodityAdapter.notifyDataSetChanged(commodityList);
        }

        commodityRV.setHasFixedSize(true);
        commodityRV.setLayoutManager(new LinearLayoutManager(MyCommentActivity.this));
        commodityRV.setNestedScrollingEnabled(false);
        commodityRV.setAdapter(commodityAdapter);
        //开启drawing cache优化，处理GPU的绘制操作，提高绘制速度,这个过程会略微增加内存消耗
        commodityRV.setDrawingCacheEnabled(true);
        //setDrawingCacheQuality关键字定义的是手势拖动（我的理解就是Canvas处理图像的时候）的时候采用什么样的模式
        commodityRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

        commodityAdapter.setOnItemClickListener(new MyCommentCommodityAdapter.OnItemClickListener() {
            @Override
            public void detail(MyCommentCommodityVO item) {
                //点击商品详情，暂无处理
            }
        });
    }
}
