/*
 * Invitation screen that shows today's and total invite counts above a paged list of invitation
 * records, with pull-to-refresh and load-on-scroll. init creates the MyInvitePresenter and the
 * adapter, wires SmartRefreshLayout and starts a refresh. Each refresh or load-more sets pageNo
 * and isRefresh, and selectInvite then asks the presenter for that page. The presenter answers
 * through selectSuccess or requestFailed, which close the matching spinner and use isRefresh to
 * decide whether inviteList, the list the adapter shares, is replaced or appended to.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.mine.MyInvitePresenter;
import com.mimefen.lxlife.ui.mine.adapter.MyInviteAdapter;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.MyInviteDataVO;
import com.mimefen.lxlife.ui.mine.vo.MyInvuteListVO;
import com.mimefen.lxlife.ui.mine.vo.MyInvuteResultVO;
import com.mimefen.lxlife.view.mine.MyInviteView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyInviteActivity extends NewBaseActivity implements MyInviteView {

    public ImageButton leftBack;
    public RecyclerView inviteRV;
    public TextView todaysNum;
    public TextView totalNum;
    public SmartRefreshLayout smartRefreshLayout;
    public ImageView noDataImg,inviteImg;

    /**
     * Holds the rows the adapter displays. It is cleared and extended in place rather than
     * replaced.
     */
    public List<MyInviteDataVO>  inviteList = new ArrayList<>();
    public MyInviteAdapter myInviteAdapter;
    public MyInvitePresenter myInvitePresenter;
    /**
     * True while a pull-to-refresh request is pending, false for load-more. The callbacks read it
     * to pick which spinner to finish.
     */
    public boolean isRefresh =  false;
    /**
     * Pages start at 1, with 10 records each, so page 3 covers records 21 to 30.
     */
    public int pageNo = 1;
    public int pageSize = 10;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        myInvitePresenter = new MyInvitePresenter(this,handler,this);
        initAdapter();

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request is sent; if the request fails,
                // requestFailed steps it back.
                pageNo++;
                isRefresh = false;
                selectInvite();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched back on here because reaching the last page switches it
                // off.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                selectInvite();
            }
        });
        // Starts a refresh on open so page 1 loads through onRefresh without any user action.
        smartRefreshLayout.autoRefresh();
    }

    public void leftBack(){
        finish();
    }

    public void inviteImg(){
        Intent intent = new Intent(MyInviteActivity.this,MyInvitePosterActivity_.class);
        startActivity(intent);
    }
    /**
     * 初始化我的邀请的适配器
     */
    private void initAdapter(){
        // The adapter is built once around inviteList; a later call only tells the existing
        // adapter to redraw.
        if(myInviteAdapter == null){
            myInviteAdapter = new MyInviteAdapter(MyInviteActivity.this,inviteList);
            myInviteAdapter.setHasStableIds(true);
        }else{
            myInviteAdapter.notifyDataSetChanged(inviteList);
        }

        inviteRV.setHasFixedSize(true);
        CommonUtils.initRecycler(this, inviteRV);
        inviteRV.setNestedScrollingEnabled(false);
        inviteRV.setAdapter(myInviteAdapter);
        inviteRV.setDrawingCacheEnabled(true);
        inviteRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

    }

    /**
     * The request carries only the current page number and page size.
     */
    private void selectInvite(){
        MineSendVO sendVO = new MineSendVO();
        sendVO.setPageNO(pageNo);
        sendVO.setPageSize(pageSize);
        myInvitePresenter.getMyInvite(sendVO);
    }

    @Override
    public void requestFailed(String msg) {
        if (isRefresh){
            smartRefreshLayout.finishRefresh();
        }else{
            smartRefreshLayout.finishLoadMore();
            // Undoes the increment made in onLoadMore. For example, a failed request for page 3
            // returns pageNo to 2, so the next load-more asks for page 3 again.
            pageNo--;
        }
        showShortToast(msg);
    }

    @Override
    public void selectSuccess(MyInvuteResultVO data) {
        if (isRefresh){
            smartRefreshLayout.finishRefresh();
        }else{
            smartRefreshLayout.finishLoadMore();
        }
        if (data.getTodayCount() != null){
            todaysNum.setText(""+data.getTodayCount());
        }
        MyInvuteListVO myInvuteListVO = data.getInvitations();
        if (myInvuteListVO != null){
            if (myInvuteListVO.getTotal() != null){
                totalNum.setText(""+myInvuteListVO.getTotal());
            }
            // Stops load-more once the server's current page reaches its page count, e.g. current
            // 4 of 4 pages.
            if (myInvuteListVO.getCurrent() >= myInvuteListVO.getPages()){
                smartRefreshLayout.setEnableLoadMore(false);
            }
            if (myInvuteListVO.getRecords() != null && myInvuteListVO.getRecords().size()>0){
                inviteRV.setVisibility(View.VISIBLE);
                noDataImg.setVisibility(View.GONE);
                List<MyInviteDataVO> mDataList = myInvuteListVO.getRecords();
                // On refresh the old rows are cleared before page 1 is added; on load-more the new
                // page is appended after them.
                if(isRefresh){inviteList.clear();}
                inviteList.addAll(mDataList);
                myInviteAdapter.notifyDataSetChanged(inviteList);
            }else {
                // An empty page means no invitations at all on refresh, so the placeholder image
                // is shown; during load-more it means there are no further pages.
                if (isRefresh){
                    inviteRV.setVisibility(View.GONE);
                    noDataImg.setVisibility(View.VISIBLE);
                }else {
                    smartRefreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }
}
