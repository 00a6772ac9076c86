/*
 * Shows a tabbed, paged product list in one of two modes chosen by the intent's "type" extra: 1
 * loads shipping goods per category, and any other value loads a list whose first tab has no
 * category filter. init reads the stored user info and mode, sizes the header image, and builds
 * one tab view, adapter, product list and page counter per category name, then wires the
 * pull-to-refresh layout. One refresh layout serves every tab: refresh and load-more call
 * selectCommodity for the current tab, which records requestPosition, and the presenter callbacks
 * getListSuccess or requestFailed then update that tab's state by index. Tapping a product opens
 * its detail screen or runs a login and shop-linking check before sharing.
 */
package com.mimefen.lxlife.ui.home.activity;

import com.mimefen.lxlife.base.DataDictionary;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.a.a.a.CommonUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.MyLinearLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.MyTabIndicator;
import com.mimefen.lxlife.base.vo.ClassificationListVO;
import com.mimefen.lxlife.base.vo.ClassificationVO;
import com.mimefen.lxlife.presenter.home.NavigationCommodityPresenter;
import com.mimefen.lxlife.ui.base.popwindow.CommoditySharePopWindows;
import com.mimefen.lxlife.ui.buy.activity.CommodityShareActivity_;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.shop.activity.ShopCommodityShareActivity_;
import com.mimefen.lxlife.ui.shop.adapter.ShopCommodityAdapter;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.home.NavigationCommodityView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发货
 */
@EActivity(R.layout.activity_shipping)
public class ShippingActivity extends NewBaseActivity implements NavigationCommodityView {

    /**
     * Holds the user info JSON, the login status flag and the cached category JSON; it is created
     * at the start of init, before any read.
     */
    public SharedPreferencesUtil sp;
    /**
     * 标题
     */
    @ViewById
    public TextView titleTV;
    /**
     * 返回按钮
     */
    @ViewById
    public ImageButton leftBack;
    /**
     * 上拉加载更多
     */
    @ViewById
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * 标签栏
     */
    @ViewById
    public MyTabIndicator mTabIndicator;
    /**
     * viewPage
     */
    @ViewById
    public ViewPager viewPager;
    /**
     * 顶部图
     */
    @ViewById
    public ImageView topImg;

    /**
     * Receives this activity as its view and handler, and reports results back through
     * getListSuccess, requestFailed and openStoreSuccess.
     */
    public NavigationCommodityPresenter navigationCommodityPresenter;
    /**
     * Parsed from stored JSON in init and re-read in checkOpenShop; openStoreSuccess writes it
     * back after setting the relation id.
     */
    public UserInfoVO uivo;
    /**
     * Category entries backing the tabs; in type 1 tab i uses entry i, otherwise tab i uses entry
     * i - 1 because tab 0 has no category.
     */
    public List<ClassificationVO> classList = new ArrayList<>();
    /**
     * One title per tab, and its size sets the tab count everywhere: in type 1 it equals
     * classList's size, otherwise it has one extra leading entry.
     */
    public List<String> classNameList = new ArrayList<>();
    /**
     * 标签view
     */
    public ArrayList<View> viewList = new ArrayList<>();

    /**
     * page页码
     */
    public List<Integer> pageNoList = new ArrayList<>();
    /**
     * 当前标签
     */
    public int viewPosition = 0;
    /**
     * 最近一次查询所属标签
     */
    public int requestPosition = 0;

    /**
     * 每页显示数量
     */
    public int pageSize = 10;

    /**
     * 是否下拉刷新
     */
    public boolean isRefresh = false;

    /**
     * 标签商品数据Map
     */
    public HashMap<Integer, List<CommodityDataVO>> commodityMap = new HashMap<>();
    /**
     * 商品适配器
     */
    public List<ShopCommodityAdapter> adapterList = new ArrayList<>();
    /**
     * 标签是否有下一页
     */
    public HashMap<Integer, Boolean> isMoreMap = new HashMap<>();

    /**
     * 1:发货   其他：高佣
     */
    public int type = 1;

