/*
 * Lists boost tasks one state at a time in a paged, pull-to-refresh list, with assistState (1 new,
 * 2 in progress, 3 finished, per its comment) chosen by three radio buttons. Checking a button
 * sets assistState and starts a refresh. The refresh and load-more listeners set pageNo and
 * isRefresh and call selectBoost, and the presenter replies through selectSuccess or
 * requestFailed. Row actions open other activities for a result; onActivityResult then refreshes,
 * switches to the in-progress tab, or finishes this activity with result 123.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import c.a.a.a.CommonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.mine.MyBoostPresenter;
import com.mimefen.lxlife.ui.home.activity.MyFreeActivity_;
import com.mimefen.lxlife.ui.mine.adapter.MyBoostAdapter;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.MyBoostDataVO;
import com.mimefen.lxlife.ui.mine.vo.MyBoostListVO;
import com.mimefen.lxlife.view.mine.MyBoostView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 名称：我的助力
 *
 */
public class MyBoostActivity extends NewBaseActivity implements MyBoostView {

    public TextView myFreeTV;

    public ImageButton leftBack;//返回

    public RadioButton newRB;

    public RadioButton boostingRB;

    public RadioButton finishRB;

    public RecyclerView boostRV;

    public SmartRefreshLayout smartRefreshLayout;

    public ImageView noDataImg;

    public MyBoostAdapter myBoostAdapter;

    public MyBoostPresenter myBoostPresenter;

    /**
     * Rows shown by the adapter: replaced on refresh and appended to on load-more.
     */
    public List<MyBoostDataVO> boosetList = new ArrayList<MyBoostDataVO>();

    public boolean isRefresh = false;

    public int pageNo = 1;

    public int pageSize = 10;

