/*
 * Shows a tabbed, paged product list with one leading tab that sends no category, followed by one
 * tab per category read from a JSON cache in shared preferences or a built-in default. Each tab
 * owns a pre-built page view, a RecyclerView adapter, a refresh layout, a page counter and a
 * cached item list, all held in parallel collections indexed by tab position. Pull-to-refresh and
 * load-more call selectCommodity, which builds a request from the selected tab, the sort header
 * state, the platform spinner and the page number, then hands it to the presenter. The presenter
 * answers through getSuccess or requestFailed. Changing the sort order or the platform clears
 * every tab's cache but reloads only the visible tab; the other tabs reload when they are
 * selected. init has to run first because it creates the helpers that every later step uses.
 */
package com.mimefen.lxlife.ui.buy;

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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.MyTabIndicator;
import com.mimefen.lxlife.base.vo.ClassificationListVO;
import com.mimefen.lxlife.base.vo.ClassificationVO;
import com.mimefen.lxlife.presenter.buy.BuyFragmentPresenter;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.activity.ClassificationPopWindows;
import com.mimefen.lxlife.ui.home.activity.SearchActivity_;
import com.mimefen.lxlife.ui.home.adapter.CommodityAdapter;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.home.vo.GetCommoditySendVO;
import com.mimefen.lxlife.view.buy.BuyFragmentView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页-购
 */
@EFragment(R.layout.fragment_buy)
public class BuyFragment extends NewBaseFragment implements BuyFragmentView {
    /**
     * Placeholder at the top of the screen whose height init sets to the status bar height, so
     * content under a transparent status bar is not covered.
     */
    @ViewById
    public TextView topView;

    /**
     * Built in init with the fragment's handler and this view; selectCommodity sends every list
     * request through it.
     */
    public BuyFragmentPresenter buyFragmentPresenter;

    @ViewById
    public LinearLayout changeLayoutLL;

    @ViewById
    public LinearLayout chooseImgLL;

    @ViewById
    public MyTabIndicator myTabIndicator;

    @ViewById
    public ViewPager viewPager;

    @ViewById
    public LinearLayout sortHeadLL;

    /**
     * One adapter per tab, in the same order as viewList, smartList and pageNoList, so index i in
     * each refers to the same tab.
     */
    public List<CommodityAdapter> adapterList = new ArrayList<>();

    /**
     * Cached items per tab, keyed by tab index. Each list starts as the same instance the tab's
     * adapter was built with. An empty list is the signal that the tab must be fetched again when
     * it is selected.
     */
    public HashMap<Integer, List<CommodityDataVO>> commodityMap = new HashMap<>();
    //综合，领券价格，销量排序
    public LinearLayout growthLL, couponLL, priceSortLL, saleSortLL;

    public ImageView changeLayoutImg;

    /**
     * Tab titles. Index 0 is an empty title for the leading tab, so the title at index i belongs
     * to classList entry i - 1.
     */
    public List<String> classNameList = new ArrayList<>();

    /**
     * Categories in tab order without the leading tab. selectCommodity and the category popup both
     * rely on that offset of one.
     */
    public List<ClassificationVO> classList = new ArrayList<>();

    public Spinner sourceTypeSP;

    public BaseSpinner bs;

    public SharedPreferencesUtil sp;

    public LinearLayout searchLL;

    /**
     * Page views created once in intTabLayout and reused by the pager instead of being inflated
     * again.
     */
    public final ArrayList<View> viewList = new ArrayList<View>();

    /**
     * Index of the selected tab. The refresh listeners, selectCommodity and initOtherClassData all
     * act on this tab, not on the page they were created for.
     */
    public int viewPosition = 0;

    /**
     * "0" means a two-column grid and "1" means a single-column list; changeLayoutImg switches
     * between them and intTabLayout reads it when building the pages.
     */
    public String layoutType = "0";
    //加载更多视图
    public List<SmartRefreshLayout> smartList = new ArrayList<>();
    //是否请求数据
    public boolean isRequest = false;
    //每个分类的集合
    public List<Integer> pageNoList = new ArrayList<>();

    /**
     * Number of items asked for per page in every request.
     */
    public int pageSize = 10;

    //组装请求商品列表参数
    //desc：是否为降序，true:降序，false:升序
    public boolean desc = true;
    /**
     * Last platform key taken from the spinner. It is compared with the current selection so that
     * choosing the same platform again does not reload.
     */
    public String platfrom = "";
    //sortType:排序方式
    public int sortType = 0;