    @AfterViews
    @Override
    public void init() {
        sp = CommonUtils.createSharedPreferences(this, R.color.white, this);
        navigationCommodityPresenter = new NavigationCommodityPresenter(this, handler, this);
        String str = sp.getAttribute("userInfo");
        uivo = new Gson().fromJson(str, UserInfoVO.class);

        // Defaults to 1 (shipping mode) when the extra is absent.
        type = getIntent().getIntExtra("type", 1);

        initTopImgHight();

        initView();

    }

    /**
     * 重新计算viewPage高度
     *
     * @param size
     */
    private void calculateViewPageHeight(int size) {
        // Converts a dp height to pixels with rounding. Each item takes 135dp, and 55dp more is
        // added only when the tab has no further pages, which leaves room for the end marker shown
        // in that case. Example: 3 items, no more pages, density 2.0 gives (405 + 55) × 2.0 + 0.5
        // = 920.5, so 920px. An empty list uses 300dp.
        final float scale = getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
        int height = 300;
        if (0 != size) {
            height = size * 135;
            // Needs an isMoreMap entry for the current tab; getListSuccess stores it before any
            // non-zero size reaches this method.
            if (!isMoreMap.get(viewPosition)) {
                height += 55;
            }
        }
        lp.height = (int) (height * scale + 0.5f);
        viewPager.setLayoutParams(lp);
    }


    /**
     * 根据屏幕宽度比例计算图片高度
     */
    private void initTopImgHight() {
        final float scale = getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topImg.getLayoutParams();
        // Leaves a 30dp margin, and the height is 0.232 of the width. Example: screen 1080px at
        // density 3 gives margin 90, width 990 and height (int) 229.68 = 229.
        int margin = (int) (30 * scale + 0.5f);

        lp.width = getScreenWidth() - margin;
        lp.height = (int) (lp.width * 0.232);
        topImg.setLayoutParams(lp);

        // The mode picks the category list, the header drawable and, through the tab build, the
        // adapter type.
        if (1 == type) {
            initShippingClass();

            titleTV.setText("");
            topImg.setBackgroundResource(R.drawable.shipping_top_img);
        } else {
            initClass();

            titleTV.setText("");
            topImg.setBackgroundResource(R.drawable.high_prize_top_img);
        }
        // Gives the pager a 300dp placeholder height before any products arrive.
        calculateViewPageHeight(0);
    }

    /**
     * 初始化发货标签列表
     */
    private void initShippingClass() {
        // Falls back to the DataDictionary default when nothing is stored (Gson returns null for
        // null or empty input) or the stored list is empty. The default is written back so later
        // reads find it.
        String classStr = sp.getAttribute("commodityClass");
        classList.clear();
        classNameList.clear();

        ClassificationListVO clsl = new Gson().fromJson(classStr, ClassificationListVO.class);
        if (null == clsl || clsl.getDtkCategory().size() == 0) {
            clsl = (ClassificationListVO) CommonUtils.parseJson(DataDictionary.DEFAULT_COMMODITY_CLASS, ClassificationListVO.class);
            sp.addAttribute("commodityClass",DataDictionary.DEFAULT_COMMODITY_CLASS);
        }
        List<ClassificationVO> cs = clsl.getDtkCategory();
        classList.addAll(cs);
        // Adds one tab title per category, passed through replaceStrNULL, so titles and classList
        // stay index-aligned.
        for (ClassificationVO cl : classList) {
            classNameList.add(replaceStrNULL(cl.getCategoryName()));
        }
        intTabLayout();
    }

    /**
     * 初始化高佣返利标签列表
     */
    private void initClass() {
        // Uses the same category source and fallback as initShippingClass, but puts an extra tab
        // in front, which shifts every category tab one place to the right.
        classList.clear();
        classNameList.clear();

        ClassificationListVO clsl = new Gson().fromJson(sp.getAttribute("commodityClass"), ClassificationListVO.class);
        if (null == clsl || clsl.getDtkCategory().size() == 0) {
            clsl = (ClassificationListVO) CommonUtils.parseJson(DataDictionary.DEFAULT_COMMODITY_CLASS, ClassificationListVO.class);
            sp.addAttribute("commodityClass",DataDictionary.DEFAULT_COMMODITY_CLASS);
        }
        List<ClassificationVO> cs = clsl.getDtkCategory();
        classList.addAll(cs);
        // This leading tab sends no categoryId in selectCommodity.
        classNameList.add("");
        for (ClassificationVO cl : classList) {
            classNameList.add(replaceStrNULL(cl.getCategoryName()));
        }
        intTabLayout();
    }