    /**
     * Sent with every page request. Changing it alone does not reload anything; the check handlers
     * follow it with autoRefresh.
     */
    public int assistState = 1;//1新发助力，2助力中，3已完成

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        // Created before newRB is checked at the end of init, because that check leads to a
        // request through this presenter.
        myBoostPresenter = new MyBoostPresenter(this, handler, this);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Next page, e.g. 2 after the first one; requestFailed lowers it again if this
                // request fails.
                pageNo++;
                isRefresh = false;
                selectBoost();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Turns load-more back on, since a last or empty page may have switched it off.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                selectBoost();
            }
        });
        initAdapter();
        // Fires newRB's listener when its state changes, which sets assistState to 1 and starts
        // the first refresh; no event fires if newRB is already checked.
        newRB.setChecked(true);
    }

    public void leftBack() {
        finish();
    }

    public void myFreeTV(){
        startActivity(new Intent(this, MyFreeActivity_.class));
    }

    /**
     * Acts only for the newly checked button; pageNo needs no reset here because onRefresh sets it
     * to 1.
     */
    public void newRB(RadioButton radioButton, boolean checked) {
        if (checked){
            assistState = 1;
            smartRefreshLayout.autoRefresh();
        }
    }

    public void boostingRB(RadioButton radioButton, boolean checked) {
        if (checked){
            assistState = 2;
            smartRefreshLayout.autoRefresh();
        }
    }

    public void finishRB(RadioButton radioButton, boolean checked) {
        if (checked){
            assistState = 3;
            smartRefreshLayout.autoRefresh();
        }
    }


    private void initAdapter() {
        if (myBoostAdapter == null) {
            myBoostAdapter = new MyBoostAdapter(this, boosetList);
            // Stable ids are set only on the new adapter, before setAdapter attaches it, since
            // RecyclerView does not allow the change afterwards.
            myBoostAdapter.setHasStableIds(true);
        } else {
            myBoostAdapter.notifyDataSetChanged(boosetList);
        }
        boostRV.setHasFixedSize(true);
        CommonUtils.initRecycler(this, boostRV);
        boostRV.setNestedScrollingEnabled(false);
        boostRV.setAdapter(myBoostAdapter);
        boostRV.setDrawingCacheEnabled(true);
        boostRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
        // Each action opens a screen with the row under the extra key "MyBoostDataVO" and its own
        // request code (4 choose task, 1 view boost, 3 view task, 2 submit), which
        // onActivityResult then matches.
        myBoostAdapter.setOnItemClickListener(new MyBoostAdapter.OnItemClickListener() {
            @Override
            public void chooseTask(MyBoostDataVO vo) {
                Intent intent = new Intent(MyBoostActivity.this, ChooseBoostTaskActivity_.class);
                intent.putExtra("MyBoostDataVO", vo);
                startActivityForResult(intent, 4);
            }

            @Override
            public void viewBoost(MyBoostDataVO vo) {
                Intent intent = new Intent(MyBoostActivity.this, HelpBoostActivity_.class);
                intent.putExtra("MyBoostDataVO", vo);
                startActivityForResult(intent, 1);
                // Records an analytics event each time a boost is viewed.
                MobclickAgent.onEvent(MyBoostActivity.this, "58");
            }

            @Override
            public void viewTask(MyBoostDataVO vo) {
                Intent intent = new Intent(MyBoostActivity.this, TaskReviewFailActivity_.class);
                intent.putExtra("MyBoostDataVO", vo);
                startActivityForResult(intent, 3);
            }

            @Override
            public void submit(MyBoostDataVO vo) {
                Intent intent = new Intent(MyBoostActivity.this, TaskSubmitActivity_.class);
                intent.putExtra("MyBoostDataVO", vo);
                startActivityForResult(intent, 2);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 or 3 returning 123 passes 123 on to this activity's caller and closes it. This
        // branch is tested first, so request 2 with 123 never reaches the refresh below.
        if ((2 == requestCode || 3 == requestCode) && 123 == resultCode){
            setResult(123);
            finish();
        }else if ((2 == requestCode || 4 == requestCode) && RESULT_OK == resultCode){
            smartRefreshLayout.autoRefresh();
        }else if (1 == requestCode){
            if (RESULT_OK == resultCode){
                boostingRB.setChecked(true);
            }else {
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * 获取我的助力任务
     */
    private void selectBoost(){
        // Builds one page request from pageNo, pageSize and the current assistState.
        MineSendVO mvo = new MineSendVO();
        mvo.setPageNO(pageNo);
        mvo.setPageSize(pageSize);
        mvo.setAssistState(assistState);
        myBoostPresenter.getMyBoost(mvo);
    }

    @Override
    public void selectSuccess(MyBoostListVO myBoostListVO) {
        // isRefresh tells which animation the request started.
        if (isRefresh){
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadMore();
        }
        // Example: current 2 of pages 2 turns load-more off; the onRefresh listener turns it back
        // on.
        if (myBoostListVO.getCurrent() >= myBoostListVO.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        // An empty refresh shows the empty image, while an empty later page only stops load-more
        // and keeps the earlier rows shown.
        if (myBoostListVO.getRecords() == null||myBoostListVO.getRecords().size() <= 0) {
            if (isRefresh) {
                boostRV.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            boostRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
            List<MyBoostDataVO> records = myBoostListVO.getRecords();
            // A refresh replaces the rows and a load-more appends: after pages 1 and 2 of size 10
            // the list holds up to 20 rows.
            if (isRefresh){
                boosetList.clear();
            }
            boosetList.addAll(records);
            myBoostAdapter.notifyDataSetChanged(boosetList);
        }
    }

    @Override
    public void requestFailed(String message) {
        // A failed refresh leaves pageNo at 1 and the rows as they were.
        if (isRefresh){
            smartRefreshLayout.finishRefresh();
        }else {
            smartRefreshLayout.finishLoadMore();
            // The failed page was not loaded, so the next load-more asks for it again.
            pageNo--;
        }
        showShortToast(message);
    }
}
