/*
 * Lists a shop's goods in a paged, pull-to-refresh list. init builds the presenter and adapter,
 * hooks the refresh layout and calls autoRefresh, which runs onRefresh for page 1; reaching the
 * end runs onLoadMore for the next page. Both go through searchCommodity to the presenter, whose
 * answer returns in selectCommoditySuccess or requestFailed. isRefresh, set before each request,
 * tells those callbacks whether to replace or extend commodityList and which indicator to stop.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.shop.ShopSharePresenter;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.shop.adapter.ShopCommodityAdapter;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopShareView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺分享: a shop's goods, paged, each with a share button that opens the owner share page.
 * Started with an optional "ShopDataVO" extra; without it the signed-in user's own shop is listed.
 */
public class ShopShareActivity extends NewBaseActivity implements ShopShareView {
    public ImageButton leftBack;
    public RecyclerView commodityRV;
    public SmartRefreshLayout smartRefreshLayout;
    public ImageView noDataImg;
    public LinearLayout endLL;
    public ShopCommodityAdapter shopCommodityAdapter;
    public ShopSharePresenter shopSharePresenter;
    public ShopDataVO sdvo;

    /**
     * True while a refresh is in progress: the result replaces commodityList instead of extending it.
     */
    public boolean isRefresh = false;
    /**
     * 1-based page to ask for; onLoadMore raises it before the request and requestFailed lowers it
     * again, so a failed load-more retries the same page.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * The adapter is built on this same list instance, so results go in with clear and addAll and
     * the list is then handed back through notifyDataSetChanged.
     */
    public List<CommodityDataVO> commodityList = new ArrayList<>();

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        sdvo = (ShopDataVO) getIntent().getSerializableExtra("ShopDataVO");
        shopSharePresenter = new ShopSharePresenter(this, handler, this);
        initAdapter();
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                isRefresh = false;
                searchCommodity();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enabled here because selectCommoditySuccess turns load-more off once the last
                // page arrives; without this a refreshed list could never page again.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                searchCommodity();
            }
        });
        // Starts the first load through onRefresh, so isRefresh is true and page 1 replaces any
        // list contents.
        smartRefreshLayout.autoRefresh();
    }

    private void initAdapter() {
        shopCommodityAdapter = new ShopCommodityAdapter(this, commodityList, 2);
        shopCommodityAdapter.setHasStableIds(true);
        commodityRV.setHasFixedSize(true);
        commodityRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commodityRV.setNestedScrollingEnabled(false);
        commodityRV.setAdapter(shopCommodityAdapter);
        shopCommodityAdapter.setOnItemClickListener(new ShopCommodityAdapter.OnItemClickListener() {
            @Override
            public void detail(CommodityDataVO cdvo, int state) {
                // 1 is a tap on the row, 2 a tap on the share button.
                if (1 == state) {
                    Intent intent = new Intent(ShopShareActivity.this, NewCommodityDetailActivity_.class);
                    intent.putExtra("CommodityDataVO", cdvo);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ShopShareActivity.this, ShopCommodityShareActivity_.class);
                    intent.putExtra("CommodityDataVO", cdvo);
                    // An empty image list makes ShopCommodityShareActivity fetch the commodity's
                    // images itself after the share info returns, since it skips that fetch only
                    // when the list has entries.
                    intent.putStringArrayListExtra("imageList", new ArrayList<String>());
                    startActivity(intent);
                }
            }
        });
    }

    private void searchCommodity() {
        ShopSearchVO svo = new ShopSearchVO();
        svo.setPageNO(pageNo);
        svo.setPageSize(pageSize);
        // Both checks cover an intent started without the extra or with a shop whose id is unset;
        // either way the request carries no storeId.
        if (sdvo != null && sdvo.getId() != null) {
            svo.setStoreId(sdvo.getId());
        }
        shopSharePresenter.searchCommodity(svo);
    }

    public void leftBack() {
        finish();
    }

    @Override
    public void selectCommoditySuccess(CommodityListVO cvo) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        // Last page when the count is missing, at most 1, or equal to the current page: pages 3
        // with current 3 turns load-more off and shows the end marker, pages 3 with current 2
        // hides it. The null check comes first so <= never unboxes null, and equals compares the
        // boxed values.
        if (cvo.getPages() == null || cvo.getPages() <= 1 || cvo.getPages().equals(cvo.getCurrent())) {
            smartRefreshLayout.setEnableLoadMore(false);
            endLL.setVisibility(View.VISIBLE);
        } else {
            endLL.setVisibility(View.GONE);
        }
        if (cvo.getRecords() != null && cvo.getRecords().size() > 0) {
            commodityRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
            if (isRefresh) {
                commodityList.clear();
            }
            commodityList.addAll(cvo.getRecords());
            shopCommodityAdapter.notifyDataSetChanged(commodityList);
        } else if (isRefresh) {
            commodityList.clear();
            shopCommodityAdapter.notifyDataSetChanged(commodityList);
            commodityRV.setVisibility(View.GONE);
            noDataImg.setVisibility(View.VISIBLE);
            endLL.setVisibility(View.GONE);
        } else {
            // An empty load-more page stops further paging; pageNo keeps its advanced value.
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void requestFailed(String msg) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        // Rolls back the page that onLoadMore advanced, so the next load-more asks for it again; a
        // refresh leaves pageNo at 1.
        if (!isRefresh && pageNo > 1) {
            pageNo--;
        }
        showShortToast(msg);
    }
}