    /**
     * Sets up the window and header, creates the spinner helper, preferences helper and presenter,
     * then builds categories and tabs. The helpers must exist before initClass, which reads
     * preferences and fills the spinner.
     */
    @Override
    public void init() {
        // A translucent navigation bar plus a transparent status bar let the layout draw behind
        // the system bars, which is why topView is resized next.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        //设置状态栏为透明
        setStatusBarFullTransparent(R.color.transparent);
        //重新复制TopView的高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // Makes topView exactly as tall as the status bar so the header below it starts just under
        // the bar.
        params.height = getStateBarHight();
        topView.setLayoutParams(params);


        bs = new BaseSpinner(getActivity());

        sp = new SharedPreferencesUtil(getActivity());

        // The presenter gets the fragment's handler and this view, and reports results back
        // through getSuccess and requestFailed.
        buyFragmentPresenter = new BuyFragmentPresenter(getActivity(), handler, this);

        initClass();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Each sort header first stores its sort code (1 growth, 2 coupon, 3 price, 4 sales) and then
     * lets initSortLL cycle that header's direction. A third click on the same header sets
     * sortType back to 0.
     */
    @Click
    public void growthLL() {
        sortType = 1;
        initSortLL(growthLL);
    }

    @Click
    public void couponLL() {
        sortType = 2;
        initSortLL(couponLL);
    }

    @Click
    public void priceSortLL() {
        sortType = 3;
        initSortLL(priceSortLL);
    }

    @Click
    public void saleSortLL() {
        sortType = 4;
        initSortLL(saleSortLL);
    }

    /**
     * Opens search with type "2"; the meaning of that value is decided by the search screen.
     */
    @Click
    public void searchLL() {
        //点击搜索按钮
        Intent intent = new Intent(getActivity(), SearchActivity_.class);
        intent.putExtra("type","2");
        startActivity(intent);
    }

    /**
     * 初始化类目
     * //本地获取缓存分类
     */
    private void initClass() {
        // Both lists are cleared first, so running this again rebuilds them rather than adding
        // duplicate entries.
        classList.clear();
        classNameList.clear();
        // Reads the cached category JSON. A missing or empty cache falls back to the built-in
        // default, which is then written back so the next launch finds it.
        ClassificationListVO classVO = new Gson().fromJson(sp.getAttribute("commodityClass"), ClassificationListVO.class);
        if (classVO==null||classVO.getCategory().size()==0){
                String json = DataDictionary.DEFAULT_COMMODITY_CLASS;
                classVO = (ClassificationListVO) CommonUtils.parseJson(json, ClassificationListVO.class);
                sp.addAttribute("commodityClass", json);
        }
        // From here classVO is never null, because it comes either from the cache or from the
        // default JSON.
        List<ClassificationVO> classificationVOList = classVO.getCategory();

        classList.addAll(classificationVOList);
        // Empty title for the leading tab. selectCommodity sends no catalog id for tab 0.
        classNameList.add("");
        for (ClassificationVO classificationVO : classList) {
            classNameList.add(replaceStrNULL(classificationVO.getCategoryName()));
        }

        // Header views must be looked up before any sort click, and tabs must exist before any
        // refresh. This method runs both in that order.
        initSortHeadView();

        intTabLayout();
    }


    //初始化排序头部视图
    private void initSortHeadView() {
        //初始化头部视图
        growthLL = (LinearLayout) sortHeadLL.findViewById(R.id.growthLL);
        couponLL = (LinearLayout) sortHeadLL.findViewById(R.id.couponLL);
        priceSortLL = (LinearLayout) sortHeadLL.findViewById(R.id.priceSortLL);
        saleSortLL = (LinearLayout) sortHeadLL.findViewById(R.id.saleSortLL);
        //切换图片
        changeLayoutLL = (LinearLayout) sortHeadLL.findViewById(R.id.changeLayoutLL);
        changeLayoutImg = (ImageView) sortHeadLL.findViewById(R.id.changeLayoutImg);
        sourceTypeSP = (Spinner) sortHeadLL.findViewById(R.id.sourceTypeSP);
        //初始化平台的Adapter的值
        bs.initSprinnerByKey(sourceTypeSP, R.array.sourceTypeValue, R.array.sourceTypeCode, platfrom);
        // Reacts only when the chosen platform key differs from platfrom. It then empties every
        // tab's cache and resets every page counter to 1, so tabs show results for one platform
        // only, and it reloads just the visible tab.
        sourceTypeSP.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!platfrom.equals(bs.getSpinnerKey(sourceTypeSP))) {
                    platfrom = bs.getSpinnerKey(sourceTypeSP);
                    //清空数据
                    for (Integer key : commodityMap.keySet()) {
                        commodityMap.get(key).clear();
                    }
                    for (int i = 0; i < pageNoList.size(); i++) {
                        pageNoList.set(i, 1);
                    }
                    // autoRefresh plays the refresh animation and calls onRefresh, which requests
                    // page 1 for viewPosition.
                    smartList.get(viewPosition).autoRefresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Redraws the header that matches a sortType that is already set, so the arrow and tag
        // show the current desc value. Nothing is marked when sortType is 0.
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
     * 根据内存排序
     *
     * @param ll
     */
    private void initSortLLByData(LinearLayout ll) {

        // Tag "2" means descending and "1" means ascending. This is the same convention initSortLL
        // cycles through, so the next click moves on from the state shown here.
        if (desc) {
            ((ImageView) ll.getChildAt(1)).setBackgroundResource(R.drawable.sort_down);
            ll.setTag("2");
        } else {
            ((ImageView) ll.getChildAt(1)).setBackgroundResource(R.drawable.sort_up);
            ll.setTag("1");
        }
        ((TextView) ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.level_color_2));
    }

    /**
     * Cycles the clicked header through three states kept in its tag: "0" none, then "1" ascending
     * (desc false), then "2" descending (desc true), then back to "0", where sortType becomes 0
     * and desc returns to true. All cached data is then dropped and the visible tab is reloaded.
     */
    private void initSortLL(LinearLayout ll) {

        // Resets the other three headers to "0" but keeps this one's tag. Switching to a different
        // header therefore always starts at ascending, while clicking the same header keeps moving
        // through its cycle.
        resetSortLL(ll);

        // Example: a fresh header has tag "0". The first click sets it to "1" and asks for
        // ascending, the second sets "2" and descending, and the third clears the sort.
        if ("0".equals(ll.getTag())) {
            desc = false;
            ll.setTag("1");
            ((ImageView) ll.getChildAt(1)).setBackgroundResource(R.drawable.sort_up);
            ((TextView) ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.level_color_2));
        } else if ("1".equals(ll.getTag())) {
            desc = true;
            ll.setTag("2");
            ((ImageView) ll.getChildAt(1)).setBackgroundResource(R.drawable.sort_down);
            ((TextView) ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.level_color_2));
        } else if ("2".equals(ll.getTag())) {
            // With sortType 0, selectCommodity sends the default order even though desc is true.
            desc = true;
            sortType = 0;
            ll.setTag("0");
            ((ImageView) ll.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);
            ((TextView) ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_black));
        }
        //清空数据
        for (Integer key : commodityMap.keySet()) {
            commodityMap.get(key).clear();
        }
        for (int i = 0; i < pageNoList.size(); i++) {
            pageNoList.set(i, 1);
        }
        // Only the visible tab is fetched now. Other tabs now have empty caches, so
        // initOtherCommodityClass fetches them when they are selected.
        smartList.get(viewPosition).autoRefresh();
    }

    /**
     * Puts all four headers back to the unsorted look and tag "0", except that the clicked
     * header's own tag is saved first and put back afterwards.
     */
    private void resetSortLL(LinearLayout ll) {
        // The tag is read before the loop below overwrites it, because initSortLL needs it to pick
        // the next state.
        String tagStr = replaceStrNULL(ll.getTag().toString());

        growthLL.setTag("0");
        couponLL.setTag("0");
        priceSortLL.setTag("0");
        saleSortLL.setTag("0");
        ll.setTag(tagStr);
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
     * 初始化TabLayout
     */
    private void intTabLayout() {

        // Builds one page per title, so after this loop viewList, adapterList, smartList,
        // pageNoList and commodityMap all have classNameList.size() entries.
        for (int i = 0; i < classNameList.size(); i++) {
            //第一次默认新增1
            pageNoList.add(1);
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.tab_other, null);
            viewList.add(inflate);
            //新建一个商品适配器
            List<CommodityDataVO> commodityList = new ArrayList<>();
            //缓存不同的集合
            commodityMap.put(i, commodityList);
            // The adapter is built on the same list instance that is stored in commodityMap, so
            // changes to the cached list are shown once the adapter is notified.
            CommodityAdapter adapter = new CommodityAdapter(getActivity(), commodityList);
            // Stable ids let the RecyclerView match rows across notifyDataSetChanged calls, which
            // happens on every load here.
            adapter.setHasStableIds(true);

            RecyclerView classCommodityRV = (RecyclerView) inflate.findViewById(R.id.classCommodityRV);
            classCommodityRV.setHasFixedSize(true);
            //判断是列表还是两个一排
            //初始化为两个一排
            if ("0".equals(layoutType)) {
                // Adapter type 0 goes with the two-column grid and type 1 with the linear list;
                // changeLayoutImg keeps these pairs in step for every tab.
                adapter.setType(0);
                classCommodityRV.setLayoutManager(new MyGridLayoutManager(getActivity(), 2));
            } else {
                adapter.setType(1);
                classCommodityRV.setLayoutManager(new MyLinearLayoutManager(getActivity()));
            }
            //禁止滑动
            classCommodityRV.setNestedScrollingEnabled(false);
            // The RecyclerView has nested scrolling turned off, so the refresh layout around it
            // receives the pull and load-more gestures.
            classCommodityRV.setAdapter(adapter);
            // Keeping up to 20 off-screen rows and cached drawings cuts re-binding and redrawing
            // while the list scrolls.
            classCommodityRV.setItemViewCacheSize(20);//设置缓存
            classCommodityRV.setDrawingCacheEnabled(true);
            classCommodityRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            //设置点击事件，跳转详情
            adapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
                @Override
                public void detail(CommodityDataVO commodityDataVO) {
                    Intent intent = new Intent(getActivity(), NewCommodityDetailActivity_.class);
                    intent.putExtra("CommodityDataVO", commodityDataVO);
                    startActivity(intent);
                }

                @Override
                public void delete(CommodityDataVO commodityDataVO, int position) {

                }
            });
            //保存多个不同的适配器
            adapterList.add(adapter);
            //获取刷新控件
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) inflate.findViewById(R.id.smartRefreshLayout);
            // Pull-to-refresh and automatic load-more at the bottom are both on; getSuccess turns
            // load-more off once the last page has arrived.
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableAutoLoadMore(true);
            smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    try {
                        // Moves the selected tab's counter forward before the request. If the
                        // request fails, requestFailed moves it back so the same page is asked for
                        // again.
                        int newPageNo = pageNoList.get(viewPosition) + 1;
                        pageNoList.set(viewPosition, newPageNo);
                        selectCommodity(newPageNo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    try {
                        // Load-more is switched back on, since an earlier last page may have
                        // turned it off and a refresh starts paging again from page 1.
                        smartRefreshLayout.setEnableLoadMore(true);
                        //重置pageNo为1
                        pageNoList.set(viewPosition, 1);
                        selectCommodity(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            //添加加载更多集合
            smartList.add(smartRefreshLayout);

        }

        // Pages are the views built above, never created here, so the pager only attaches and
        // detaches them.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return classNameList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A reused view that is still attached somewhere would throw when it is added
                // again, so it is taken off its old parent first.
                View view = viewList.get(position);
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {//如果parent不为空则清楚，防止冲突
                    parent.removeAllViews();
                }
                // Returns the view itself as the page key, which is what isViewFromObject
                // compares.
                container.addView(view, 0);
                return viewList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only removes the view from the pager. It stays in viewList so it can be attached
                // again later with its data intact.
                container.removeView(viewList.get(position));
            }
        };

        // 设置ViewPager和TabIndicator的相对关系
        viewPager.setAdapter(pagerAdapter);
        // 一个TabIndicator内部Tab标签间的间隔
        myTabIndicator.setMargin(100);

        // 最多展示Tab标签数目
        myTabIndicator.setMaxTab(6);

        // 设置标题并绑定ViewPager，默认显示第一个标签
        myTabIndicator.setTitles(classNameList);
        // Binds titles to the pager and selects tab 0, matching viewPosition's starting value.
        myTabIndicator.setViewPager(viewPager, 0);

        // When a tab is selected, viewPosition is updated first so that the refresh or redraw that
        // follows acts on the new tab.
        myTabIndicator.setOnPageChangeListener(new MyTabIndicator.PageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 获取商品
                viewPosition = position;
                // Shows the cached items, or fetches page 1 if this tab has nothing cached yet.
                initOtherCommodityClass();
            }
        });

        //第一次默认加载-分类
        smartList.get(viewPosition).autoRefresh();

    }


    /**
     * 当前分类的商品：有缓存则显示，否则加载
     */
    private void initOtherCommodityClass() {
        // The list is null only for an index that was never built, and empty after a sort or
        // platform change has cleared it.
        List<CommodityDataVO> commodityList = commodityMap.get(viewPosition);
        // An empty cache triggers a refresh, which fetches page 1. A filled cache is only handed
        // to the adapter again, with no request.
        if (commodityList == null || commodityList.size() == 0) {
            //第一次正常打开
            smartList.get(viewPosition).autoRefresh();
        } else {
            //缓存数据
            initOtherClassData();
        }
    }


    /**
     * 其他分类的设置数据
     */
    private void initOtherClassData() {
        //通知刷新
        adapterList.get(viewPosition).notifyDataSetChanged(commodityMap.get(viewPosition));
    }


    /**
     * 切换布局
     */
    @Click
    public void changeLayoutImg() {
        // Switches every tab, not only the visible one, so all pages share one layout. The icon is
        // changed to the other option, and each adapter gets its new type together with a new
        // layout manager.
        if ("0".equals(layoutType)) {

            // Example: from "0" (grid) this sets "1"; every adapter gets type 1 and a linear
            // layout manager, then each tab's cached list is pushed to it again.
            layoutType = "1";
            changeLayoutImg.setBackgroundResource(R.drawable.grid_layout);
            //布局的切换，刷新整个视图，或者隐藏一个布局，显示另一个
            for (int i = 0; i < viewList.size(); i++) {
                //根据position 获取不同recyclerView
                View itemView = viewList.get(i);
                // Every tab was built in intTabLayout, so each page view has a classCommodityRV
                // and a matching adapter at the same index.
                RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.classCommodityRV);
                CommodityAdapter adapter = adapterList.get(i);
                adapter.setType(1);
                List<CommodityDataVO> commodityListInfo = commodityMap.get(i);
                recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
                adapter.notifyDataSetChanged(commodityListInfo);
            }
        } else {
            layoutType = "0";
            changeLayoutImg.setBackgroundResource(R.drawable.linear_layout);
            //布局的切换，刷新整个视图，或者隐藏一个布局，显示另一个
            for (int i = 0; i < viewList.size(); i++) {
                //根据position 获取不同recyclerView
                View itemView = viewList.get(i);
                RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.classCommodityRV);
                CommodityAdapter adapter = adapterList.get(i);
                adapter.setType(0);
                List<CommodityDataVO> commodityListInfo = commodityMap.get(i);
                recyclerView.setLayoutManager(new MyGridLayoutManager(getActivity(), 2));
                adapter.notifyDataSetChanged(commodityListInfo);
            }
        }
    }

    /**
     * 选择分类
     */
    @Click
    public void chooseImgLL() {
        //弹出分类列表
        ClassificationPopWindows classificationPopWindows = new ClassificationPopWindows(getActivity(), classList);
        // With clipping off, the popup can extend past the screen edges, here along the bottom of
        // the view with id body.
        classificationPopWindows.setClippingEnabled(false);
        // Shows the category popup at the bottom of the activity's body view.
        classificationPopWindows.showAtLocation((View) getActivity().findViewById(R.id.body), Gravity.BOTTOM, 0, 0);
        // The popup lists classList without the leading tab, so its position p maps to tab p + 1.
        // Example: the first category (p = 0) selects tab 1.
        classificationPopWindows.setOnItemClickListener(new ClassificationPopWindows.OnItemClickListener() {
            @Override
            public void check(int position) {
                //跳过第一个标签
                myTabIndicator.setViewPager(viewPager, (position + 1));
            }
        });
    }

    /**
     * Handles a page of results for the tab index the request was made with. Whether the refresh
     * layout is refreshing tells a page-1 refresh apart from load-more, and decides both which
     * spinner to stop and whether to replace or append.
     */
    @Override
    public void getSuccess(int position, CommodityListVO commodityListVO) {
        isRequest = false;
        // This must be read before finishRefresh below, because finishing clears the refreshing
        // state.
        boolean isRefresh = smartList.get(position).isRefreshing();

        if (isRefresh) {
            //刷新完成
            smartList.get(position).finishRefresh();
        } else {
            //加载完成
            smartList.get(position).finishLoadMore();
        }
        // No further load-more is offered once the current page equals the total pages or there is
        // only one page. Example: current 3 of 3 pages, or pages 1.
        if (java.util.Objects.equals(commodityListVO.getCurrent(), commodityListVO.getPages()) || java.util.Objects.equals(1, commodityListVO.getPages())) {
            //隐藏加载更多
            smartList.get(position).setEnableLoadMore(false);
        }
        //根据position 获取不同recyclerView
        View itemView = viewList.get(position);
        RecyclerView recyclerView = (RecyclerView) itemView.findViewById(R.id.classCommodityRV);
        ImageView noDataImg = (ImageView) itemView.findViewById(R.id.noDataImg);
        // An empty result shows the no-data image only on a refresh. An empty load-more page keeps
        // the items already shown.
        if (commodityListVO.getRecords() == null || commodityListVO.getRecords().size() == 0) {
            //为要刷新状态
            if (isRefresh) {
                // On an empty refresh only the visibility changes; the old cached items stay in
                // commodityMap.
                recyclerView.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
            List<CommodityDataVO> commodityDataList = commodityListVO.getRecords();
            List<CommodityDataVO> commodityListInfo = commodityMap.get(position);
            // An empty cached list is swapped for a new one, and the result is stored back into
            // commodityMap below.
            if (commodityListInfo == null || commodityListInfo.size() == 0) {
                commodityListInfo = new ArrayList<>();
            }
            // On a refresh the earlier items are dropped, so page 1 replaces the list. On
            // load-more the new page is appended.
            if (isRefresh) {
                //为刷新清楚数据
                commodityListInfo.clear();
            }
            // Example: a load-more of page 2 with 10 records adds to the 10 items from page 1,
            // giving 20.
            commodityListInfo.addAll(commodityDataList);
            // The list is put back under this tab's index, so commodityMap holds the list just
            // filled.
            commodityMap.put(position, commodityListInfo);
            //通知刷新
            initOtherClassData();
        }
    }

    /**
     * Stops whichever spinner is running and shows the message. Cached items and visibility stay
     * as they were.
     */
    @Override
    public void requestFailed(int position, String msg) {
        isRequest = false;
        boolean isRefresh = smartList.get(position).isRefreshing();
        if (isRefresh) {
            //刷新完成
            smartList.get(position).finishRefresh();
        } else {
            //加载完成
            smartList.get(position).finishLoadMore();
            // Moves back the page counter that onLoadMore moved forward. Example: a failed page 3
            // sets the counter to 2, so the next load-more asks for 3 again.
            pageNoList.set(position, pageNoList.get(position) - 1);
        }
        showShortToast(msg);
    }

    /**
     * Builds the request from the shared state (selected tab, sort code, desc, spinner platform,
     * page number and page size) and sends it with the tab index, which comes back in the
     * callbacks.
     */
    private void selectCommodity(int pageNo) {
        isRequest = true;
        //进行查询
        GetCommoditySendVO getCommoditySendVO = new GetCommoditySendVO();
        // Tab 0 sends no catalog id. Other tabs use classList at viewPosition - 1 because of the
        // empty leading title.
        if(viewPosition!=0){
            //viewPosition减1去掉其他分类，剩下的是分类
            getCommoditySendVO.setCatalogId(replaceStrNULL(classList.get(viewPosition - 1).getId()));
        }
        // desc is sent for every sort type, including 0.
        getCommoditySendVO.setDesc(desc);
        // Sort code 4 (sales header) is sent as 1; every other code is sent unchanged.
        if (4==sortType){
            getCommoditySendVO.setSortType(1);
        }else{
            getCommoditySendVO.setSortType(sortType);
        }

        // The platform is read straight from the spinner, not from platfrom.
        getCommoditySendVO.setPlatform(bs.getSpinnerKey(sourceTypeSP));
        getCommoditySendVO.setPageNO(pageNo);
        getCommoditySendVO.setPageSize(pageSize);
        // viewPosition is passed so that getSuccess and requestFailed can update the pager,
        // adapter and cache for that tab.
        buyFragmentPresenter.getList(viewPosition, getCommoditySendVO);
    }


}
