/*
 * Shows a tabbed, paged feed with one tab per category. Each tab's page view, adapter, data list,
 * page number and SmartRefreshLayout sit in parallel lists indexed by tab position. init sizes the
 * top spacer, creates the presenter, then initClass loads the categories and intTabLayout builds
 * the pages. Refresh and load-more listeners set the selected tab's page number and call
 * selectWatch, which passes the request to the presenter. Results come back through getSuccess or
 * requestFailed, tagged with the tab position they were requested for. viewPosition holds the
 * selected tab and is read by every listener at the moment it fires.
 */
package com.mimefen.lxlife.ui.watch;

import com.mimefen.lxlife.base.DataDictionary;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.a.a.a.CommonUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.MyLinearLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseFragment;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.MyTabIndicator;
import com.mimefen.lxlife.base.vo.ClassificationListVO;
import com.mimefen.lxlife.presenter.watch.WatvhFragmentPresenter;
import com.mimefen.lxlife.ui.home.activity.ReleaseReputationBroadcastActivity_;
import com.mimefen.lxlife.ui.home.activity.ReputationBroadcastDetailActivity_;
import com.mimefen.lxlife.ui.watch.adapter.WatchAdapter;
import com.mimefen.lxlife.ui.watch.vo.ExpressionVO;
import com.mimefen.lxlife.ui.watch.vo.WatchDataVO;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;
import com.mimefen.lxlife.ui.watch.vo.WatchSendVO;
import com.mimefen.lxlife.view.watch.WatvhFragmentView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WatchFragment extends NewBaseFragment implements WatvhFragmentView {

    public TextView topView;
    public MyTabIndicator mTabIndicator; //滑动tab
    public ViewPager viewPager;
    public LinearLayout releaseLL;

    public WatvhFragmentPresenter watvhFragmentPresenter;

    public SharedPreferencesUtil sp;

    /**
     * Pre-inflated tab pages, one per entry of classNameList, in tab order; the pager adapter only
     * hands these out.
     */
    public final ArrayList<View> viewList = new ArrayList();
    public List<WatchAdapter> adapterList = new ArrayList<>();
    /**
     * Keyed by tab index; each value is the same list instance given to that tab's WatchAdapter,
     * so appending here changes what the adapter holds.
     */
    public HashMap<Integer, List<WatchDataVO>> watchMap = new HashMap<>();
    /**
     * Page number last requested for each tab, starting at 1.
     */
    public List<Integer> pageNoList = new ArrayList<>();
    public List<SmartRefreshLayout> smartList = new ArrayList<>();

    /**
     * Index of the selected tab; set in onPageSelected and read later by the refresh, load-more
     * and item-click listeners.
     */
    public int viewPosition = 0;
    public int pageSize = 10;
    /**
     * Index 0 is always the blank entry that initClass adds, so tab 0 is sent with an empty id.
     */
    public List<ExpressionVO> classList = new ArrayList<>();
    public List<String> classNameList = new ArrayList<>();

    public boolean isRequest = false;

    @Override
    public void init() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setStatusBarFullTransparent(R.color.white);
        // The cast assumes topView sits inside a LinearLayout; its height is set to the status bar
        // height so content starts below the transparent status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = getStateBarHight();
        topView.setLayoutParams(params);

        sp = new SharedPreferencesUtil(getActivity());
        watvhFragmentPresenter = new WatvhFragmentPresenter(getActivity(), handler, this);

        // Must run after sp and the presenter exist, because it reads preferences and its first
        // autoRefresh leads to a presenter request.
        initClass();
    }

    /**
     * Empties every parallel list together so that a rebuild fills them from index 0 in step.
     */
    private void clear() {
        classNameList.clear();
        viewList.clear();
        watchMap.clear();
        pageNoList.clear();
        adapterList.clear();
        smartList.clear();
        classList.clear();
    }

    /**
     * Runs on tab change: an empty tab starts autoRefresh, which fires onRefresh and a page-1
     * request; a tab with data just rebinds its cached list.
     */
    private void initWatchTab() {
        List<WatchDataVO> list = watchMap.get(viewPosition);
        if (list == null || list.size() == 0) {
            smartList.get(viewPosition).autoRefresh();
        } else {
            adapterList.get(viewPosition).notifyDataSetChanged(list);
        }
    }

    public void releaseLL() { //发布
        // Only the stored value "Y" counts as logged in; otherwise the login screen opens instead
        // of the release screen.
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            Intent intent = new Intent(getActivity(), ReleaseReputationBroadcastActivity_.class);
            startActivityForResult(intent, 1);
        } else {
            startLogin(getActivity(), 0);
        }
    }

    //商品分类
    private void initClass() {
        clear();
        ExpressionVO vo = new ExpressionVO();
        vo.setVideoTag("");
        vo.setId("");
        classList.add(vo);
        // If the stored JSON is missing or has no tags, the default dictionary is parsed and
        // written back, so later calls read it from preferences.
        ClassificationListVO data = new Gson().fromJson(sp.getAttribute("commodityClass"), ClassificationListVO.class);
        if (data == null || data.getVideoTags() == null || data.getVideoTags().size() == 0) {
            String json = DataDictionary.DEFAULT_COMMODITY_CLASS;
            data = (ClassificationListVO) CommonUtils.parseJson(json, ClassificationListVO.class);
            sp.addAttribute("commodityClass", json);
        }
        List<ExpressionVO> cList = data.getVideoTags();
        classList.addAll(cList);
        for (ExpressionVO classVO : classList) {
            // Blank or null tag names go through replaceStrNULL before becoming tab titles.
            classNameList.add(replaceStrNULL(classVO.getVideoTag()));
        }
        intTabLayout();
    }

    /**
     * Builds the request from the selected tab's stored page number and category id.
     */
    private void selectWatch() {
        isRequest = true;
        WatchSendVO vo = new WatchSendVO();
        vo.setPageNO(pageNoList.get(viewPosition));
        vo.setPageSize(pageSize);
        vo.setTag(classList.get(viewPosition).getId());
        watvhFragmentPresenter.getList(viewPosition, vo);
    }

    private void intTabLayout() {
        for (int j = 0; j < classNameList.size(); j++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.watch_tab_view, null);
            viewList.add(view);
            List<WatchDataVO> list = new ArrayList<>();
            watchMap.put(j, list);
            pageNoList.add(1);

            // Gets the same list object that was just put into watchMap.
            final WatchAdapter watchAdapter = new WatchAdapter(getActivity(), list);
            watchAdapter.setHasStableIds(true);
            RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.watchRV);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setAdapter(watchAdapter);
            mRecyclerView.setItemViewCacheSize(20);
            mRecyclerView.setDrawingCacheEnabled(true);
            mRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            watchAdapter.setOnItemClickListener(new WatchAdapter.OnItemClickListener() {
                @Override
                public void detail(WatchDataVO vo, int position) {
                    WatchListVO listVO = new WatchListVO();
                    // The detail screen receives the tab's whole loaded list, its current page and
                    // its tag, together with the tapped position.
                    listVO.setRecords(watchMap.get(viewPosition));
                    listVO.setCurrent(pageNoList.get(viewPosition));
                    Intent intent = new Intent(getActivity(), ReputationBroadcastDetailActivity_.class);
                    intent.putExtra("WatchListVO", listVO);
                    intent.putExtra("position", position);
                    intent.putExtra("tag", classList.get(viewPosition).getId());
                    startActivity(intent);
                }
            });
            adapterList.add(watchAdapter);

            final SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableAutoLoadMore(true);
            smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                    // Refresh turns load-more back on, since getSuccess may have turned it off at
                    // the last page, and restarts from page 1.
                    smartRefreshLayout.setEnableLoadMore(true);
                    pageNoList.set(viewPosition, 1);
                    selectWatch();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                    // The page number goes up before the request; for example, 2 becomes 3, and
                    // requestFailed sets it back to 2 if that load fails.
                    int lo = pageNoList.get(viewPosition);
                    int a = ++lo;
                    pageNoList.set(viewPosition, a);
                    selectWatch();
                }
            });
            smartList.add(smartRefreshLayout);
        }

        PagerAdapter mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return classNameList.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = viewList.get(position);
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();  //先从原父容器中移除
                }
                container.addView(view, 0);//添加页卡
                return viewList.get(position);
            }

        };
        viewPager.setAdapter(mAdapter);

        // 设置滑动菜单item时，每两个item之间的间隔
        mTabIndicator.setMargin(50);
        // 设置可见Item个数
        mTabIndicator.setMaxTab(7);
        // 设置tab标题文字
        mTabIndicator.setTitles(classNameList);

        // 绑定ViewPager
        mTabIndicator.setViewPager(viewPager, 0);
        // 设置Tab选中监听
        mTabIndicator.setOnPageChangeListener(new MyTabIndicator.PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPosition = position;
                //页面切换后请求
                initWatchTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
        // Starts the first load for tab 0, since viewPosition is still 0 here.
        smartList.get(viewPosition).autoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void getSuccess(int position, WatchListVO vo) {
        isRequest = false;
        // Read before finishRefresh, because it also decides below whether records replace or
        // extend the list.
        boolean isRefresh = smartList.get(position).isRefreshing();
        if (isRefresh) {
            smartList.get(position).finishRefresh();
        } else {
            smartList.get(position).finishLoadMore();
        }
        // The last page turns off load-more; for example, current 3 of 3 pages.
        if (vo.getCurrent() >= vo.getPages()) {
            smartList.get(position).setEnableLoadMore(false);
        }

        View view = viewList.get(position);
        RecyclerView mRecyclerView = view.findViewById(R.id.watchRV);
        ImageView imgNoData = view.findViewById(R.id.noDataImg);
        if (vo.getRecords() != null && vo.getRecords().size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            imgNoData.setVisibility(View.GONE);

            List<WatchDataVO> backListVO = vo.getRecords();
            List<WatchDataVO> datavos = watchMap.get(position);
            // A refresh replaces the list contents, while a load-more appends to them.
            if (isRefresh) {
                datavos.clear();
            }
            datavos.addAll(backListVO);
            watchMap.put(position, datavos);
            adapterList.get(position).notifyDataSetChanged(datavos);
        } else if (isRefresh) {
            mRecyclerView.setVisibility(View.GONE);
            imgNoData.setVisibility(View.VISIBLE);
        } else {
            smartList.get(position).setEnableLoadMore(false);
        }
    }

    @Override
    public void requestFailed(int position, String msg) {
        isRequest = false;
        //提示
        showShortToast(msg);
        boolean isRefresh = smartList.get(position).isRefreshing();
        if (isRefresh) {
            smartList.get(position).finishRefresh();
        } else {
            // The page number is rolled back only when a load-more failed; a refresh keeps its
            // reset to 1.
            if (smartList.get(position).isLoading()) {
                pageNoList.set(position, pageNoList.get(position) - 1);
            }
            smartList.get(position).finishLoadMore();
        }
    }
}
