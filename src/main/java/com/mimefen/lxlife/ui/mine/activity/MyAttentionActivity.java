/*
 * Shows a paged, pull-to-refresh list of either fans or followed users, chosen by two radio
 * buttons. Checking a button sets type and starts a refresh. The refresh listener resets pageNo
 * and isRefresh and calls selectFans, which asks the presenter for one page. The presenter answers
 * through getListSuccess or requestFailed; these close the running animation and merge the page
 * into attentionList. pageNo, isRefresh and type are shared by all these callbacks, and init needs
 * the views to be bound before it runs.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import c.a.a.a.CommonUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.mine.MyAttentionPresenter;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.mine.adapter.MyAttentionAdapter;
import com.mimefen.lxlife.ui.mine.vo.AttentionDataVO;
import com.mimefen.lxlife.ui.mine.vo.AttentionListVO;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.rongyun.Friend;
import com.mimefen.lxlife.view.mine.MyAttentionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 名称：我的关注
 * </p>
 */
public class MyAttentionActivity extends NewBaseActivity implements MyAttentionView {

    public ImageButton leftBack;//返回

    public RadioButton RB1;//粉丝

    public RadioButton RB2;//关注

    public RecyclerView attentionRV;

    public SmartRefreshLayout smartRefreshLayout;

    public ImageView noDataImg;

    public MyAttentionAdapter myAttentionAdapter;

    public SharedPreferencesUtil sp;

    public UserInfoVO uivo;

    public MyAttentionPresenter myAttentionPresenter;

    /**
     * Also passed to the adapter with every data change, so rows are drawn for the current tab.
     */
    public String type = "1";//1：粉丝，2：关注

    /**
     * 1-based page asked for next: reset to 1 by a refresh, raised by load-more and lowered again
     * when a load-more fails.
     */
    public int pageNo = 1;

    public int pageSize = 10;

    /**
     * True while the pending request is a pull-to-refresh and false for a load-more; the result
     * callbacks read it to pick the animation to finish and to choose between replacing and
     * appending.
     */
    public boolean isRefresh = false;

    public List<AttentionDataVO> attentionList = new ArrayList<AttentionDataVO>();

    public List<Friend> friendList = new ArrayList<Friend>();

    public boolean RYResult = false;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);

        // Created before RB1 is checked at the end of init, because that check leads to a request
        // through this presenter.
        myAttentionPresenter = new MyAttentionPresenter(this, handler, this);

        sp = new SharedPreferencesUtil(this);
        uivo = new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Both callbacks set isRefresh before calling selectFans, so the later result knows
        // whether to replace or append.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page, e.g. pageNo goes from 1 to 2 on the first scroll to the
                // bottom.
                pageNo++;
                isRefresh = false;
                selectFans();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // An earlier last page or empty result may have switched load-more off, so a
                // refresh turns it back on.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                selectFans();
            }
        });
        // The adapter is set up before RB1 is checked, so the result of that first request finds
        // it in place.
        initAdapter();
        // Fires RB1's listener when the state changes, which starts the first refresh of the fans
        // list; no event fires if RB1 is already checked.
        RB1.setChecked(true);
    }

    public void leftBack() {
        finish();
    }

    /**
     * Only the newly checked button acts; the unchecked one receives checked == false and does
     * nothing. autoRefresh runs onRefresh above, which also sets pageNo to 1.
     */
    public void RB1(RadioButton radioButton, boolean checked) {
        if (checked){
            type = "1";
            pageNo = 1;
            smartRefreshLayout.autoRefresh();
        }
    }

    public void RB2(RadioButton radioButton, boolean checked) {
        if (checked){
            type = "2";
            pageNo = 1;
            smartRefreshLayout.autoRefresh();
        }
    }

    private void initAdapter() {
        // setHasStableIds is only called on a new adapter, before setAdapter, since RecyclerView
        // refuses the change once the adapter has observers.
        if (myAttentionAdapter == null) {
            myAttentionAdapter = new MyAttentionAdapter(this, attentionList, type);
            myAttentionAdapter.setHasStableIds(true);
        } else {
            myAttentionAdapter.notifyDataSetChanged(attentionList, type);
        }
        attentionRV.setHasFixedSize(true);
        CommonUtils.initRecycler(this, attentionRV);
        attentionRV.setNestedScrollingEnabled(false);
        attentionRV.setAdapter(myAttentionAdapter);
        attentionRV.setDrawingCacheEnabled(true);
        attentionRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        // A follow posts the row's userId as followerId; success comes back through followSuccess.
        myAttentionAdapter.setOnItemClickListener(new MyAttentionAdapter.OnItemClickListener() {
            @Override
            public void follow(AttentionDataVO attentionDataVO) {
                MineSendVO mvo = new MineSendVO();
                mvo.setFollowerId(replaceStrNULL(attentionDataVO.getUserId()));
                myAttentionPresenter.follow(mvo);
            }

            @Override
            public void homePage(AttentionDataVO attentionDataVO) {
            }
        });
    }

    /**
     * 粉丝or关注
     */
    private void selectFans(){
        // Builds one page request from pageNo and pageSize; type "1" goes to getFans and any other
        // value to getFollowers.
        MineSendVO mvo = new MineSendVO();
        mvo.setPageNO(pageNo);
        mvo.setPageSize(pageSize);
        if ("1".equals(type)){//粉丝
            myAttentionPresenter.getFans(mvo);
        }else {// 关注
            myAttentionPresenter.getFollowers(mvo);
        }
    }

    @Override
    public void getListSuccess(AttentionListVO attentionListVO) {
        // Finishes whichever animation the request started, as recorded in isRefresh.
        if (isRefresh){
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadMore();
        }
        // Example: current 3 of pages 3 turns load-more off, so no further page is asked for;
        // current 1 of pages 3 leaves it on.
        if (attentionListVO.getCurrent() >= attentionListVO.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        // An empty first page swaps the list for the empty image, while an empty later page only
        // stops load-more and keeps the shown rows. On an empty refresh the old rows stay in
        // attentionList but are hidden.
        if (attentionListVO.getRecords() == null||attentionListVO.getRecords().size() <= 0) {
            if (isRefresh) {
                attentionRV.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            attentionRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
            List<AttentionDataVO> records = attentionListVO.getRecords();
            // A refresh replaces the rows and a load-more appends, so with pageSize 10 a second
            // page brings the list to up to 20 rows.
            if (isRefresh){
                attentionList.clear();
            }
            attentionList.addAll(records);
            myAttentionAdapter.notifyDataSetChanged(attentionList, type);
        }
    }

    @Override
    public void followSuccess() {
        // Reloads from page 1 so the new follow shows in the list.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void requestFailed(String message) {
        // A failed refresh keeps pageNo at 1 and leaves the current rows.
        if (isRefresh){
            smartRefreshLayout.finishRefresh();
        }else {
            // A failed load-more goes back to the page it started from, so the next one asks
            // for the same page again.
            if (smartRefreshLayout.isLoading() && pageNo > 1) {
                pageNo--;
            }
            smartRefreshLayout.finishLoadMore();
        }
        showShortToast(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