    /**
     * 初始化商品View
     */
    private void intTabLayout() {
        // For each tab index i, this inflates a view, registers an empty list in commodityMap,
        // sets page 1 and creates an adapter over that same list object. The lists are appended to
        // and never cleared, so their indexes match classNameList only when this runs once.
        ShopCommodityAdapter scAdapter;//商品适配器
        RecyclerView commodityRV;//商品显示列表
        View tabView;
        List<CommodityDataVO> cList;
        for (int i = 0; i < classNameList.size(); i++) {
            tabView = LayoutInflater.from(this).inflate(R.layout.shop_tab_view, null);
            viewList.add(tabView);

            cList = new ArrayList<>();
            commodityMap.put(i, cList);
            pageNoList.add(1);

            int commodityType;
            // The adapter receives 4 in shipping mode and 3 otherwise.
            if (1 == type) {
                commodityType = 4;
            } else {
                commodityType = 3;
            }

            scAdapter = new ShopCommodityAdapter(this, cList, commodityType);
            commodityRV = tabView.findViewById(R.id.commodityRV);

            commodityRV.setHasFixedSize(true);
            //列表显示样式
            MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
            commodityRV.setLayoutManager(layoutManager);
            // The list does not scroll on its own; the pager's height is set from the item count
            // by calculateViewPageHeight.
            commodityRV.setNestedScrollingEnabled(false);
            commodityRV.setAdapter(scAdapter);
            commodityRV.setItemViewCacheSize(20);
            commodityRV.setDrawingCacheEnabled(true);
            commodityRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            //商品点击事件
            scAdapter.setOnItemClickListener(new ShopCommodityAdapter.OnItemClickListener() {
                @Override
                public void detail(final CommodityDataVO cdVO, int type) {
                    // Here type comes from the adapter, not the activity field: 1 opens the detail
                    // screen with the product as an extra, and any other value starts the share
                    // flow.
                    if (1 == type) {
                        //商品详情
                        Intent intent = new Intent(ShippingActivity.this, NewCommodityDetailActivity_.class);
                        intent.putExtra("CommodityDataVO", cdVO);
                        startActivity(intent);
                    } else {
                        //分享
                        checkOpenShop(cdVO);
                    }
                }
            });
            adapterList.add(scAdapter);
        }

        // 适配器
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return classNameList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Reuses the prebuilt tab view. A view may have only one parent, so it is detached
                // from any old parent first; otherwise addView would throw. The view itself is the
                // page key, matched by identity in isViewFromObject.
                View view = viewList.get(position);
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                container.addView(view, 0);
                return viewList.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        viewPager.setAdapter(mPagerAdapter);

        // 关联
        mTabIndicator.setMargin(0);
        mTabIndicator.setMaxTab(8);
        mTabIndicator.setTitles(classNameList);
        // Starts on tab 0, which matches viewPosition's initial value.
        mTabIndicator.setViewPager(viewPager, 0);
        mTabIndicator.setOnPageChangeListener(new MyTabIndicator.PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // Triggers onRefresh, which loads page 1 for the tab currently shown.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 页签滑动变换
     *
     * @param position 当前显示view位置
     */
    private void viewPageChanged(int position) {
        // A tab with no cached products is refreshed, which loads its page 1. Otherwise the cached
        // list is rebound, load-more is restored from isMoreMap and the pager is resized, all
        // without a request.
        viewPosition = position;
        List<CommodityDataVO> currentCommodityList = commodityMap.get(viewPosition);
        if (null == currentCommodityList || currentCommodityList.size() == 0) {
            smartRefreshLayout.autoRefresh();
        } else {
            adapterList.get(viewPosition).notifyDataSetChanged(currentCommodityList);
            if (!isMoreMap.get(viewPosition)) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }

            calculateViewPageHeight(currentCommodityList.size());
        }
    }

    /**
     * 初始化上拉加载
     */
    private void initView() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets this tab to page 1 and re-enables load-more; getListSuccess turns it off
                // again if the response has only one page.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;

                pageNoList.set(viewPosition, 1);
                int pageNo = pageNoList.get(viewPosition);

                selectCommodity(pageNo);
            }


            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request. Example: after page 2, load-more
                // asks for 3, and requestFailed rolls it back to 2 so the next attempt retries
                // page 3.
                int pageNo = pageNoList.get(viewPosition) + 1;
                pageNoList.set(viewPosition, pageNo);
                isRefresh = false;

