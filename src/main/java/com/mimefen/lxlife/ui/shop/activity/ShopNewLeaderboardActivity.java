/*
 * Shows a second paged shop ranking with a share action on each entry, using
 * ShopNewLeaderboardPresenter for the page requests. init() sizes the header views, builds the
 * adapter, wires pull-to-refresh and load-more, and starts the first refresh. Each request is
 * built from pageNo and pageSize. The view callbacks use isRefresh to finish the right indicator,
 * to append or replace rows, and to switch load-more off on the last page.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.common.util.CommonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.shop.ShopNewLeaderboardPresenter;
import com.mimefen.lxlife.ui.shop.adapter.ShopNewLeaderboardAdapter;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;
import com.mimefen.lxlife.ui.shop.vo.ShopListDataVO;
import com.mimefen.lxlife.ui.shop.vo.ShopListResultVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopNewLeaderboardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopNewLeaderboardActivity extends NewBaseActivity implements ShopNewLeaderboardView {
    //顶部返回按钮
    public ImageView leftBack;
    public TextView topView;
    public LinearLayout topLL;

    //商店数据
    public RecyclerView shopRV;
    public SmartRefreshLayout smartRefreshLayout;

    public ShopNewLeaderboardAdapter shopNewLeaderboardAdapter;
    //当前页
    public int pageNo = 1;
    //页面大小
    public int pageSize = 20;
    //是否刷新
    public boolean isRefresh = false;

    //共享文件
    public SharedPreferencesUtil sp;
    //商店数据
    public ShopNewLeaderboardPresenter shopNewLeaderboardPresenter;
    public List<ShopDataVO> shopList = new ArrayList<>();

    @Override
    public void init() {
        shopNewLeaderboardPresenter = new ShopNewLeaderboardPresenter(ShopNewLeaderboardActivity.this, handler, this);
        // sp must exist before initAdapter, which passes the stored userId to the adapter.
        sp = new SharedPreferencesUtil(this);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // The spacer above the header takes the height returned by getStateBarHight.
        layoutParams.height = getStateBarHight();
        topView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) topLL.getLayoutParams();
        // The header height is 0.752 of the screen width, for example (int)(0.752*1080)=812 px.
        layoutParams1.height = (int) (0.752 * getScreenWidth());
        topLL.setLayoutParams(layoutParams1);

        //初始化适配器
        initAdapter();

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more increments pageNo and appends rows; refresh resets to page 1, turns load-more
        // back on and replaces the list.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                isRefresh = false;
                searchShop();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                searchShop();
            }
        });
        // Triggers onRefresh, so the first page is requested with isRefresh true.
        smartRefreshLayout.autoRefresh();
    }

    private void searchShop() {
        ShopSearchVO shopSearchVO = new ShopSearchVO();
        shopSearchVO.setPageNO(pageNo);
        shopSearchVO.setPageSize(pageSize);
        shopNewLeaderboardPresenter.searchList(shopSearchVO);
    }

    //初始化适配器
    private void initAdapter() {
        if (shopNewLeaderboardAdapter == null) {
            // Created once with shopList and the current user's id; stable ids are set before
            // setAdapter, because RecyclerView rejects the change once observers exist.
            shopNewLeaderboardAdapter = new ShopNewLeaderboardAdapter(ShopNewLeaderboardActivity.this, shopList, replaceStrNULL(sp.getAttribute("userId")));
            shopNewLeaderboardAdapter.setHasStableIds(true);
        } else {
            shopNewLeaderboardAdapter.notifyDataSetChanged(shopList);
        }
        shopRV.setHasFixedSize(true);//固定高度
        CommonUtils.initRecyclerView(this, shopRV);
        //给RecyclerView设置适配器
        shopRV.setNestedScrollingEnabled(false);
        shopRV.setAdapter(shopNewLeaderboardAdapter);
        shopRV.setItemViewCacheSize(20);
        shopRV.setDrawingCacheEnabled(true);
        shopRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        shopNewLeaderboardAdapter.setOnItemClickListener(new ShopNewLeaderboardAdapter.OnItemClickListener() {
            @Override
            public void shopShare(ShopDataVO shopDataVO) {
                Intent intent = new Intent(ShopNewLeaderboardActivity.this, ShopShareActivity_.class);
                intent.putExtra("ShopDataVO", shopDataVO);
                startActivity(intent);
            }
        });
    }

    public void leftBack() {
        finish();
    }


    @Override
    public void requestFailed(String msg) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            // A failed load-more steps pageNo back, so the next load-more asks for the same page
            // again.
            pageNo--;
            smartRefreshLayout.finishLoadMore();
        }
        showShortToast(msg);
    }

    @Override
    public void searchListSuccess(ShopListResultVO result) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        ShopListDataVO shopListDataVO = new ShopListDataVO();
        if (result != null && result.getNormalStorePage() != null) {
            shopListDataVO = result.getNormalStorePage();
        } else {
            // Missing page data is treated as page 1 of 1, so load-more is switched off and no
            // rows change.
            shopListDataVO.setCurrent(1);
            shopListDataVO.setPages(1);
        }

        // Load-more stops on the last page or when there is at most one page: current 2 of 5 keeps
        // it on, while pages 0 or 1 turns it off.
        if (shopListDataVO.getCurrent().equals(shopListDataVO.getPages()) || 1 >= shopListDataVO.getPages()) {
            //当前页是否是最后一页
            smartRefreshLayout.setEnableLoadMore(false);
        }

        if (shopListDataVO.getRecords() != null && shopListDataVO.getRecords().size() > 0) {
            // Rows are replaced only when a refresh returns records; an empty result leaves the
            // list as it was.
            if (isRefresh) shopList.clear();
            List<ShopDataVO> dataList = shopListDataVO.getRecords();
            shopList.addAll(dataList);
            shopNewLeaderboardAdapter.notifyDataSetChanged(shopList);
        }
    }
}
