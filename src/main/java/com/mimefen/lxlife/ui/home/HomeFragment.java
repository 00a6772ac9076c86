/*
 * Builds and drives a home screen made of a featured tab (banner, shortcut entries and a
 * recommended product grid) followed by one product-list tab per category, paged by a ViewPager
 * with a tab indicator. init creates the preferences helper, presenter and spinner helper and
 * requests banners. It then calls initClass, which loads the category list and builds the views in
 * the order initView, initSortHeadView, intTabLayout. Every tab has a refresh layout in smartList
 * and a page number in pageNoList, indexed by tab position, and each category tab also has an
 * adapter in adapterList at position - 1 and a list in commodityMap keyed by position. Refresh and
 * load-more call selectCommodity, whose presenter answer arrives in getCommoditySuccess or
 * requestFailed, and sort headers and platform spinners clear cached lists, reset page numbers and
 * refresh the current tab.
 */
package com.mimefen.lxlife.ui.home;

import com.mimefen.lxlife.base.DataDictionary;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import c.a.a.a.CommonUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.MyGridLayoutManager;
import com.mimefen.lxlife.base.activity.MyLinearLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseFragment;
import com.mimefen.lxlife.base.util.BaseSpinner;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.MyTabIndicator;
import com.mimefen.lxlife.base.vo.ClassificationListVO;
import com.mimefen.lxlife.base.vo.ClassificationVO;
import com.mimefen.lxlife.presenter.home.HomePresenter;
import com.mimefen.lxlife.ui.base.MainActivity;
import com.mimefen.lxlife.ui.base.VersionUpdateDialog;
import com.mimefen.lxlife.ui.base.popwindow.NoticePromptPopWindows;
import com.mimefen.lxlife.ui.base.popwindow.TBRedEnvelopePopWindows;
import com.mimefen.lxlife.ui.base.vo.VersionDataVO;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.activity.CheckInPopWindows;
import com.mimefen.lxlife.ui.home.activity.ClassificationPopWindows;
import com.mimefen.lxlife.ui.home.activity.DailyExplosionActivity_;
import com.mimefen.lxlife.ui.home.activity.HotSaleActivity_;
import com.mimefen.lxlife.ui.home.activity.MyFreeActivity_;
import com.mimefen.lxlife.ui.home.activity.OneButtonFreeActivity_;
import com.mimefen.lxlife.ui.home.activity.PreferredPurchaseActivity_;
import com.mimefen.lxlife.ui.home.activity.RedEnvelopeActivity_;
import com.mimefen.lxlife.ui.home.activity.SearchActivity_;
import com.mimefen.lxlife.ui.home.activity.ShippingActivity_;
import com.mimefen.lxlife.ui.home.adapter.CommodityAdapter;
import com.mimefen.lxlife.ui.home.vo.BannerDataVO;
import com.mimefen.lxlife.ui.home.vo.BannerListVO;
import com.mimefen.lxlife.ui.home.vo.BannerSendVO;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.home.vo.GetCommoditySendVO;
import com.mimefen.lxlife.ui.search.SearchVoucherActivity_;
import com.mimefen.lxlife.view.home.HomeView;
import com.my.gallery.views.BannerViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends NewBaseFragment implements HomeView {
    public View featuredView;
    public ViewPager viewPager;
    public MyTabIndicator mTabIndicator;
    public BaseSpinner bs;
    public RecyclerView lxRecommendRV;
    public CommodityAdapter featuredCommodityAdapter;
    /**
     * Products shown on the featured tab; a refresh replaces them and a load-more appends to them.
     */
    public List<CommodityDataVO> lxRecommendList = new ArrayList<CommodityDataVO>();
    /**
     * Adapters of the category tabs only, so the tab at position i uses index i - 1.
     */
    public List<CommodityAdapter> adapterList = new ArrayList<CommodityAdapter>();
    /**
     * Current page per tab, with index 0 for the featured tab; onLoadMore advances it before the
     * request and requestFailed steps it back.
     */
    public List<Integer> pageNoList = new ArrayList<Integer>();
    /**
     * Cached products per category tab, keyed by tab position from 1 upward; the featured tab has
     * no entry.
     */
    public HashMap<Integer, List<CommodityDataVO>> commodityMap = new HashMap<Integer, List<CommodityDataVO>>();
    /**
     * sourceTypeSP sits in the sort header shared by the category tabs, and sourceTypeSP2 on the
     * featured tab; each feeds the platform of its own tabs' requests.
     */
    public Spinner sourceTypeSP, sourceTypeSP2;
    /**
     * Set by selectCommodity and cleared by getCommoditySuccess and requestFailed.
     */
    public boolean isRequest = false;
    public HomePresenter homePresenter;
    public SharedPreferencesUtil sp;
    /**
     * Refresh layouts by tab position; initView adds the featured one first, then intTabLayout
     * adds one per category, which keeps indexes aligned with tab positions.
     */
    public List<SmartRefreshLayout> smartList = new ArrayList<SmartRefreshLayout>();
    /**
     * Tab titles; the first entry is the featured tab, so the title at i belongs to classList
     * entry i - 1.
     */
    public List<String> classNameList = new ArrayList<String>();
    public List<ClassificationVO> classList = new ArrayList<ClassificationVO>();
    public LinearLayout chooseImgLL;
    public ArrayList<View> viewList = new ArrayList<View>();
    /**
     * Position of the selected tab; refreshes started by the sort header and the spinners act on
     * this tab.
     */
    public int viewPosition = 0;
    public LinearLayout growthLL, couponLL, priceSortLL, saleSortLL, sortHeadLL, hotSaleLL, highPrizeLL, shippingLL;
    public ImageView changeLayoutImg, redDot1, redDot2, redEnvelopeImg, checkInImg, freeOrderImg, TBRedEnvelopeImg;
    /**
     * "0" selects the two-column grid and "1" the single-column list for the category tabs.
     */
    public String layoutType = "0";
    public int pageSize = 10;
    /**
     * Sort direction sent with category requests; initSortLL sets it from the header's new state.
     */
    public boolean desc = true;
    public BannerViewPager bannerView;
    public LinearLayout changeLayoutLL, todayTopListLL, oneButtonFreeLL, preferredPurchaseLL, dailyExplosionLL, searchLL, searchVoucherLL;
    /**
     * Last applied platform key of each spinner; a listener only reloads when the selected key
     * differs from it, so selecting the same item again does nothing.
     */
    public String platfrom2 = "", platfrom = "";
    /**
     * 1 to 4 are set by growthLL, couponLL, priceSortLL and saleSortLL; it returns to 0 when a
     * header cycles back to unsorted.
     */
    public int sortType = 0;
    public TextView topView;
    public List<BannerDataVO> bannerList = new ArrayList<BannerDataVO>();
    /**
     * Pager page saved in onStop and selected again in onResume.
     */
    public int pageItem = 0;
    /**
     * Runs popups on the thread that owns this handler, so worker threads such as the one in
     * noticeDelay post a message instead of touching views; 1 shows the red-envelope popup and 2
     * the notification prompt.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showTBRedEnvelopePW();
                    break;
                case 2:
                    showNotificationPW();
                    break;

            }
        }
    };

    /**
     * Empties the category data before initClass refills it, so the titles are not added twice.
     */
    private void clear() {
        classList.clear();
        classNameList.clear();
    }

    private void delayCheckVersion() {
        // Waits five seconds on a worker thread before asking the presenter for the latest
        // version; an interrupted sleep is only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                    homePresenter.checkVersion();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initBanner() {
        //适配px
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // The width is the screen width minus 50dp converted to pixels, with +0.5 to round. For
        // example, at 1080px and density 3: 50 * 3 + 0.5 = 150.5, so 150, and the width is 930.
        int width = getScreenWidth() - (int) (50 * scale + 0.5f);
        LinearLayout.LayoutParams para;
        para = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        para.width = getScreenWidth();
        // A height-to-width ratio of 1 to 2.52 on the reduced width, so 930 / 2.52 gives 369px;
        // the view itself spans the full screen width.
        para.height = (int) ((double) width / 2.52);
        bannerView.setLayoutParams(para);
        // Without banner data the carousel shows three copies of a local placeholder drawable;
        // otherwise it shows one image URL per banner.
        if (null == bannerList || 0 == bannerList.size()) {
            List<Integer> sourceList = new ArrayList<Integer>();
            sourceList.add(R.drawable.banner_bg);
            sourceList.add(R.drawable.banner_bg);
            sourceList.add(R.drawable.banner_bg);
            initBannerLsit(sourceList);
        } else {
            List<String> sourceList = new ArrayList<String>();
            for (BannerDataVO banner : bannerList) {
                sourceList.add(replaceStrNULL(banner.getImgUrl()));
            }
            initBannerLsit(sourceList);
        }
    }

    private void initBannerLsit(List<?> sourceList) {
        // Configures spacing, corner radius, interval and indicator, then starts the carousel and
        // registers the click handler.
        bannerView.setData(sourceList, false).setPageSpacing(10, 20).setRoundCorners(10).setInterval(5).setIndicator(5).start().setOnBannerClickListener(new BannerViewPager.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position) {
                // Clicks are only forwarded when real banners exist, so the placeholder images do
                // nothing when tapped.
                if (null != bannerList && 0 < bannerList.size()) {
                    BannerDataVO bdvo = bannerList.get(position);
                    bannerClick(bdvo);
                }

            }
        });
    }

    private void initClass() {
        clear();
        ClassificationListVO cvo = null;
        // The category list is read from the JSON cached in preferences under "commodityClass".
        cvo = new Gson().fromJson(sp.getAttribute("commodityClass"), ClassificationListVO.class);
        // A missing or empty cached list is replaced by the built-in default, which is also
        // written back to preferences.
        if (null == cvo || 0 == cvo.getCategory().size()) {
            String json = DataDictionary.DEFAULT_COMMODITY_CLASS;
            cvo = (ClassificationListVO) CommonUtils.parseJson(json, ClassificationListVO.class);
            sp.addAttribute("commodityClass", json);
        }

        List<ClassificationVO> tempList = cvo.getCategory();
        classList.addAll(tempList);
        // The featured tab's title comes first, so category names start at index 1, matching the
        // tab positions.
        classNameList.add("推荐");
        for (ClassificationVO classificationVO : classList) {
            classNameList.add(replaceStrNULL(classificationVO.getCategoryName()));
        }
        // The featured view and its refresh layout must be built before intTabLayout, which adds
        // the featured view as page 0 and appends the other layouts after it in smartList.
        initView();
        initSortHeadView();
        intTabLayout();
    }

    private void initDot() {
        // A dot stays hidden only when the date stored for this user under the dot key equals
        // today's date, so it comes back each new day until the entry is tapped again.
        if (DateUtils.getDate().equals(sp.getAttribute(sp.getAttribute("userId") + "hongbaoDot"))) {
            redDot1.setVisibility(View.GONE);
        } else {
            redDot1.setVisibility(View.VISIBLE);
        }
        if (DateUtils.getDate().equals(sp.getAttribute(sp.getAttribute("userId") + "checkInDot"))) {
            redDot2.setVisibility(View.GONE);
        } else {
            redDot2.setVisibility(View.VISIBLE);
        }
    }

    private void initLXRecommendAdapter() {
        // The adapter is created once and later only rebound to the list, so the click listener
        // below is set again on the same adapter.
        if (null == featuredCommodityAdapter) {
            featuredCommodityAdapter = new CommodityAdapter(getActivity(), lxRecommendList);
            featuredCommodityAdapter.setHasStableIds(true);
        } else {
            featuredCommodityAdapter.notifyDataSetChanged(lxRecommendList);
        }
        lxRecommendRV.setHasFixedSize(true);
        // The featured tab uses the two-column grid whatever layoutType holds.
        featuredCommodityAdapter.setType(0);
        lxRecommendRV.setLayoutManager(new MyGridLayoutManager(getActivity(), 2));
        lxRecommendRV.setNestedScrollingEnabled(false);
        lxRecommendRV.setAdapter(featuredCommodityAdapter);
        lxRecommendRV.setItemViewCacheSize(20);
        lxRecommendRV.setDrawingCacheEnabled(true);
        lxRecommendRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        featuredCommodityAdapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
            @Override
            public void detail(CommodityDataVO cdvo) {
                Intent it = new Intent(getActivity(), NewCommodityDetailActivity_.class);
                it.putExtra("CommodityDataVO", cdvo);
                startActivity(it);
            }

            @Override
            public void delete(CommodityDataVO cdvo, int position) {

            }
        });
    }

    private void initOtherClassData(int position) {
        // Binds the list of the given category tab: position is the map key, and position - 1 the
        // adapter.
        adapterList.get(position - 1).notifyDataSetChanged(commodityMap.get(position));
    }

    private void initOtherCommodityClass() {
        // The featured tab has no sort header. A category tab with nothing cached loads page 1
        // through its refresh layout; otherwise it shows the cached list without a request.
        if (0 == viewPosition) {
            sortHeadLL.setVisibility(View.GONE);
        } else {
            sortHeadLL.setVisibility(View.VISIBLE);
            List<CommodityDataVO> tempList = commodityMap.get(viewPosition);
            if (null == tempList
                    || 0 == tempList.size()) {
                smartList.get(viewPosition).autoRefresh();
            } else {
                initOtherClassData(viewPosition);
            }
        }
    }

    private void initSortHeadView() {
        growthLL = (LinearLayout) sortHeadLL.findViewById(R.id.growthLL);
        couponLL = (LinearLayout) sortHeadLL.findViewById(R.id.couponLL);
        priceSortLL = (LinearLayout) sortHeadLL.findViewById(R.id.priceSortLL);
        saleSortLL = (LinearLayout) sortHeadLL.findViewById(R.id.saleSortLL);
        changeLayoutLL = (LinearLayout) sortHeadLL.findViewById(R.id.changeLayoutLL);
        changeLayoutImg = (ImageView) sortHeadLL.findViewById(R.id.changeLayoutImg);
        sourceTypeSP = (Spinner) sortHeadLL.findViewById(R.id.sourceTypeSP);
        // The header spinner starts with an empty key, while the featured spinner starts from
        // platfrom2.
        bs.initSprinnerByKey(sourceTypeSP, R.array.sourceTypeValue, R.array.sourceTypeCode, "");
        sourceTypeSP.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new platform invalidates every category's cached list, but not the featured
                // list, and resets their page numbers from index 1, before the current tab
                // reloads.
                if (!platfrom.equals(bs.getSpinnerKey(sourceTypeSP))) {
                    platfrom = bs.getSpinnerKey(sourceTypeSP);
                    for (Integer key : commodityMap.keySet()) {
                        commodityMap.get(key).clear();
                    }
                    for (int i = 1; i < pageNoList.size(); i++) {
                        pageNoList.set(i, 1);
                    }
                    smartList.get(viewPosition).autoRefresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Shows the header only when a category tab is selected.
        if (0 == viewPosition) {
            sortHeadLL.setVisibility(View.GONE);
        } else {
            sortHeadLL.setVisibility(View.VISIBLE);
        }
        // Paints the header of a previously chosen sort from desc without changing the sort.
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

    private void initSortLL(LinearLayout ll) {
        // Tags hold the header state: "0" unsorted, "1" ascending and "2" descending. resetSortLL
        // returns the other headers to "0" but keeps this header's tag, so a tap on a different
        // header starts its cycle from "0".
        resetSortLL(ll);
        // 0 不排序
        // 1 从低到高
        // 2 从高到低
        if ("0".equals(ll.getTag())) {
            // 从低到高
            desc = false;
            // For example, with price at "2", a tap on sales resets price to "0" and moves sales
            // from "0" to "1", ascending.
            ll.setTag("1");
            ((ImageView) ll.getChildAt(1)).setBackgroundResource(R.drawable.sort_up);
            ((TextView) ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.level_color_2));
        } else if ("1".equals(ll.getTag())) {
            // 从高到低
            desc = true;
            ll.setTag("2");
            ((ImageView) ll.getChildAt(1)).setBackgroundResource(R.drawable.sort_down);
            ((TextView) ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.level_color_2));
        } else if ("2".equals(ll.getTag())) {
            // 不排序
            desc = true;
            // The third tap turns sorting off, so the next request sends sort type 0 instead of
            // the value the tap handler had just set.
            sortType = 0;
            ll.setTag("0");
            ((ImageView) ll.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);
            ((TextView) ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_black));
        }
        // Each sort change drops every cached category list and resets those tabs to page 1, then
        // refreshes the current tab, which calls selectCommodity with the new sortType and desc.
        for (Integer key : commodityMap.keySet()) {
            commodityMap.get(key).clear();
        }
        for (int i = 1; i < pageNoList.size(); i++) {
            pageNoList.set(i, 1);
        }
        smartList.get(viewPosition).autoRefresh();
    }

    private void initSortLLByData(LinearLayout ll) {
        // Descending maps to tag "2", so the next tap on this header moves to unsorted.
        if (desc) {
            ((ImageView) ll.getChildAt(1)).setBackgroundResource(R.drawable.sort_down);
            ll.setTag("2");
        } else {
            ((ImageView) ll.getChildAt(1)).setBackgroundResource(R.drawable.sort_up);
            ll.setTag("1");
        }
        ((TextView) ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.level_color_2));
    }

    private void initView() {
        featuredView = LayoutInflater.from(getContext()).inflate(R.layout.tab_featured, null);
        bannerView = (BannerViewPager) featuredView.findViewById(R.id.bannerView);
        oneButtonFreeLL = (LinearLayout) featuredView.findViewById(R.id.oneButtonFreeLL);
        preferredPurchaseLL = (LinearLayout) featuredView.findViewById(R.id.preferredPurchaseLL);
        dailyExplosionLL = (LinearLayout) featuredView.findViewById(R.id.dailyExplosionLL);
        searchVoucherLL = (LinearLayout) featuredView.findViewById(R.id.searchVoucherLL);
        sourceTypeSP2 = (Spinner) featuredView.findViewById(R.id.sourceTypeSP);
        lxRecommendRV = (RecyclerView) featuredView.findViewById(R.id.lxRecommendRV);
        todayTopListLL = (LinearLayout) featuredView.findViewById(R.id.todayTopListLL);
        hotSaleLL = (LinearLayout) featuredView.findViewById(R.id.hotSaleLL);
        highPrizeLL = (LinearLayout) featuredView.findViewById(R.id.highPrizeLL);
        shippingLL = (LinearLayout) featuredView.findViewById(R.id.shippingLL);
        ScrollView scrollView = (ScrollView) featuredView.findViewById(R.id.scrollView);
        // The featured spinner is initialised with the last featured platform key.
        bs.initSprinnerByKey(sourceTypeSP2, R.array.sourceTypeValue, R.array.sourceTypeCode, platfrom2);
        sourceTypeSP2.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A change only resets the featured tab's page number, then refreshes the current
                // tab.
                if (!platfrom2.equals(bs.getSpinnerKey(sourceTypeSP2))) {
                    platfrom2 = bs.getSpinnerKey(sourceTypeSP2);
                    pageNoList.set(0,1);
                    smartList.get(viewPosition).autoRefresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // This entry needs a login; a logged-out user is sent to the login screen instead.
        oneButtonFreeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("Y".equals(sp.getAttribute("loginStatus"))) {
                    MobclickAgent.onEvent(getActivity(), "12");
                    startActivity(new Intent(getActivity(), OneButtonFreeActivity_.class));
                } else {
                    startLogin(getActivity(), 0);
                }
            }
        });
        preferredPurchaseLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "13");
                startActivity(new Intent(getActivity(), PreferredPurchaseActivity_.class));
            }
        });
        dailyExplosionLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "14");
                startActivity(new Intent(getActivity(), DailyExplosionActivity_.class));
            }
        });
        searchVoucherLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "63");
                startActivity(new Intent(getActivity(), SearchVoucherActivity_.class));
            }
        });
        todayTopListLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "80");
                // Both this entry and hotSaleLL open the same screen; the "type" extra, 2 here and
                // 1 there, selects which list it shows.
                Intent it = new Intent(getActivity(), HotSaleActivity_.class);
                it.putExtra("type", 2);
                startActivity(it);
            }
        });
        hotSaleLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "79");
                Intent it = new Intent(getActivity(), HotSaleActivity_.class);
                it.putExtra("type", 1);
                startActivity(it);
            }
        });
        highPrizeLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "78");
                // highPrizeLL and shippingLL also share a screen, told apart by "type" 2 and 1.
                Intent it = new Intent(getActivity(), ShippingActivity_.class);
                it.putExtra("type", 2);
                startActivity(it);
            }
        });
        shippingLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "77");
                Intent it = new Intent(getActivity(), ShippingActivity_.class);
                it.putExtra("type", 1);
                startActivity(it);
            }
        });
        initLXRecommendAdapter();
        final SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) featuredView.findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setEnableRefresh(true);//启用刷新
        smartRefreshLayout.setEnableAutoLoadMore(true);//启用加载
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                try {
                    int pageNo = pageNoList.get(0);
                    pageNo++;
                    pageNoList.set(0, pageNo);
                    selectCommodity(0, pageNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A refresh always restarts at page 1, and getCommoditySuccess, seeing the layout
            // refreshing, replaces the list instead of appending.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                try {
                    smartRefreshLayout.setEnableLoadMore(true);
                    int pageNo = 1;
                    pageNoList.set(0, pageNo);
                    selectCommodity(0, pageNo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Index 0 of smartList; viewPosition is still 0 here, so autoRefresh starts the featured
        // tab's first load.
        smartList.add(smartRefreshLayout);
        smartList.get(viewPosition).autoRefresh();
    }

    private void intTabLayout() {
        for (int i = 0; i < classNameList.size(); i++) {
            // Position 0 reuses the featured view built by initView, and every position gets page
            // 1 to start.
            if (0 == i) {
                viewList.add(featuredView);
                pageNoList.add(1);
            } else {
                // Copied into a final local so the listeners below request and page their own tab.
                final int position = i;
                View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_other, null);
                viewList.add(view);
                pageNoList.add(1);
                // The same list instance goes into commodityMap and the adapter, so appending to
                // the map entry changes what the adapter holds.
                List<CommodityDataVO> tempList = new ArrayList<CommodityDataVO>();
                commodityMap.put(i, tempList);
                CommodityAdapter adapter = new CommodityAdapter(getActivity(), tempList);
                adapter.setHasStableIds(true);
                final RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.classCommodityRV);
                mRecyclerView.setHasFixedSize(true);
                // New tabs follow the current layoutType; changeLayoutImg later switches all
                // category tabs together.
                if ("0".equals(layoutType)) {
                    adapter.setType(0);
                    mRecyclerView.setLayoutManager(new MyGridLayoutManager(getActivity(), 2));
                } else {
                    adapter.setType(1);
                    mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
                }
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.setItemViewCacheSize(20);
                mRecyclerView.setDrawingCacheEnabled(true);
                mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                adapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
                    @Override
                    public void detail(CommodityDataVO cdvo) {
                        Intent it = new Intent(getActivity(), NewCommodityDetailActivity_.class);
                        it.putExtra("CommodityDataVO", cdvo);
                        startActivity(it);
                    }

                    @Override
                    public void delete(CommodityDataVO cdvo, int position) {

                    }
                });
                // Added at index i - 1, which initOtherClassData and changeLayoutImg rely on.
                adapterList.add(adapter);
                final SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smartRefreshLayout);
                smartRefreshLayout.setEnableRefresh(true);//启用刷新
                smartRefreshLayout.setEnableAutoLoadMore(true);//启用加载
                smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                        try {
                            int pageNo = pageNoList.get(position);
                            pageNo++;
                            pageNoList.set(position, pageNo);
                            selectCommodity(position, pageNo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                        try {
                            smartRefreshLayout.setEnableLoadMore(true);
                            int pageNo = 1;
                            pageNoList.set(position, pageNo);
                            selectCommodity(position, pageNo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Added at index i, following the featured layout at 0.
                smartList.add(smartRefreshLayout);
            }
        }

        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the page; the view stays in viewList and keeps its list and scroll
                // state for when the page comes back.
                container.removeView(viewList.get(position));
            }

            @Override
            public int getCount() {
                return classNameList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built once and reused, so a view still attached to an old container is
                // removed from it before being added here.
                View m = viewList.get(position);
                ViewGroup parent = (ViewGroup) m.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                container.addView(m, 0);
                // The view itself serves as the page key, which is why isViewFromObject compares
                // identity.
                return viewList.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };
        viewPager.setAdapter(adapter);
        mTabIndicator.setMargin(50);
        mTabIndicator.setMaxTab(7);
        mTabIndicator.setTitles(classNameList);
        // Attaches the indicator to the pager with page 0 selected.
        mTabIndicator.setViewPager(viewPager,0);
        mTabIndicator.setOnPageChangeListener(new MyTabIndicator.PageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // viewPosition is updated even while a request is running; each tab's refresh and
                // load-more callbacks request and bind their own tab.
                viewPosition = position;
                // Updates the sort header and loads or rebinds the newly selected tab.
                initOtherCommodityClass();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void noticeDelay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // After a 500ms delay on a worker thread, the check posts message 2 only when
                    // notifications are turned off for the app.
                    Thread.sleep(500);
                    boolean isOpened = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
                    if (!isOpened) {
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void resetSortLL(LinearLayout ll) {
        // Reads the tapped header's tag before the four resets below and writes it back
        // afterwards; the resets also turn each header's text black and its icon back to the
        // unsorted image.
        String tag = replaceStrNULL(ll.getTag().toString());
        growthLL.setTag("0");
        couponLL.setTag("0");
        priceSortLL.setTag("0");
        saleSortLL.setTag("0");
        ll.setTag(tag);

        ((TextView) growthLL.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_black));
        ((ImageView) growthLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);

        ((TextView) couponLL.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_black));
        ((ImageView) couponLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);

        ((TextView) priceSortLL.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_black));
        ((ImageView) priceSortLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);

        ((TextView) saleSortLL.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_black));
        ((ImageView) saleSortLL.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);
    }

    /**
     * Marks a request in flight until getCommoditySuccess or requestFailed clears it. Page changes
     * still load a tab that has nothing cached.
     */
    private void selectCommodity(int position, int pageNo) {
        isRequest = true;
        GetCommoditySendVO gcsv = new GetCommoditySendVO();
        // The featured tab sends only its own platform spinner and no sort. Category tabs send the
        // category id at position - 1, the sort direction and the header spinner's platform.
        if (0 == position) {
            gcsv.setFeatured(true);
            gcsv.setPlatform(bs.getSpinnerKey(sourceTypeSP2));
        } else {
            gcsv.setFeatured(false);
            gcsv.setCatalogId(replaceStrNULL(classList.get(position - 1).getId()));
            gcsv.setDesc(desc);
            gcsv.setPlatform(bs.getSpinnerKey(sourceTypeSP));
            // Sort type 4 is sent as 1, the same value as sort type 1; 0, 2 and 3 are sent
            // unchanged.
            if (4 == sortType) {
                gcsv.setSortType(1);
            } else {
                gcsv.setSortType(sortType);
            }
        }
        // The page size stays at 10 items per request.
        gcsv.setPageNO(pageNo);
        gcsv.setPageSize(pageSize);
        homePresenter.getCommodity(position, gcsv);
    }

    private void showNotificationPW() {
        final NoticePromptPopWindows ppw = new NoticePromptPopWindows(getActivity());
        // Neither focusable nor closed by outside touches, so it stays until one of its buttons is
        // used.
        ppw.setFocusable(false);
        ppw.setOutsideTouchable(false);
        ppw.setClippingEnabled(false);
        ppw.showAtLocation((View) getActivity().findViewById(R.id.body), Gravity.CENTER, 0, 0);
        ppw.setOnItemClickListener(new NoticePromptPopWindows.OnItemClickListener() {
            @Override
            public void cancel() {
                // init checks this flag, so after a cancel the prompt is not scheduled again.
                sp.addAttribute("isCancelNoticePW", "Y");
            }

            @Override
            public void insure() {
                // 打开应用详情设置界面
                Intent intent = new Intent();
                // Opens the system details screen for this app's package, with request code 20.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getActivity().getApplication().getPackageName(), null));
                startActivityForResult(intent, 20);
            }
        });
    }

    private void showTBRedEnvelopePW() {
        final TBRedEnvelopePopWindows tbRedEnvelopePopWindows = new TBRedEnvelopePopWindows(getActivity());
        tbRedEnvelopePopWindows.setClippingEnabled(false);
        tbRedEnvelopePopWindows.showAtLocation((View) getActivity().findViewById(R.id.body), Gravity.CENTER, 0, 0);
        tbRedEnvelopePopWindows.setOnItemClickListener(new TBRedEnvelopePopWindows.OnItemClickListener() {
            @Override
            public void cancel() {
                // Either choice in this popup schedules the delayed version check.
                delayCheckVersion();
            }

            @Override
            public void openTB() {
                ((MainActivity) getActivity()).openTaoBao("https://s.click.taobao.com/Ydjexxv");
                delayCheckVersion();
            }
        });


    }

    //领淘宝通用券
    public void TBRedEnvelopeImg() {
        // Shows the popup directly, with no login check.
        showTBRedEnvelopePW();
    }

    //布局切换
    public void changeLayoutImg() {
        // The icon switches to show the other layout; for example, in list mode it shows the grid
        // image.
        if ("0".equals(layoutType)) {
            layoutType = "1";
            changeLayoutImg.setBackgroundResource(R.drawable.grid_layout);
            // Starts at 1 because the featured tab keeps its own grid; adapter type 1 goes with
            // the list manager and type 0 with the grid manager below.
            for (int i = 1; i < viewList.size(); i++) {
                RecyclerView mRecyclerView = (RecyclerView) viewList.get(i).findViewById(R.id.classCommodityRV);
                CommodityAdapter adapter = adapterList.get(i - 1);
                adapter.setType(1);
                List<CommodityDataVO> tempList = commodityMap.get(i);
                mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
                // Each tab gets a new layout manager and a rebind to its cached list.
                adapter.notifyDataSetChanged(tempList);
            }
        } else {
            layoutType = "0";
            changeLayoutImg.setBackgroundResource(R.drawable.linear_layout);
            for (int i = 1; i < viewList.size(); i++) {
                RecyclerView mRecyclerView = (RecyclerView) viewList.get(i).findViewById(R.id.classCommodityRV);
                CommodityAdapter adapter = adapterList.get(i - 1);
                adapter.setType(0);
                List<CommodityDataVO> tempList = commodityMap.get(i);
                mRecyclerView.setLayoutManager(new MyGridLayoutManager(getActivity(), 2));
                adapter.notifyDataSetChanged(tempList);
            }
        }
    }

    //签到
    public void checkInImg() {
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(getActivity(), 0);
        } else {
            // Check-in is refused once checkInDate matches today; that date is only written in
            // checkInSuccess.
            if (DateUtils.getDate().equals(sp.getAttribute(sp.getAttribute("userId") + "checkInDate"))) {
                showShortToast("您今日已完成签到");
                return;
            } else {
                // The dot is marked done and hidden before the request, so it stays hidden even if
                // the check-in then fails, while the check-in can still be tried again the same
                // day.
                sp.addAttribute((sp.getAttribute("userId") + "checkInDot").toString(), DateUtils.getDate());
                redDot2.setVisibility(View.GONE);
                homePresenter.checkIn();
            }
        }
    }

    @Override
    public void checkInSuccess() {
        // Recording today's check-in date makes checkInImg refuse further check-ins until the next
        // day.
        sp.addAttribute((sp.getAttribute("userId") + "checkInDate").toString(), DateUtils.getDate());
        //弹出签到成功彩蛋
        CheckInPopWindows ppw = new CheckInPopWindows(getActivity());
        ppw.setClippingEnabled(false);
        ppw.showAtLocation((View) getActivity().findViewById(R.id.body), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void checkVersionSucess(final VersionDataVO vdvo) {
        // The server's version code is stored whenever present, whether or not it is newer.
        if (vdvo.getVersionCode() != null) {
            sp.addAttribute("systemVersionCode", vdvo.getVersionCode().intValue());
        }
        // The dialog only appears when the server reports a higher version code than the installed
        // one.
        if (vdvo.getVersionCode() != null && vdvo.getVersionCode() > getVersionCode()) {
            final Dialog dialog = new VersionUpdateDialog(getActivity(), R.style.transcutestyle, new VersionUpdateDialog.SubmitOnClick() {
                @Override
                public void onSubmitOnClick() {
                    // A download URL without "http" leaves the tap with no effect; otherwise it is
                    // opened with a VIEW intent.
                    if (!replaceStrNULL(vdvo.getDownUrl()).contains("http")) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(replaceStrNULL(vdvo.getDownUrl()));
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }, replaceStrNULL(vdvo.getDescription()), vdvo.getIsCompel());
            // The dialog cannot be dismissed with back; getIsCompel is passed to the dialog.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    //选择分类
    public void chooseImgLL() {
        MobclickAgent.onEvent(getActivity(), "11");
        ClassificationPopWindows ppw = new ClassificationPopWindows(getActivity(), classList);
        ppw.setClippingEnabled(false);
        ppw.showAtLocation((View) getActivity().findViewById(R.id.body), Gravity.BOTTOM, 0, 0);
        ppw.setOnItemClickListener(new ClassificationPopWindows.OnItemClickListener() {
            @Override
            public void check(int pisition) {
                // 切换
                mTabIndicator.setViewPager(viewPager,pisition+1);
            }
        });

    }

    //领券排序
    public void couponLL() {
        // sortType is set before initSortLL, which may reset it to 0 on the third tap of the same
        // header.
        sortType = 2;
        initSortLL(couponLL);
    }

    //免单抽奖
    public void freeOrderImg() {
        // Opening this screen needs a login.
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(getActivity(), 0);
        } else {
            startActivity(new Intent(getActivity(), MyFreeActivity_.class));
        }
    }

    @Override
    public void getBannerFailed() {
        // With no new data, the banner is built from whatever bannerList already holds, or from
        // the placeholders.
        initBanner();
    }

    @Override
    public void getBannerSuccess(BannerListVO blvo) {
        // An empty or missing banner list keeps the previous banners rather than clearing them.
        if (null != blvo && null != blvo.getBanners() && 0 < blvo.getBanners().size()) {
            List<BannerDataVO> tempList = blvo.getBanners();
            bannerList.clear();
            bannerList.addAll(tempList);
        }
        initBanner();
    }

    @Override
    public void getCommoditySuccess(int position, CommodityListVO clvo) {
        // Cleared first. The finishing call depends on whether the tab's layout is refreshing or
        // loading more.
        isRequest = false;
        boolean isRefresh = smartList.get(position).isRefreshing();
        if (isRefresh) {
            smartList.get(position).finishRefresh();
        } else {
            smartList.get(position).finishLoadMore();
        }
        // Load-more is turned off when the current page equals the page count or there is a single
        // page; for example, current 3 of pages 3. Objects.equals also compares boxed values
        // correctly.
        if (java.util.Objects.equals(clvo.getCurrent(), clvo.getPages()) || java.util.Objects.equals(1, clvo.getPages())) {
            smartList.get(position).setEnableLoadMore(false);
        }
        View view = viewList.get(position);
        RecyclerView mRecyclerView;
        if (0 == position) {
            mRecyclerView = (RecyclerView) view.findViewById(R.id.lxRecommendRV);
        } else {
            mRecyclerView = (RecyclerView) view.findViewById(R.id.classCommodityRV);
        }
        ImageView noDataImg = (ImageView) view.findViewById(R.id.noDataImg);
        // An empty page hides the list only on a refresh; an empty load-more leaves what is
        // already shown.
        if (null == clvo.getRecords() || 0 == clvo.getRecords().size()) {
            if (isRefresh) {
                mRecyclerView.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
            }
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
            List<CommodityDataVO> records = clvo.getRecords();
            // 加入到对应的集合
            if (0 == position) {
                if (isRefresh) {
                    lxRecommendList.clear();
                }
                lxRecommendList.addAll(records);
                featuredCommodityAdapter.notifyDataSetChanged(lxRecommendList);
            } else {
                List<CommodityDataVO> tempList = null;
                // A missing or empty entry gets a new list; initOtherClassData then passes it to
                // the tab's adapter, so the map and adapter still hold the same list.
                if (null == commodityMap.get(position) || 0 == commodityMap.get(position).size()) {
                    tempList = new ArrayList<CommodityDataVO>();
                } else {
                    tempList = commodityMap.get(position);
                }
                if (isRefresh) {
                    tempList.clear();
                }
                tempList.addAll(records);
                commodityMap.put(position, tempList);
                initOtherClassData(position);
            }
        }
    }

    //成长值排序
    public void growthLL() {
        // sortType 1 marks the growth header before its state cycles.
        sortType = 1;
        initSortLL(growthLL);
    }

    @Override
    public void init() {
        Window window = getActivity().getWindow();
        // The navigation bar is made translucent and the status bar transparent, and topView takes
        // the status bar's height so the content starts below it.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setStatusBarFullTransparent(R.color.transparent);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = getStateBarHight();
        topView.setLayoutParams(layoutParams);
        sp = new SharedPreferencesUtil(getActivity());
        // The presenter receives the base fragment's handler and this fragment as its view.
        homePresenter = new HomePresenter(getActivity(), handler, this);
        bs = new BaseSpinner(getActivity());
        // Banner type 1 is requested; the answer arrives in getBannerSuccess or getBannerFailed.
        BannerSendVO bsvo = new BannerSendVO();
        bsvo.setBannerType(1);
        homePresenter.getBanner(bsvo);
        // The preferences helper, presenter and spinner helper must exist before initClass,
        // because the views it builds use all three.
        initClass();
        // 初始化红点
        initDot();
        // The notification prompt is scheduled only when isAgreementUser holds a value and the
        // prompt has not been cancelled.
        if (!"".equals(replaceStrNULL(sp.getAttribute("isAgreementUser")))
                && !"Y".equals(sp.getAttribute("isCancelNoticePW"))) {
            noticeDelay();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Selects the page saved in onStop, or page 0 on first resume.
        mTabIndicator.setViewPager(viewPager,pageItem);
        // The dots are checked again because the date may have changed while the screen was away.
        initDot();
    }

    @Override
    public void onStop() {
        super.onStop();
        pageItem = viewPager.getCurrentItem();
    }

    //价格排序
    public void priceSortLL() {
        // sortType 3 marks the price header before its state cycles.
        sortType = 3;
        initSortLL(priceSortLL);
    }

    //红包
    public void redEnvelopeImg() {
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(getActivity(), 0);
        } else {
            MobclickAgent.onEvent(getActivity(), "9");
            startActivity(new Intent(getActivity(), RedEnvelopeActivity_.class));
            // Storing today's date under this user's dot key keeps the dot hidden until the next
            // day.
            sp.addAttribute((sp.getAttribute("userId") + "hongbaoDot").toString(), DateUtils.getDate());
            redDot1.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestFailed(int position, String msg) {
        // The same cleanup as on success, plus a toast with the message. A page number advanced
        // by onLoadMore is stepped back so the next load asks for the same page.
        isRequest = false;
        boolean isRefresh = smartList.get(position).isRefreshing();
        if (isRefresh) {
            smartList.get(position).finishRefresh();
        } else {
            if (smartList.get(position).isLoading()) {
                // Only a failed load-more steps the page back, never below 1; for example, a
                // failed request for page 3 leaves 2, so the next load asks for page 3 again.
                pageNoList.set(position, Math.max(1, pageNoList.get(position) - 1));
            }
            smartList.get(position).finishLoadMore();
        }
        showShortToast(msg);
    }

    //销量排序
    public void saleSortLL() {
        // sortType 4 marks the sales header; selectCommodity sends it to the server as 1.
        sortType = 4;
        initSortLL(saleSortLL);
    }

    //搜索
    public void searchLL() {
        // Search needs a login; a logged-out user is sent to the login screen instead.
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(getActivity(), 0);
        } else {
            Intent it = new Intent(getActivity(), SearchActivity_.class);
            // Opens the search screen with "type" "1".
            it.putExtra("type","1");
            startActivity(it);
        }
    }
}
