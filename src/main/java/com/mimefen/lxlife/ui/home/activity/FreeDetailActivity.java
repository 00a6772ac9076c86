/*
 * Shows the detail of one free-order campaign passed in as a serialized FreeDataVO extra: a header
 * with the product image, helper progress, price and a status that depends on the free state, plus
 * a paged list of helping friends. init creates the presenter, wires the pull-to-refresh layout
 * and fills the header from the extra. Refresh and load-more both go through getDetail, and the
 * presenter answers through getDetailSuccess or requestFailed, which end the pending indicator and
 * update the list and progress. The action buttons open the order, logistics, share or retry
 * screens, and a result of 123 from the order or logistics screen closes this screen with the same
 * code. The view fields must already be bound when init runs.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.presenter.home.FreeDetailPresenter;
import com.mimefen.lxlife.ui.home.adapter.BoostFriendAdapter;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.FreeBoostDataVO;
import com.mimefen.lxlife.ui.home.vo.FreeBoostListVO;
import com.mimefen.lxlife.ui.home.vo.FreeDataVO;
import com.mimefen.lxlife.ui.home.vo.MyFreeSendVO;
import com.mimefen.lxlife.view.home.FreeDetailView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FreeDetailActivity extends NewBaseActivity implements FreeDetailView {
    public FreeDataVO fdVO;
    public List<FreeBoostDataVO> friendList = new ArrayList<FreeBoostDataVO>();
    public BoostFriendAdapter boostFriendAdapter;

    /**
     * Page that getDetail requests next. It starts at 1, is reset to 1 on refresh and raised by
     * one on load-more, and requestFailed lowers it again if that load fails.
     */
    public int pageNo = 1;
    public int pageSize = 50;
    /**
     * True when the pending request came from pull-to-refresh and false for load-more. The success
     * and failure callbacks read it to pick which indicator to finish, and whether to replace or
     * append the list.
     */
    public boolean isRefresh;
    public FreeDetailPresenter freeDetailPresenter;

    public ImageButton leftBack;
    public TextView shareTV;
    public TextView orderTV;
    public TextView scheduleTV;
    public TextView againTV;
    public RecyclerView boostFriendRV;
    public LinearLayout commodityInfoLL;
    public SmartRefreshLayout smartRefreshLayout;
    public ImageView noDataImg;

    /**
     * These views sit inside the commodityInfoLL header and are looked up in initView, so they
     * stay null until initView has run.
     */
    public ImageView commodityImg;
    public ProgressBar progressBar;
    public TextView boosetNum;
    public TextView needNum;
    public ImageView sourceImg;
    public TextView commodityName;
    public TextView commodityPrice;
    public TextView boostStatus;
    public TextView remainingDays;
    public LinearLayout remainingLL;
    public ImageView moreUserImg;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);

        // Every page request needs the order id from this extra, so when the extra or its id is
        // missing the screen closes at once and setup stops.
        fdVO = (FreeDataVO) getIntent().getSerializableExtra("FreeDataVO");

        if (fdVO == null || fdVO.getOrderId() == null){
            showShortToast("");
            finish();
            return;
        }

        freeDetailPresenter = new FreeDetailPresenter(this, handler, this);

        initView();
        initFriendAdapter();
    }

    private void initView() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it. requestFailed undoes this step if
                // the request fails.
                pageNo++;
                isRefresh = false;
                getDetail();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A previous last page may have turned load-more off. A refresh starts over from
                // page 1, so load-more is turned back on.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                getDetail();
            }
        });
        // Triggers the first load through onRefresh, so the list fills without the user having to
        // pull.
        smartRefreshLayout.autoRefresh();

        commodityImg = (ImageView) commodityInfoLL.findViewById(R.id.commodityImg);
        progressBar = (ProgressBar) commodityInfoLL.findViewById(R.id.progressBar);
        boosetNum = (TextView) commodityInfoLL.findViewById(R.id.boosetNum);
        needNum = (TextView) commodityInfoLL.findViewById(R.id.needNum);
        sourceImg = (ImageView) commodityInfoLL.findViewById(R.id.sourceImg);
        commodityName  = (TextView) commodityInfoLL.findViewById(R.id.commodityName);
        commodityPrice = (TextView) commodityInfoLL.findViewById(R.id.commodityPrice);
        remainingDays = (TextView) commodityInfoLL.findViewById(R.id.remainingDays);
        boostStatus = (TextView) commodityInfoLL.findViewById(R.id.boostStatus);
        remainingLL = (LinearLayout) commodityInfoLL.findViewById(R.id.remainingLL);
        moreUserImg = (ImageView) commodityInfoLL.findViewById(R.id.moreUserImg);

        initBoostInfo();
    }

    private void initFriendAdapter() {
        // Creates the adapter only once, over the shared friendList. On later calls it only pushes
        // the current list to the existing adapter.
        if (boostFriendAdapter == null) {
            boostFriendAdapter = new BoostFriendAdapter(this, friendList);
            boostFriendAdapter.setHasStableIds(true);
        } else {
            boostFriendAdapter.notifyDataSetChanged(friendList);
        }
        boostFriendRV.setHasFixedSize(true);
        boostFriendRV.setLayoutManager(new LinearLayoutManager(this));
        boostFriendRV.setNestedScrollingEnabled(false);
        boostFriendRV.setAdapter(boostFriendAdapter);
        boostFriendRV.setDrawingCacheEnabled(true);
        boostFriendRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

        boostFriendAdapter.setOnItemClickListener(new BoostFriendAdapter.OnItemClickListener() {
            @Override
            public void chat(String userPnum) {

            }
        });
    }

    /**
     * Builds the request for this order with the current pageNo and the fixed pageSize of 50 and
     * hands it to the presenter. The answer arrives later in getDetailSuccess or requestFailed.
     */
    private void getDetail() {
        MyFreeSendVO vo = new MyFreeSendVO();
        vo.setFreeOrderId(fdVO.getOrderId());
        vo.setPageNO(pageNo);
        vo.setPageSize(pageSize);

        freeDetailPresenter.getDetail(vo);
    }

    /**
     * Runs when the presenter returns a page. It first finishes the indicator that matches
     * isRefresh, and only then touches the data.
     */
    @Override
    public void getDetailSuccess(FreeBoostListVO freeBoostListVO, Integer finishedHelpers) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        // A missing page count is treated as a single page, so the comparison below has a value
        // and load-more turns off after the first page.
        if (freeBoostListVO.getPages() == null) {
            freeBoostListVO.setPages(1);
        }

        // Reaching the last page turns load-more off. For example, current 3 of 3 pages stops
        // further loads, while 2 of 3 leaves load-more on.
        if (freeBoostListVO.getCurrent() >= freeBoostListVO.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }

        if (freeBoostListVO.getRecords() != null && freeBoostListVO.getRecords().size() > 0) {
            boostFriendRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);

            List<FreeBoostDataVO> records = freeBoostListVO.getRecords();

            // A refresh replaces the rows and a load-more appends to them. friendList is the same
            // list the adapter was built with.
            if (isRefresh) {
                friendList.clear();
            }
            friendList.addAll(records);

            boostFriendAdapter.notifyDataSetChanged(friendList);
        } else {
            // An empty refresh swaps the list for the no-data image. An empty later page leaves
            // the rows already shown in place.
            if (isRefresh) {
                boostFriendRV.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
            }
        }

        // The bar's maximum was set from the target count in initBoostInfo. The new finished count
        // is also stored back into fdVO, which the order and logistics screens receive.
        progressBar.setProgress(finishedHelpers);
        boosetNum.setText(finishedHelpers + "");
        fdVO.setFinishedHelps(finishedHelpers);

        if (1 == fdVO.getFreeState()){
            boostStatus.setText(freeBoostListVO.getTotal() + "");

            boostStatus.setTextColor(getResources().getColor(R.color.level_color_2));
        }else {
            remainingDays.setText(freeBoostListVO.getTotal() + "");
        }

    }

    @Override
    public void requestFailed(String errorMessage) {
        // On a failed load-more the page counter is stepped back, so the next load-more asks for
        // the same page again.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            pageNo--;
        }
        showShortToast(errorMessage);
    }

    private void initBoostInfo() {
        // Loads the product image into the header with no animation, with a default image on error
        // and with one extra transform.
        com.bumptech.glide.DrawableTypeRequest<String> requestBuilder = com.bumptech.glide.Glide.with(this).load(replaceStrNULL(fdVO.getGoodsImg()));
        requestBuilder.dontAnimate();
        requestBuilder.error(R.drawable.commodity_default_bg3);
        requestBuilder.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new c.i.a.b.a_2(this, 5)});
        requestBuilder.into(commodityImg);

        // Progress is finished helpers out of the target, so for example 3 of 10 fills three
        // tenths of the bar.
        progressBar.setMax(fdVO.getTargetHelpers());
        progressBar.setProgress(fdVO.getFinishedHelps());
        boosetNum.setText(fdVO.getFinishedHelps() + "");
        needNum.setText("" + fdVO.getTargetHelpers());

        DataDictionary.commodityPlatfrom(sourceImg, replaceStrNULL(fdVO.getPlatform()));
        commodityName.setText(replaceStrNULL(fdVO.getGoodsName()));
        commodityPrice.setText("" + DataDictionary.getPrice(fdVO.getTotalMoney() + ""));

        boostStatus.setText(fdVO.getJoinHelpers() + "");

        remainingDays.setText(fdVO.getJoinHelpers() + "");

        // The free state decides which action button appears and how the status reads. State 1
        // shows share and the time left, state 2 shows order or logistics depending on the
        // delivery state, and states 3 and 4 show retry; any other value shows none of these
        // buttons.
        if (1 == fdVO.getFreeState()) {
            shareTV.setVisibility(View.VISIBLE);

            // The gap between now and the end date is split by 24 into whole days and a remainder.
            // For example, 50 gives 2 days with 2 appended after the day text, while 48 gives 2
            // days and appends nothing.
            int differenceTime = DataDictionary.computeTime(DateUtils.getSmallSysDate(), DataDictionary.getTime(replaceStrNULL(fdVO.getEndDate())));
            int oneDayTime = 24;
            int differenceDays = differenceTime/oneDayTime;
            int remainingHour = differenceTime%oneDayTime;
            String isExist = "";
            if (0 != remainingHour){
                isExist = remainingHour + "";
            }

            remainingDays.setText(Html.fromHtml("剩余<font color='#ff2a00'>" + differenceDays + "</font>天" + isExist));

            boostStatus.setTextColor(getResources().getColor(R.color.level_color_2));

        } else if (2 == fdVO.getFreeState()) {
            // With no delivery state yet, the order button is shown. Once a delivery state exists,
            // the logistics button is shown instead, and the status text differs when that state
            // is not 4.
            if (null == fdVO.getDeliverState()) {
                orderTV.setVisibility(View.VISIBLE);
                boostStatus.setText("");
            } else {
                if (4 != fdVO.getDeliverState()) {
                    boostStatus.setText("已下单,等待收货");
                    scheduleTV.setVisibility(View.VISIBLE);
                } else {
                    boostStatus.setText("");
                    scheduleTV.setVisibility(View.VISIBLE);
                }
            }

            boostStatus.setTextColor(getResources().getColor(R.color.boost_state_green));

        } else if (3 == fdVO.getFreeState()) {
            againTV.setVisibility(View.VISIBLE);
            boostStatus.setText("");

            boostStatus.setTextColor(getResources().getColor(R.color.boost_state_red));
        } else if (4 == fdVO.getFreeState()) {
            againTV.setVisibility(View.VISIBLE);
            boostStatus.setText("");
        }

    }

    /**
     * Opens the order screen with request code 1. onActivityResult reacts to its result.
     */
    public void orderTV(){
        Intent intent = new Intent(this, FreeOrderActivity_.class);
        intent.putExtra("FreeDataVO", fdVO);
        startActivityForResult(intent, 1);
    }

    //查看物流
    public void scheduleTV(){
        Intent intent = new Intent(this, FreeScheduleActivity_.class);
        intent.putExtra("FreeDataVO", fdVO);
        startActivityForResult(intent, 2);
    }

    //分享
    public void shareTV(){
        Intent intent = new Intent(this, FreeShareActivity_.class);
        intent.putExtra("CommodityDataVO", changeVO());
        intent.putExtra("orderId", fdVO.getOrderId());
        intent.putExtra("targetHelpers", fdVO.getTargetHelpers());
        intent.putExtra("freeType", fdVO.getFreeType());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 123 from the order (1) or logistics (2) screen is passed on to this screen's
        // caller, and this screen then closes too. Any other result leaves it open.
        if ((1 == requestCode || 2 == requestCode) && 123 == resultCode){
            setResult(123);
            finish();
        }
    }

    //返回
    public void leftBack(){
        finish();
    }

    //重新拍
    public void againTV(){
        Intent intent = new Intent(this, OneButtonFreeActivity_.class);
        intent.putExtra("CommodityDataVO", changeVO());
        startActivity(intent);
    }

    /**
     * Copies the product fields of fdVO into a CommodityDataVO for the share and retry screens,
     * passing each field through replaceStrNULL.
     */
    private CommodityDataVO changeVO() {
        CommodityDataVO commodityDataVO = new CommodityDataVO();
        commodityDataVO.setPcode(replaceStrNULL(fdVO.getPcode()));
        commodityDataVO.setNumIid(replaceStrNULL(fdVO.getGoodsId()));
        commodityDataVO.setPlatform(replaceStrNULL(fdVO.getPlatform()));
        commodityDataVO.setMarketPrice(replaceStrNULL(fdVO.getTotalMoney()));
        commodityDataVO.setGoodsTitle(replaceStrNULL(fdVO.getGoodsName()));
        commodityDataVO.setItemUrl(replaceStrNULL(fdVO.getItemUrl()));
        commodityDataVO.setPictUrl(replaceStrNULL(fdVO.getGoodsImg()));
        commodityDataVO.setEndDate(replaceStrNULL(fdVO.getEndDate()));

        return commodityDataVO;
    }
}
