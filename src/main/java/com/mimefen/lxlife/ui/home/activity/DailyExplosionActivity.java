/*
 * Shows a paged, sortable list of commodities with a banner carousel on top. Start-up in init
 * builds the sort header and the list adapter, asks the presenter for banners, then fires an auto
 * refresh. Every refresh or load-more goes through selectCommodity, and the presenter answers
 * through getBannerSuccess, getCommoditySuccess or requestFailed. Sort header taps and spinner
 * changes update sortType, desc and platfrom, then start a fresh refresh so the list restarts at
 * page one. pageNo and isRefresh are shared between the request side and the callbacks, which use
 * them to choose between replacing and appending results and to roll back a failed page.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import common.android.ui.util.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.MyGridLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.BaseSpinner;
import com.mimefen.lxlife.presenter.home.DailyExplosionPresenter;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.adapter.CommodityAdapter;
import com.mimefen.lxlife.ui.home.vo.BannerDataVO;
import com.mimefen.lxlife.ui.home.vo.BannerListVO;
import com.mimefen.lxlife.ui.home.vo.BannerSendVO;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.home.vo.GetCommoditySendVO;
import com.mimefen.lxlife.view.home.DailyExplosionView;
import com.my.gallery.views.BannerViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 每日爆款
 */
public class DailyExplosionActivity extends NewBaseActivity implements DailyExplosionView {

    public ImageButton leftBack;

    public LinearLayout sortHeadLL;

    public BannerViewPager bannerView;

    public RecyclerView explosionRV;

    public SmartRefreshLayout smartRefreshLayout;

    public ImageView noDataImg;

    /**
     * Backing list handed to the adapter; responses replace it on a refresh and extend it on a
     * load-more.
     */
    public List<CommodityDataVO> explosionList = new ArrayList<>();

    public LinearLayout growthLL;
    public LinearLayout couponLL;
    public LinearLayout priceSortLL;
    public LinearLayout saleSortLL;
    public LinearLayout changeLayoutLL;
    public ImageView changeLayoutImg;
    public Spinner sourceTypeSP;

    public BaseSpinner bs;

    public CommodityAdapter explosionAdapter;
    public DailyExplosionPresenter dailyExplosionPresenter;

    /**
     * One-based page requested next; onRefresh sets it to 1, onLoadMore increments it before the
     * request, and requestFailed decrements it when a load-more fails.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Tells the response callbacks which kind of request finished, choosing finishRefresh versus
     * finishLoadMore and clear-then-add versus append.
     */
    public boolean isRefresh = false;
    /**
     * Sort direction sent with each query; initSortLL sets it false for ascending, and true for
     * descending or when a column is cleared.
     */
    public boolean desc = true;

    /**
     * Last spinner key acted on; the spinner listener reloads only when the selected key differs
     * from it.
     */
    public String platfrom = "";
    public int sortType = 0;//排序类型 0:默认 1:成长 2:优惠券 3:价格 4:销量

    /**
     * Holds the banners last received; while it is empty, initBanner shows placeholders and banner
     * clicks are ignored.
     */
    public List<BannerDataVO> bannerList = new ArrayList<>();

    public void leftBack() {
        finish();
    }

    public void changeLayoutImg() {
        changeAdapterLayout(changeLayoutImg);
    }

    /**
     * Each sort header handler records its sortType code before calling initSortLL, which sets it
     * back to 0 if the tap clears that column.
     */
    public void growthLL() {
        sortType = 1;
        initSortLL(growthLL);
    }

    public void couponLL() {
        sortType = 2;
        initSortLL(couponLL);
    }

    public void priceSortLL() {
        sortType = 3;
        initSortLL(priceSortLL);
    }

    public void saleSortLL() {
        sortType = 4;
        initSortLL(saleSortLL);
    }

