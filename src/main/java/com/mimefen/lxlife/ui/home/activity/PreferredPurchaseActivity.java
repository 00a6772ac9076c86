/*
 * Shows a paged, sortable product list under a banner carousel, with a source-platform filter and
 * a grid/list toggle. init builds the sort header and the adapter, asks the presenter for banners,
 * then starts a refresh. Every reload goes through selectCommodity, which packs the shared fields
 * sortType, desc and pageNo, plus the spinner key, into one request. The presenter answers through
 * getBannerSuccess, getCommoditySuccess or requestFailed. isRefresh, set before each request,
 * tells those callbacks whether to replace or append to explosionList, and sort header clicks
 * cycle a view tag through "0", "1" and "2" to track each column's state.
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

import common.util.CommonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.MyGridLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.BaseSpinner;
import com.mimefen.lxlife.presenter.home.PreferredPurchasePresenter;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.adapter.CommodityAdapter;
import com.mimefen.lxlife.ui.home.vo.BannerDataVO;
import com.mimefen.lxlife.ui.home.vo.BannerListVO;
import com.mimefen.lxlife.ui.home.vo.BannerSendVO;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.home.vo.GetCommoditySendVO;
import com.mimefen.lxlife.view.home.PreferredPurchaseView;
import com.my.gallery.views.BannerViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PreferredPurchaseActivity extends NewBaseActivity implements PreferredPurchaseView {
    public ImageButton leftBack;       //返回
    public LinearLayout sortHeadLL;

    public BannerViewPager bannerView;         //广告位
    public RecyclerView explosionRV;                //爆款购
    public SmartRefreshLayout smartRefreshLayout;
    public ImageView noDataImg;        //请选择物品
    public CommodityAdapter explosionAdapter;
    /**
     * Cleared on refresh and appended to on load-more; the adapter is handed this list when it is
     * created and on every notify.
     */
    public List<CommodityDataVO> explosionList = new ArrayList<>();
    public LinearLayout growthLL, couponLL, priceSortLL, saleSortLL, changeLayoutLL;
    public ImageView changeLayoutImg;
    public Spinner sourceTypeSP;
    public PreferredPurchasePresenter preferredPurchasePresenter;
    /**
     * pageNo is the page asked for by the next query. Load-more increments it before querying, and
     * requestFailed decrements it when that query fails, so a retry asks for the same page.
     */
    public int pageNo = 1, pageSize = 10;
    /**
     * True while the pending query is a pull-to-refresh. Callbacks use it to pick finishRefresh or
     * finishLoadMore and to decide whether to clear the list.
     */
    public boolean isRefresh = false;
    public boolean desc = true;                        //排序（false：升序，true：降序）
    public BaseSpinner bs;
    /**
     * Spinner key that last triggered a reload; it starts empty, matching the empty key the
     * spinner is first initialised with.
     */
    public String platfrom = "";
    /**
     * 0 means no column is active; the header click handlers set it, and initSortLL sets it back
     * to 0 when a column cycles to unsorted.
     */
    public int sortType = 0;                           //排序方式：1 推广力指数，2 券后力度，3 优惠券面值，4 销量
    /**
     * Banner records from the last non-empty response; the carousel click handler indexes into it
     * by position.
     */
    public List<BannerDataVO> bannerList = new ArrayList<>();

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        bs = new BaseSpinner(this);
        // The presenter must exist before getBanner and autoRefresh below, since both end in
        // presenter calls.
        preferredPurchasePresenter = new PreferredPurchasePresenter(this, handler, this);

        // Header views are looked up here, so the spinner and sort columns exist before any
        // listener or query reads them.
        initSortHeadView();

        initExplosionAdapter();
        /*****************广告********************************************************/
        BannerSendVO bannerSendVO = new BannerSendVO();
        // Requests banners of type 5; the answer arrives in getBannerSuccess, or in requestFailed
        // tagged "banner".
        bannerSendVO.setBannerType(5);
        preferredPurchasePresenter.getBanner(bannerSendVO);

        smartRefreshLayout.setEnableRefresh(true);    //设置是否启用刷新
        smartRefreshLayout.setEnableAutoLoadMore(true);    //设置是否启用加载更多

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advance before querying; requestFailed steps pageNo back if this page fails.
                pageNo++;
                isRefresh = false;
                selectCommodity();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more, which getCommoditySuccess switches off once the last page
                // is reached.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                selectCommodity();
            }
        });

        // Starts the first load through onRefresh, so the first query uses page 1 and clears the
        // list.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Finds the header controls inside sortHeadLL and fills the source spinner from the key and
     * value arrays with no preselected key. It then highlights the column matching sortType, which
     * is 0 on first start, so at first no column is highlighted.
     */
    private void initSortHeadView() {
        growthLL = (LinearLayout) sortHeadLL.findViewById(R.id.growthLL);
        couponLL = (LinearLayout) sortHeadLL.findViewById(R.id.couponLL);
        priceSortLL = (LinearLayout) sortHeadLL.findViewById(R.id.priceSortLL);
        saleSortLL = (LinearLayout) sortHeadLL.findViewById(R.id.saleSortLL);
        changeLayoutLL = (LinearLayout) sortHeadLL.findViewById(R.id.changeLayoutLL);
        changeLayoutImg = (ImageView) sortHeadLL.findViewById(R.id.changeLayoutImg);
        sourceTypeSP = (Spinner) sortHeadLL.findViewById(R.id.sourceTypeSP);
        /******************第三方选择框********************************************************/
        bs.initSprinnerByKey(sourceTypeSP, R.array.sourceTypeValue, R.array.sourceTypeCode, "");

        sourceTypeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a change of key reloads; choosing the key already stored in platfrom does
                // nothing.
                if (!platfrom.equals(bs.getSpinnerKey(sourceTypeSP))) {
                    platfrom = bs.getSpinnerKey(sourceTypeSP);
                    // The refresh started next goes through onRefresh, which sets pageNo to 1
                    // before querying.
                    pageNo = 0;
                    smartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // sortType 1 to 4 picks a column; 0 or any other value leaves every column in its default
        // style.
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
     * Marks a column active according to desc; child 1 is the arrow image and child 0 the label. A
     * descending column gets tag "2" and an ascending one "1", the same tags initSortLL uses, so
     * the next click continues the cycle from that state.
     */
    private void initSortLLByData(LinearLayout linearLayout) {
        if (desc) {
            ((ImageView) linearLayout.getChildAt(1)).setBackgroundResource(R.drawable.sort_down);
            linearLayout.setTag("2");
        } else {
            ((ImageView) linearLayout.getChildAt(1)).setBackgroundResource(R.drawable.sort_up);
            linearLayout.setTag("1");
        }
        CommonUtils.setTextColor(PreferredPurchaseActivity.this, R.color.level_color_2, (TextView) linearLayout.getChildAt(0));
    }

    /********************* 适配器处理 **************************************************************************/
    private void initExplosionAdapter() {
        // Builds the adapter once; a later call only notifies it with the current list.
        if (null == explosionAdapter) {
            explosionAdapter = new CommodityAdapter(this, explosionList);
            explosionAdapter.setHasStableIds(true);
        } else {
            explosionAdapter.notifyDataSetChanged(explosionList);
        }
        // 使RecyclerView保持固定的大小
        explosionRV.setHasFixedSize(true);

        /******设置类型*****************/
        explosionAdapter.setType(0);
        // Starts as a two-column grid with adapter type 0. changeAdapterLayout treats the
        // RecyclerView tag "0" as grid, so that tag must start as "0" for the first toggle to
        // switch to the list.
        explosionRV.setLayoutManager(new MyGridLayoutManager(this, 2));
        explosionRV.setNestedScrollingEnabled(false);
        explosionRV.setAdapter(explosionAdapter);
        explosionRV.setDrawingCacheEnabled(true);//开启 View 缓存，将 View 保持在内存中
        explosionRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);//设置缓存质量
        explosionAdapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
            @Override
            public void detail(CommodityDataVO vo) {
                // Opens the detail screen with the tapped item passed as the "CommodityDataVO"
                // extra.
                Intent intent = new Intent(PreferredPurchaseActivity.this, NewCommodityDetailActivity_.class);
                intent.putExtra("CommodityDataVO", vo);
                startActivity(intent);
            }

            @Override
            public void delete(CommodityDataVO vo, int position) {

            }
        });
    }

    //切换布局
    public void changeLayoutImg() {
        changeAdapterLayout(changeLayoutImg);
    }

    /**
     * 切换布局
     */
    private void changeAdapterLayout(ImageView imageView) {
        // The RecyclerView tag holds the current layout, "0" grid and "1" list, and must not be
        // null. Each toggle swaps the layout manager, the adapter type and the icon together, then
        // redraws the same list.
        if ("0".equals(explosionRV.getTag().toString())) {
            explosionRV.setTag("1");
            explosionAdapter.setType(1);
            imageView.setBackgroundResource(R.drawable.grid_layout);
            CommonUtils.setLinearLayoutManager(PreferredPurchaseActivity.this, explosionRV);
            explosionAdapter.notifyDataSetChanged(explosionList);
        } else {
            explosionRV.setTag("0");
            explosionAdapter.setType(0);
            imageView.setBackgroundResource(R.drawable.linear_layout);
            explosionRV.setLayoutManager(new MyGridLayoutManager(PreferredPurchaseActivity.this, 2));
            explosionAdapter.notifyDataSetChanged(explosionList);
        }
    }

    //推广力指数
    public void growthLL() {
        // Each header handler sets its column's sortType and lets initSortLL advance that column's
        // state and reload.
        sortType = 1;
        initSortLL(growthLL);
    }

    //券后力度
    public void couponLL() {
        sortType = 2;
        initSortLL(couponLL);
    }

    //优惠券面值
    public void priceSortLL() {
        sortType = 3;
        initSortLL(priceSortLL);
    }

    //销量
    public void saleSortLL() {
        sortType = 4;
        initSortLL(saleSortLL);
    }

    /**
     * Resets all columns, then advances the clicked one through its tag cycle: "0" to "1"
     * ascending, "1" to "2" descending, and "2" to "0" unsorted with sortType 0. For example,
     * three clicks on the sales column query with sortType 4 ascending, then 4 descending, then 0.
     */
    private void initSortLL(LinearLayout linearLayout) {
        // resetSortLL keeps this column's own tag, so the cycle below continues from its previous
        // state while the other columns restart at "0".
        resetSortLL(linearLayout);
        if ("0".equals(linearLayout.getTag())) {
            desc = false;
            linearLayout.setTag("1");
            ((ImageView) linearLayout.getChildAt(1)).setBackgroundResource(R.drawable.sort_up);
            CommonUtils.setTextColor(PreferredPurchaseActivity.this, R.color.level_color_2, (TextView) linearLayout.getChildAt(0));
        } else if ("1".equals(linearLayout.getTag())) {
            desc = true;
            linearLayout.setTag("2");
            ((ImageView) linearLayout.getChildAt(1)).setBackgroundResource(R.drawable.sort_down);
            CommonUtils.setTextColor(PreferredPurchaseActivity.this, R.color.level_color_2, (TextView) linearLayout.getChildAt(0));
        } else if ("2".equals(linearLayout.getTag())) {
            desc = true;
            sortType = 0;
            linearLayout.setTag("0");
            ((ImageView) linearLayout.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);
            CommonUtils.setTextColor(PreferredPurchaseActivity.this, R.color.text_black, (TextView) linearLayout.getChildAt(0));
        }

        // Every click reloads from the first page, even when the tag matched no branch; onRefresh
        // sets pageNo to 1.
        pageNo = 0;
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Saves the clicked column's tag, sets all four tags to "0", then restores the saved one; it
     * calls toString on that tag, so the tag must be non-null. It paints every label and arrow in
     * the default style, and initSortLL repaints the clicked column afterwards.
     */
    private void resetSortLL(LinearLayout linearLayout) {
        String tag = replaceStrNULL(linearLayout.getTag().toString());
        growthLL.setTag("0");
        couponLL.setTag("0");
        priceSortLL.setTag("0");
        saleSortLL.setTag("0");
        linearLayout.setTag(tag);

        CommonUtils.setTextColor(PreferredPurchaseActivity.this, R.color.text_black, (TextView) growthLL.getChildAt(0));
        ((ImageView) growthLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);

        CommonUtils.setTextColor(PreferredPurchaseActivity.this, R.color.text_black, (TextView) couponLL.getChildAt(0));
        ((ImageView) couponLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);

        CommonUtils.setTextColor(PreferredPurchaseActivity.this, R.color.text_black, (TextView) priceSortLL.getChildAt(0));
        ((ImageView) priceSortLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);

        CommonUtils.setTextColor(PreferredPurchaseActivity.this, R.color.text_black, (TextView) saleSortLL.getChildAt(0));
        ((ImageView) saleSortLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);

        /******************第三方选择框********************************************************/
        bs.initSprinnerByKey(sourceTypeSP, R.array.sourceTypeValue, R.array.sourceTypeCode, platfrom);
    }

    /**
     * 查询物品
     */
    private void selectCommodity() {
        // Builds one page request from the current state; the platform is read straight from the
        // spinner rather than from platfrom.
        GetCommoditySendVO commoditySendVO = new GetCommoditySendVO();
        commoditySendVO.setGoodsType(2);
        commoditySendVO.setDesc(desc);
        if (4 == sortType) {
            // Local sortType 4 is sent as 1; every other value, including 0, is sent unchanged.
            commoditySendVO.setSortType(1);
        } else {
            commoditySendVO.setSortType(sortType);
        }
        commoditySendVO.setPlatform(bs.getSpinnerKey(sourceTypeSP));
        commoditySendVO.setPageNO(pageNo);
        commoditySendVO.setPageSize(pageSize);
        preferredPurchasePresenter.getCommodity(commoditySendVO);
    }
    /************************* 处理方法 ***********************************************/
    @Override
    public void requestFailed(String sText, String msg) {
        // A banner failure still builds the carousel, from placeholders if no banners were loaded;
        // any other failure is treated as a list failure.
        if ("banner".equals(sText)) {
            initBanner();
        } else {
            if (isRefresh) {
                smartRefreshLayout.finishRefresh();
            } else {
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page.
                pageNo--;
                smartRefreshLayout.finishLoadMore();
            }
            showShortToast(msg);
        }
    }

    @Override
    public void getBannerSuccess(BannerListVO data) {
        // A missing or empty response keeps the previous bannerList, which initBanner shows or
        // replaces with placeholders.
        if (data != null && data.getBanners() != null && data.getBanners().size() > 0) {
            List<BannerDataVO> list = data.getBanners();
            bannerList.clear();
            bannerList.addAll(list);
        }
        initBanner();
    }

    private void initBanner() {
        // The height comes from the screen width minus 50dp, divided by 2.52, while the width
        // stays the full screen. For a 1080 px screen at density 3: 50 × 3 + 0.5 = 150.5,
        // truncated to 150, giving 930 and a height of 930 / 2.52 ≈ 369 px.
        float scale = getResources().getDisplayMetrics().density;
        int width = getScreenWidth();
        width = width - (int) (50f * scale + 0.5f);

        // This cast needs bannerView's parent to be a LinearLayout.
        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        bannerLayoutParams.width = getScreenWidth();
        bannerLayoutParams.height = (int) ((double) width / 2.52);
        bannerView.setLayoutParams(bannerLayoutParams);

        // With no banners, three copies of a local drawable fill the carousel; the click handler
        // ignores them because bannerList is empty.
        if (null == bannerList || bannerList.size() == 0) {
            //本地数据
            List<Object> img = new ArrayList<>();
            img.add(R.drawable.banner_bg);
            img.add(R.drawable.banner_bg);
            img.add(R.drawable.banner_bg);
            initBannerLsit(img);
        } else {
            //轮播图加载数据
            List<String> img = new ArrayList<>();
            for (BannerDataVO vo : bannerList) {
                // One image per banner, in bannerList order, so a carousel position indexes both
                // lists.
                img.add(replaceStrNULL(vo.getImgUrl()));
            }
            initBannerLsit(img);
        }
    }

    /**
     * The parameter is List<?> because it receives either drawable ids or image URL strings.
     */
    private void initBannerLsit(List<?> list) {
        bannerView.setData(list, false)
                .setPageSpacing(10, 20)
                .setRoundCorners(10)
                .setInterval(5)
                .setIndicator(5)
                .start()
                .setOnBannerClickListener(new BannerViewPager.OnBannerClickListener() {
                    @Override
                    public void onBannerClick(int position) {
                        // Guards the index into bannerList; bannerClick receives the record at the
                        // tapped position.
                        if (bannerList != null && bannerList.size() > 0) {
                            bannerClick(bannerList.get(position));
                        }
                    }
                });
    }

    @Override
    //请求链接返回物品列表
    public void getCommoditySuccess(CommodityListVO data) {
        // Ends whichever indicator this request started, before any data check, so it stops even
        // on an empty page.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        //判断能否加载更多
        if (data.getCurrent().equals(data.getPages()) || 1 == data.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }

        if (data.getRecords() != null && data.getRecords().size() > 0) {
            List<CommodityDataVO> list = data.getRecords();
            // A refresh replaces the list, while a load-more page is appended.
            if (isRefresh) {
                explosionList.clear();
            }
            explosionList.addAll(list);
            explosionAdapter.notifyDataSetChanged(explosionList);
            explosionRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
        } else {
            // An empty load-more page keeps what is shown; only an empty refresh swaps in the
            // no-data image.
            if (isRefresh) {
                explosionRV.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
            }
        }
    }

    public void leftBack() {
        finish();
    }
}