                selectCommodity(pageNo);
            }
        });
        // Load-more stays off until a response shows that further pages exist.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * 查询商品
     */
    private void selectCommodity(int pageNo) {
        // Captures the tab so the response is applied to it even if the user swipes to another tab
        // while the request runs.
        requestPosition = viewPosition;
        ShopSearchVO shopSearchVO = new ShopSearchVO();
        shopSearchVO.setPageNO(pageNo);
        shopSearchVO.setPageSize(pageSize);

        if (1 == type) {
            // Shipping mode maps tab i directly to classList entry i.
            shopSearchVO.setCid(replaceStrNULL(classList.get(viewPosition).getId()));
            navigationCommodityPresenter.getShippingGoodsList(shopSearchVO);
        } else {
            shopSearchVO.setType(1);
            // Tab 0 requests without a category; tab 3, for example, uses classList entry 2.
            if (viewPosition != 0) {
                shopSearchVO.setCategoryId(replaceStrNULL(classList.get(viewPosition - 1).getId()));
            }
            navigationCommodityPresenter.getGoodsList(shopSearchVO);
        }
    }

    /**
     * 查询列表成功
     *
     * @param mdVO 列表数据
     */
    @Override
    public void getListSuccess(CommodityListVO mdVO) {

        // Ends whichever animation the request started, as recorded by isRefresh.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        View view = viewList.get(requestPosition);
        RecyclerView commodityRV = view.findViewById(R.id.commodityRV);
        LinearLayout noDataLayout = view.findViewById(R.id.noDataLL);
        LinearLayout endLayout = view.findViewById(R.id.endLL);

        // Ends paging when the current page equals the page count, or the count is 1 or 0.
        // Example: current 2 of 2 ends; current 1 of 3 keeps load-more available.
        if (mdVO.getCurrent().equals(mdVO.getPages()) || 1 == mdVO.getPages() || 0 == mdVO.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);

            isMoreMap.put(requestPosition, false);
            endLayout.setVisibility(View.VISIBLE);
        } else {
            isMoreMap.put(requestPosition, true);
            endLayout.setVisibility(View.GONE);
        }

        // An empty page on refresh shows the no-data layout. An empty page on load-more leaves the
        // existing list and views unchanged.
        if (null == mdVO.getRecords() || mdVO.getRecords().size() == 0) {
            if (isRefresh) {
                calculateViewPageHeight(0);

                commodityRV.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
                isMoreMap.put(requestPosition, false);
            }
        } else {
            commodityRV.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            List<CommodityDataVO> cList = mdVO.getRecords();
            List<CommodityDataVO> currentCommodityList = commodityMap.get(requestPosition);
            if (null == currentCommodityList || currentCommodityList.size() == 0) {
                currentCommodityList = new ArrayList<>();
            }

            // A refresh replaces the tab's items and load-more appends. Example: 10 items plus a
            // 10-item page gives 20, so the height is 2700dp, plus 55 if no more pages remain.
            if (isRefresh) {
                currentCommodityList.clear();
            }
            currentCommodityList.addAll(cList);
            // The pager shows only one tab, so its height follows only the tab that is visible.
            if (requestPosition == viewPosition) {
                calculateViewPageHeight(currentCommodityList.size());
            }

            commodityMap.put(requestPosition, currentCommodityList);
            adapterList.get(requestPosition).notifyDataSetChanged(commodityMap.get(requestPosition));
        }
        //查询期间切换的标签：显示其商品，没有则此时查询（查询期间无法开始它的刷新）
        if (requestPosition != viewPosition) {
            // The list for viewPosition is never null, because intTabLayout stored one for every
            // index. The new tab loads as a refresh, using its stored page number.
            if (commodityMap.get(viewPosition).size() == 0) {
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                selectCommodity(pageNoList.get(viewPosition));
            } else {
                viewPageChanged(viewPosition);
            }
        }
    }

    /**
     * 请求失败
     *
     * @param msg 失败信息
     */
    @Override
    public void requestFailed(String msg) {
        // On load-more failure the page counter is rolled back only while the layout is still
        // loading, so the failed page is requested again next time. A message equal to "-100" is
        // not shown.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            if (smartRefreshLayout.isLoading()) {
                pageNoList.set(requestPosition, pageNoList.get(requestPosition) - 1);
            }
            smartRefreshLayout.finishLoadMore();
        }

        if (!"-100".equals(msg)) {
            showShortToast(msg);
        }
    }

    /**
     * 返回按钮
     */
    @Click
    public void leftBack() {
        finish();
    }

    /**
     * 检测是否开通店铺
     */
    private void checkOpenShop(final CommodityDataVO cdvo) {
        // Requires login status "Y". User info is re-read because openStoreSuccess may have stored
        // a relation id since init. With a relation id the share screen opens directly with an
        // empty image list; without one the popup offers shop linking or a plain share.
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            String str = sp.getAttribute("userInfo");
            uivo = new Gson().fromJson(str, UserInfoVO.class);
            if (uivo.getRelationId() != null) {
                //直接操作
                Intent intent = new Intent(ShippingActivity.this, ShopCommodityShareActivity_.class);
                intent.putExtra("CommodityDataVO", cdvo);
                intent.putStringArrayListExtra("imageList", new ArrayList<String>());
                startActivity(intent);
            } else {
                //弹出分享选择窗口
                CommoditySharePopWindows commoditySharePopWindows = new CommoditySharePopWindows(this);
                commoditySharePopWindows.setClippingEnabled(false);
                // Centres the popup over the layout's body view.
                commoditySharePopWindows.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
                commoditySharePopWindows.setOnItemClickListener(new CommoditySharePopWindows.OnItemClickListener() {
                    @Override
                    public void openShow() {
                        //授权开店
                        loadAuthorUrl();
                    }

                    @Override
                    public void directShare() {
                        //直接分享
                        shareImg(cdvo);
                    }
                });
            }
        } else {
            startLogin(this, 0);
        }
    }

    /**
     * 跳转至授权界面
     */
    private void loadAuthorUrl() {
        // Opens the authorization page in a web view; request code 10 is matched in
        // onActivityResult.
        Intent intent = new Intent(this, WebViewCommenActivity_.class);
        intent.putExtra("h5Title", "");
        String url = "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&view=wap&redirect_uri=https://api.shop.example/happyBuy/relationBanding";
        intent.putExtra("h5Url", url);
        intent.putExtra("h5Show", "Y");
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 10 proceeds. The "accessToken" extra is sent as the
        // session key, and the outcome arrives in openStoreSuccess.
        if (requestCode == 10) {
            if (RESULT_OK == resultCode) {
                String code = data.getStringExtra("accessToken");
                ShopSearchVO sVO = new ShopSearchVO();
                sVO.setSessionKey(code);
                navigationCommodityPresenter.openStore(sVO);
            }
        }
    }

    /**
     * 开店成功
     *
     * @param relationId
     */
    @Override
    public void openStoreSuccess(Long relationId) {
        //开店成功
        if (null != relationId) {
            // Updates both the in-memory user info and the stored JSON, so the next checkOpenShop
            // finds the relation id and skips the popup.
            uivo.setRelationId(relationId);
            sp.addAttribute("userInfo", new Gson().toJson(uivo));
        }
    }

    /**
     * 分享商品
     */
    private void shareImg(CommodityDataVO cdvo) {
        // Login is checked again here because the popup can outlive a change in login state.
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            Intent intent = new Intent(this, CommodityShareActivity_.class);
            intent.putExtra("CommodityDataVO", cdvo);
            startActivity(intent);
        } else {
            startLogin(this, 0);
        }
    }
}