    /**
     * The RecyclerView tag records the current layout: "0" switches to a one-column list with
     * adapter type 1, and any other tag switches back to a two-column grid with adapter type 0.
     * The icon becomes grid_layout in list mode and linear_layout in grid mode, and the adapter is
     * re-notified so items rebind with the new type.
     */
    private void changeAdapterLayout(ImageView changeImg) {
        if ("0".equals(explosionRV.getTag().toString())) {
            explosionRV.setTag("1");
            explosionAdapter.setType(1);
            changeImg.setBackgroundResource(R.drawable.grid_layout);

            CommonUtils.setListLayoutManager(this, explosionRV);
            explosionAdapter.notifyDataSetChanged(explosionList);
        } else {
            explosionRV.setTag("0");
            explosionAdapter.setType(0);
            changeImg.setBackgroundResource(R.drawable.linear_layout);
            MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(
                    DailyExplosionActivity.this, 2);
            explosionRV.setLayoutManager(gridLayoutManager);
            explosionAdapter.notifyDataSetChanged(explosionList);
        }
    }

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);

        // The spinner helper and the presenter are created first because initSortHeadView uses bs
        // and the banner request needs the presenter.
        bs = new BaseSpinner(this);
        dailyExplosionPresenter = new DailyExplosionPresenter(this, handler, this);

        initSortHeadView();
        initExplosionAdapter();

        // The banner request is sent with banner type 4; its reply arrives in getBannerSuccess, or
        // in requestFailed with the code banner.
        BannerSendVO bannerSendVO = new BannerSendVO();
        bannerSendVO.setBannerType(4);
        dailyExplosionPresenter.getBanner(bannerSendVO);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);

        //刷新加载更多监听
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request so selectCommodity asks for the next
                // page; requestFailed undoes this if the load fails.
                pageNo++;
                isRefresh = false;
                selectCommodity();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is re-enabled because getCommoditySuccess turns it off once the last
                // page has arrived.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                selectCommodity();
            }
        });
        // Starts the first load through onRefresh, so page 1 is fetched without a user gesture.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Creates the adapter once over explosionList, or only re-notifies an existing one, then
     * always sets the list to the two-column grid with adapter type 0.
     */
    private void initExplosionAdapter() {
        if (explosionAdapter == null) {
            explosionAdapter = new CommodityAdapter(this, DailyExplosionActivity.this.explosionList);
            explosionAdapter.setHasStableIds(true);
        } else {
            explosionAdapter.notifyDataSetChanged(DailyExplosionActivity.this.explosionList);
        }

        explosionRV.setHasFixedSize(true);
        explosionAdapter.setType(0);
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(
                DailyExplosionActivity.this, 2);
        explosionRV.setLayoutManager(gridLayoutManager);
        explosionRV.setNestedScrollingEnabled(false);

        explosionRV.setAdapter(explosionAdapter);

        explosionRV.setDrawingCacheEnabled(true);
        explosionRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

        explosionAdapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
            @Override
            public void detail(CommodityDataVO commodityDataVO) {
                Intent intent = new Intent(DailyExplosionActivity.this, NewCommodityDetailActivity_.class);
                intent.putExtra("CommodityDataVO", commodityDataVO);
                startActivity(intent);
            }

            @Override
            public void delete(CommodityDataVO commodityDataVO, int position) {

            }
        });
    }

    /**
     * Binds the header's sort controls and spinner, then re-applies any non-zero sortType with the
     * current desc; with the default sortType 0, every column stays unhighlighted.
     */
    private void initSortHeadView() {
        growthLL = sortHeadLL.findViewById(R.id.growthLL);
        couponLL = sortHeadLL.findViewById(R.id.couponLL);
        priceSortLL = sortHeadLL.findViewById(R.id.priceSortLL);
        saleSortLL = sortHeadLL.findViewById(R.id.saleSortLL);
        changeLayoutLL = sortHeadLL.findViewById(R.id.changeLayoutLL);
        changeLayoutImg = sortHeadLL.findViewById(R.id.changeLayoutImg);
        sourceTypeSP = sortHeadLL.findViewById(R.id.sourceTypeSP);

        bs.initSprinnerByKey(DailyExplosionActivity.this.sourceTypeSP, R.array.sourceTypeValue, R.array.sourceTypeCode, "");
        DailyExplosionActivity.this.sourceTypeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a different platform key triggers a reload, so a selection event for the
                // key already held does nothing. pageNo is zeroed here, but the refresh this
                // starts sets it back to 1 in onRefresh.
                if (!DailyExplosionActivity.this.platfrom.equals(bs.getSpinnerKey(sourceTypeSP))) {
                    DailyExplosionActivity.this.platfrom = bs.getSpinnerKey(sourceTypeSP);
                    DailyExplosionActivity.this.pageNo = 0;
                    smartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if (1 == sortType) {
            initSortLLByData(growthLL);
        } else if (2 == sortType) {
            initSortLLByData(couponLL);
        } else if (3 == sortType) {
            initSortLLByData(priceSortLL);
        } else if (4 == sortType) {
            initSortLLByData(saleSortLL);
        }
    }

    /**
     * Cycles the tapped column through three states held in its tag: "0" to "1" (ascending, up
     * arrow, highlighted), "1" to "2" (descending, down arrow), and "2" back to "0" (cleared,
     * sortType 0, desc true). For example, three taps on the price column send price ascending,
     * then price descending, then the default order. resetSortLL runs first so only this column
     * keeps its state.
     */
    private void initSortLL(LinearLayout linearLayout) {
        resetSortLL(linearLayout);
        if ("0".equals(linearLayout.getTag())) {
            this.desc = false;
            linearLayout.setTag("1");
            ((ImageView) linearLayout.getChildAt(1)).setBackgroundResource(R.drawable.sort_up);
            CommonUtils.setTextColor(this, R.color.level_color_2, (TextView) linearLayout.getChildAt(0));
        } else if ("1".equals(linearLayout.getTag())) {
            this.desc = true;
            linearLayout.setTag("2");
            ((ImageView) linearLayout.getChildAt(1)).setBackgroundResource(R.drawable.sort_down);
            CommonUtils.setTextColor(this, R.color.level_color_2, (TextView) linearLayout.getChildAt(0));
        } else if ("2".equals(linearLayout.getTag())) {
            this.desc = true;
            this.sortType = 0;
            linearLayout.setTag("0");
            ((ImageView) linearLayout.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);
            CommonUtils.setTextColor(this, R.color.text_black, (TextView) linearLayout.getChildAt(0));
        }

        // A full refresh follows every tap; onRefresh resets pageNo to 1 and sets isRefresh, so
        // results in the new order replace the list.
        this.pageNo = 0;
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Redraws a column from desc alone and sets its tag to match, so the next tap in initSortLL
     * continues the cycle from the right state.
     */
    private void initSortLLByData(LinearLayout linearLayout) {
        if (this.desc) {
            ((ImageView) linearLayout.getChildAt(1)).setBackgroundResource(R.drawable.sort_down);
            linearLayout.setTag("2");
        } else {
            ((ImageView) linearLayout.getChildAt(1)).setBackgroundResource(R.drawable.sort_up);
            linearLayout.setTag("1");
        }
        CommonUtils.setTextColor(this, R.color.level_color_2, (TextView) linearLayout.getChildAt(0));
    }

    /**
     * Saves the tapped column's tag, clears all four columns to tag "0" with black text and the
     * neutral arrow, then restores the saved tag so initSortLL can advance it from where it was.
     */
    private void resetSortLL(LinearLayout linearLayout) {
        String tag = replaceStrNULL(linearLayout.getTag().toString());

        this.growthLL.setTag("0");
        this.couponLL.setTag("0");
        this.priceSortLL.setTag("0");
        this.saleSortLL.setTag("0");

        linearLayout.setTag(tag);

        CommonUtils.setTextColor(this, R.color.text_black, (TextView) this.growthLL.getChildAt(0));
        ((ImageView) DailyExplosionActivity.this.growthLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);

        CommonUtils.setTextColor(this, R.color.text_black, (TextView) this.couponLL.getChildAt(0));
        ((ImageView) DailyExplosionActivity.this.couponLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);

        CommonUtils.setTextColor(this, R.color.text_black, (TextView) this.priceSortLL.getChildAt(0));
        ((ImageView) DailyExplosionActivity.this.priceSortLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);

        CommonUtils.setTextColor(this, R.color.text_black, (TextView) this.saleSortLL.getChildAt(0));
        ((ImageView) DailyExplosionActivity.this.saleSortLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);

        // Every sort click also re-initialises the source spinner, keeping the chosen platform.
        bs.initSprinnerByKey(DailyExplosionActivity.this.sourceTypeSP, R.array.sourceTypeValue, R.array.sourceTypeCode, platfrom);
    }

    //查询商品列表
    private void selectCommodity() {
        GetCommoditySendVO getCommoditySendVO = new GetCommoditySendVO();
        getCommoditySendVO.setGoodsType(1);
        getCommoditySendVO.setDesc(desc);
        //销量排序按排序类型1查询
        if (4 == sortType) {
            getCommoditySendVO.setSortType(1);
        } else {
            getCommoditySendVO.setSortType(sortType);
        }
        // The platform is read from the spinner at request time rather than from platfrom.
        getCommoditySendVO.setPlatform(bs.getSpinnerKey(sourceTypeSP));
        getCommoditySendVO.setPageNO(pageNo);
        getCommoditySendVO.setPageSize(pageSize);
        dailyExplosionPresenter.getCommodity(getCommoditySendVO);
    }

    /**
     * Sizes the banner to the full screen width, with a height equal to the screen width minus 50
     * dp, divided by 2.52, then fills it. With a 1080 px screen at density 3, 50*3+0.5 truncates
     * to 150, and (1080-150)/2.52 gives a height of 369 px. With no banners it shows three copies
     * of banner_bg; otherwise it shows one image URL per banner, in list order.
     */
    private void initBanner() {
        float scale = DailyExplosionActivity.this.getResources().getDisplayMetrics().density;
        int screenWidth = getScreenWidth() - (int) (50 * scale + 0.5f);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        params.width = getScreenWidth();
        params.height = (int) (screenWidth / 2.52);
        bannerView.setLayoutParams(params);

        if (DailyExplosionActivity.this.bannerList == null || DailyExplosionActivity.this.bannerList.size() == 0) {
            List<Integer> list = new ArrayList<>();
            list.add(R.drawable.banner_bg);
            list.add(R.drawable.banner_bg);
            list.add(R.drawable.banner_bg);
            initBannerLsit(list);
        } else {
            List<String> list = new ArrayList<>();
            for (BannerDataVO bannerDataVO : DailyExplosionActivity.this.bannerList) {
                list.add(replaceStrNULL(bannerDataVO.getImgUrl()));
            }
            initBannerLsit(list);
        }
    }

    private void initBannerLsit(List<?> list) {
        //配置轮播图并设置点击监听
        bannerView
                .setData(list, false)
                .setPageSpacing(10, 20)
                .setRoundCorners(10)
                .setInterval(5)
                .setIndicator(5)
                .start().setOnBannerClickListener(new BannerViewPager.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // Placeholder pages have no BannerDataVO behind them, so clicks are forwarded only
                // when real banners are loaded; positions then index bannerList directly.
                if (DailyExplosionActivity.this.bannerList != null && DailyExplosionActivity.this.bannerList.size() > 0) {
                    bannerClick(DailyExplosionActivity.this.bannerList.get(position));
                }
            }
        });
    }

    @Override
    public void getBannerSuccess(BannerListVO data) {
        // A missing or empty reply keeps whatever banners were held before; initBanner runs either
        // way, so the carousel is always set up.
        if (data != null && data.getBanners() != null && data.getBanners().size() > 0) {
            List<BannerDataVO> bannerDataVOList = data.getBanners();
            DailyExplosionActivity.this.bannerList.clear();
            DailyExplosionActivity.this.bannerList.addAll(bannerDataVOList);
        }
        initBanner();
    }

    /**
     * Finishes whichever indicator isRefresh says is running, then disables load-more when the
     * reply reports that its current page equals the page count or that there is only one page.
     */
    @Override
    public void getCommoditySuccess(CommodityListVO data) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        if (data.getCurrent().equals(data.getPages()) || 1 == data.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }

        // Non-empty records are appended, after the list is cleared first on a refresh. An empty
        // refresh hides the list and shows noDataImg; an empty load-more leaves the list and views
        // unchanged.
        if (data.getRecords() != null && data.getRecords().size() > 0) {
            List<CommodityDataVO> commodityDataVOList = data.getRecords();
            if (isRefresh) {
                explosionList.clear();
            }
            explosionList.addAll(commodityDataVOList);
            explosionAdapter.notifyDataSetChanged(explosionList);
            explosionRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
        } else {
            if (isRefresh) {
                explosionRV.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void requestFailed(String requestCode, String result) {
        // A failed banner request still builds the carousel, falling back to placeholders if no
        // banners were held, and skips the list handling below.
        if ("banner".equals(requestCode)) {
            initBanner();
            return;
        }

        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            // Rolls back the page advanced in onLoadMore, so the next load-more asks for the same
            // page again.
            pageNo--;
        }

        showShortToast(result);
    }
}
