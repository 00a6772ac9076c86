/*
 * Drives a shop screen with a header for the logged-in user (avatar, level badge, store stats,
 * unread dots) above a category-tabbed pager of commodity lists that load page by page through
 * ShopFragmentPresenter. init reads the stored categories, falling back to a built-in set. For
 * each tab it builds an inflated page, an adapter, an empty list and a page counter, then wires
 * the refresh/load-more control, whose callbacks call selectCommodity for the current tab. Replies
 * arrive through getListSuccess, getStoreInfoSuccess, openStoreSuccess and requestFailed. These
 * update per-tab state keyed by tab index and resize the pager to fit its content.
 */
package com.mimefen.lxlife.ui.shop;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.DrawableTypeRequest;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.MyLinearLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseFragment;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.base.view.MyTabIndicator;
import com.mimefen.lxlife.base.view.ObservableScrollView;
import com.mimefen.lxlife.base.vo.ClassificationListVO;
import com.mimefen.lxlife.base.vo.ClassificationVO;
import com.mimefen.lxlife.presenter.shop.ShopFragmentPresenter;
import com.mimefen.lxlife.ui.base.popwindow.CommoditySharePopWindows;
import com.mimefen.lxlife.ui.base.popwindow.ShopOpenPromptPopWindows;
import com.mimefen.lxlife.ui.base.popwindow.ShopOpenSuccessPopWindows;
import com.mimefen.lxlife.ui.base.vo.DeployDataVO;
import com.mimefen.lxlife.ui.buy.activity.CommodityShareActivity_;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.shop.activity.FriendShopActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopCommodityShareActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopNewLeaderboardActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopOrderActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopShareActivity_;
import com.mimefen.lxlife.ui.shop.adapter.ShopCommodityAdapter;
import com.mimefen.lxlife.ui.shop.vo.MyStoreInfoVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopFragmentView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 小店
 */
public class ShopFragment extends NewBaseFragment implements ShopFragmentView {

    /**
     * Its height is set to the status bar height in initView, so the content starts below the
     * transparent status bar.
     */
    public TextView topView;                      //占位

    public ImageView adImg;                       //广告

    /**
     * Its scroll listener in initView moves mTabIndicator between suspensionLL and suspensionLL2.
     */
    public ObservableScrollView scrollview;

    /*汇总*/
    public LinearLayout userLL;
    public CircleImageView userImg;               //头像
    public LinearLayout shopInfoLL;
    public ImageView privilegeImg;                //特权
    public TextView userName;                     //用户名
    public TextView promptTV;                     //提示
    public ImageView leaderboardImg;
    public LinearLayout shopOperateLL;
    public LinearLayout shopShareLL;
    public LinearLayout shopIncomeLL;
    public LinearLayout friendShopLL;
    public TextView shareNumTV;                   //今日分享
    public TextView incomeTV;                     //预计收入
    public TextView friendNumTV;                  //好友小店数
    public ImageView incomeDot;                   //收到点
    public ImageView friendDot;                   //好友点

    /*悬浮*/
    public MyTabIndicator mTabIndicator;
    /**
     * The in-flow holder of the tab indicator. suspensionLL2 is the pinned holder, shown once the
     * in-flow holder scrolls up to suspensionHeight.
     */
    public LinearLayout suspensionLL;
    public LinearLayout suspensionLL2;

    public ViewPager viewPager;
    public SmartRefreshLayout smartRefreshLayout;          // 刷新控件

    /**
     * Screen Y in pixels at or above which the tab bar is pinned. calculateHeight sets it to the
     * status bar height plus 41dp.
     */
    public int suspensionHeight = 0;
    /*分类*/
    public List<ClassificationVO> classList = new ArrayList<ClassificationVO>();
    /**
     * Tab titles. Index 0 is the all-categories tab and index i above 0 maps to classList.get(i -
     * 1), so the two lists are offset by one.
     */
    public List<String> classNameList = new ArrayList<String>();

    //存储所有需要展示的页面
    public ArrayList<View> viewList = new ArrayList<View>();
    /**
     * Last requested page per tab index, starting at 1. onLoadMore raises it before the request,
     * and requestFailed lowers it again if a load-more fails.
     */
    public List<Integer> pageNoList = new ArrayList<Integer>();                    //当前页集合
    /**
     * Tab the user is looking at. It changes in viewPageChanged as soon as a tab is selected, even
     * while a query for another tab is still running.
     */
    public int viewPosition = 0;                   // 当前展示的页面
    /**
     * Set in selectCommodity. getListSuccess and requestFailed apply a reply to this tab rather
     * than to viewPosition, because the user may have switched tabs in between.
     */
    public int requestPosition = 0;                // 最近一次查询所属的页面
    /**
     * Sent as the page size of every list query.
     */
    public int pageSize = 10;                       //每页多少数据
    /**
     * One flag shared by all tabs, so it describes only the latest request. It decides whether
     * getListSuccess replaces or appends, and whether finishRefresh or finishLoadMore is called.
     */
    public boolean isRefresh = false;               //下拉刷新执行时为true
    /**
     * Commodities per tab index. Each list is created in intTabLayout and handed to that tab's
     * adapter; getListSuccess may put a new list in its place.
     */
    public HashMap<Integer, List<CommodityDataVO>> commodityMap = new HashMap<Integer, List<CommodityDataVO>>();
    public List<ShopCommodityAdapter> adapterList = new ArrayList<ShopCommodityAdapter>();
    /**
     * Written only by getListSuccess. calculateViewPageHeight and viewPageChanged read it for the
     * current tab.
     */
    public HashMap<Integer, Boolean> isMoreMap = new HashMap<>();         //判断是否展示加载更多按钮 true展示  false不展示

    public ShopFragmentPresenter shopFragmentPresenter;
    public SharedPreferencesUtil sp;
    public UserInfoVO uivo;                   //用户信息
    /**
     * Display density, used to turn dp into pixels as (int) (dp * scale + 0.5f).
     */
    public float scale               = 0;     //分辨率
    /**
     * actualBonus, preBonus and expectedBonus are kept as strings for the ShopOrderActivity_
     * extras and are recomputed in getStoreInfoSuccess.
     */
    public String actualBonus        = "0";   //实际收益
    public String preBonus           = "0";   //预计收益
    public String expectedBonus      = "0";   //预估收益

    /**
     * JSON with a commission rate per user level, read from preferences in initInfo.
     * getStoreInfoSuccess substitutes a built-in default when it is empty.
     */
    public String deployStr          = "";      //分佣比例


    /**
     * sp and the presenter are created before initClass because initClass reads preferences, and
     * the refresh it starts ends in a presenter query. scale is set before initView because
     * calculateHeight converts dp with it.
     */
    @Override
    public void init() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        setStatusBarFullTransparent(R.color.transparent);

        sp = new SharedPreferencesUtil(getActivity());
        shopFragmentPresenter = new ShopFragmentPresenter(getActivity(), handler, this);

        scale = getActivity().getResources().getDisplayMetrics().density;

        initClass();   //初始化分类
        initView();
    }

    /**
     * Reads the category JSON saved under "commodityClass". If it is missing or its dtkCategory
     * list is empty, the built-in JSON is parsed and also saved, so later runs read it from
     * preferences. Only the dtkCategory entries become tabs.
     */
    private void initClass() {
        classList.clear();
        classNameList.clear();

        String commodityClassStr = sp.getAttribute("commodityClass");
        ClassificationListVO classificationListVO = new Gson().fromJson(commodityClassStr, ClassificationListVO.class);

        if (null == classificationListVO || classificationListVO.getDtkCategory().size() == 0) {
            classificationListVO = new Gson().fromJson("{\"category\":[{\"id\":5,\"categoryName\":\"数码\",\"categoryImg\":\"http://img.mall.example/1559115262数码.png\"},{\"id\":8,\"categoryName\":\"母婴\",\"categoryImg\":\"http://img.mall.example/1559115273母婴.png\"},{\"id\":9,\"categoryName\":\"食品\",\"categoryImg\":\"http://img.mall.example/1559115285食品.png\"},{\"id\":10,\"categoryName\":\"彩妆\",\"categoryImg\":\"http://img.mall.example/1559115300彩妆.png\"},{\"id\":11,\"categoryName\":\"内衣\",\"categoryImg\":\"http://img.mall.example/1559115316内衣.png\"},{\"id\":12,\"categoryName\":\"鞋品\",\"categoryImg\":\"http://img.mall.example/1559115475女鞋.png\"},{\"id\":13,\"categoryName\":\"家电\",\"categoryImg\":\"http://img.mall.example/1559115359家电.png\"},{\"id\":14,\"categoryName\":\"车品\",\"categoryImg\":\"http://img.mall.example/1559115372车品.png\"},{\"id\":15,\"categoryName\":\"箱包\",\"categoryImg\":\"http://img.mall.example/1559115388箱包.png\"},{\"id\":16,\"categoryName\":\"文体\",\"categoryImg\":\"http://img.mall.example/1559115400文体.png\"},{\"id\":17,\"categoryName\":\"宠物\",\"categoryImg\":\"http://img.mall.example/1559115410宠物.png\"},{\"id\":18,\"categoryName\":\"配饰\",\"categoryImg\":\"http://img.mall.example/1559115426配饰.png\"},{\"id\":19,\"categoryName\":\"儿童\",\"categoryImg\":\"http://img.mall.example/1559115436儿童.png\"},{\"id\":29,\"categoryName\":\"其它\",\"categoryImg\":\"http://img.mall.example/1560751694.png\"},{\"id\":7,\"categoryName\":\"女装\",\"categoryImg\":\"http://img.mall.example/1559115449女装、.png\"},{\"id\":4,\"categoryName\":\"男装\",\"categoryImg\":\"http://img.mall.example/1559115458男装.png\"}],\"dtkCategory\":[{\"id\":1,\"categoryName\":\"女装\"},{\"id\":2,\"categoryName\":\"母婴\"},{\"id\":3,\"categoryName\":\"美妆\"},{\"id\":4,\"categoryName\":\"日用\"},{\"id\":5,\"categoryName\":\"鞋品\"},{\"id\":6,\"categoryName\":\"美食\"},{\"id\":7,\"categoryName\":\"车品\"},{\"id\":8,\"categoryName\":\"数码\"},{\"id\":9,\"categoryName\":\"男装\"},{\"id\":10,\"categoryName\":\"内衣\"},{\"id\":11,\"categoryName\":\"箱包\"},{\"id\":12,\"categoryName\":\"配饰\"},{\"id\":13,\"categoryName\":\"户外\"},{\"id\":14,\"categoryName\":\"家装\"}]}",ClassificationListVO.class);
            sp.addAttribute("commodityClass","{\"category\":[{\"id\":5,\"categoryName\":\"数码\",\"categoryImg\":\"http://img.mall.example/1559115262数码.png\"},{\"id\":8,\"categoryName\":\"母婴\",\"categoryImg\":\"http://img.mall.example/1559115273母婴.png\"},{\"id\":9,\"categoryName\":\"食品\",\"categoryImg\":\"http://img.mall.example/1559115285食品.png\"},{\"id\":10,\"categoryName\":\"彩妆\",\"categoryImg\":\"http://img.mall.example/1559115300彩妆.png\"},{\"id\":11,\"categoryName\":\"内衣\",\"categoryImg\":\"http://img.mall.example/1559115316内衣.png\"},{\"id\":12,\"categoryName\":\"鞋品\",\"categoryImg\":\"http://img.mall.example/1559115475女鞋.png\"},{\"id\":13,\"categoryName\":\"家电\",\"categoryImg\":\"http://img.mall.example/1559115359家电.png\"},{\"id\":14,\"categoryName\":\"车品\",\"categoryImg\":\"http://img.mall.example/1559115372车品.png\"},{\"id\":15,\"categoryName\":\"箱包\",\"categoryImg\":\"http://img.mall.example/1559115388箱包.png\"},{\"id\":16,\"categoryName\":\"文体\",\"categoryImg\":\"http://img.mall.example/1559115400文体.png\"},{\"id\":17,\"categoryName\":\"宠物\",\"categoryImg\":\"http://img.mall.example/1559115410宠物.png\"},{\"id\":18,\"categoryName\":\"配饰\",\"categoryImg\":\"http://img.mall.example/1559115426配饰.png\"},{\"id\":19,\"categoryName\":\"儿童\",\"categoryImg\":\"http://img.mall.example/1559115436儿童.png\"},{\"id\":29,\"categoryName\":\"其它\",\"categoryImg\":\"http://img.mall.example/1560751694.png\"},{\"id\":7,\"categoryName\":\"女装\",\"categoryImg\":\"http://img.mall.example/1559115449女装、.png\"},{\"id\":4,\"categoryName\":\"男装\",\"categoryImg\":\"http://img.mall.example/1559115458男装.png\"}],\"dtkCategory\":[{\"id\":1,\"categoryName\":\"女装\"},{\"id\":2,\"categoryName\":\"母婴\"},{\"id\":3,\"categoryName\":\"美妆\"},{\"id\":4,\"categoryName\":\"日用\"},{\"id\":5,\"categoryName\":\"鞋品\"},{\"id\":6,\"categoryName\":\"美食\"},{\"id\":7,\"categoryName\":\"车品\"},{\"id\":8,\"categoryName\":\"数码\"},{\"id\":9,\"categoryName\":\"男装\"},{\"id\":10,\"categoryName\":\"内衣\"},{\"id\":11,\"categoryName\":\"箱包\"},{\"id\":12,\"categoryName\":\"配饰\"},{\"id\":13,\"categoryName\":\"户外\"},{\"id\":14,\"categoryName\":\"家装\"}]}");
        }

        List<ClassificationVO> dtkCategory = classificationListVO.getDtkCategory();
        classList.addAll(dtkCategory);

        // The first tab has no category; selectCommodity sends no category id for position 0.
        classNameList.add("全部");
        for (ClassificationVO classificationVO : classList) {
            classNameList.add(replaceStrNULL(classificationVO.getCategoryName()));
        }
        // Called after the names are collected, because the number of pages, adapters and page
        // counters comes from classNameList.
        intTabLayout();

    }

    /*红点*/
    private void initDot(){
        // The keys combine the userId with a suffix, so each user keeps separate counters. Any
        // value above 0 shows the dot; shopIncomeLL and friendShopLL write 0 back when their
        // screens are opened.
        if (sp.getAttributeInt(sp.getAttribute("userId")+"isNewShopIncome",0) > 0){
            incomeDot.setVisibility(View.VISIBLE);
        }else {
            incomeDot.setVisibility(View.GONE);
        }
        if (sp.getAttributeInt(sp.getAttribute("userId")+"isNewShopFriend",0) > 0){
            friendDot.setVisibility(View.VISIBLE);
        }else {
            friendDot.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化头部数据
     */
    private void initInfo() {
        // Runs on every resume and whenever the fragment becomes visible, so the header follows
        // login changes made on other screens.
        if ("Y".equals((replaceStrNULL(sp.getAttribute("loginStatus"))))) {
            initDot();
            // User info is parsed again on each call, which picks up the relation id that
            // openStoreSuccess saves.
            uivo = new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
            deployStr = sp.getAttribute("brokerageDeploy");
            //用户头像
            DrawableTypeRequest<String> imageRequest = RequestManagerRetriever.get().get(this).load(replaceStrNULL(uivo.getHeadPortrait()));
            imageRequest.error(R.drawable.userimg_default_bg2);
            imageRequest.into(userImg);
            //用户名
            userName.setText(uivo.getNickName());

            //显示提示
            if (uivo.getRelationId() == null) {
                // A null relation id means the store is not opened yet. The prompt invites opening
                // it, and the stats row and badge are hidden.
                promptTV.setText("点击开启小店");
                privilegeImg.setVisibility(View.GONE);
                shopOperateLL.setVisibility(View.GONE);
            } else {
                privilegeImg.setVisibility(View.VISIBLE);
                // Clears only the leftover "open" prompt. Any stats text stays until
                // getMyStoreInfo's reply replaces it in getStoreInfoSuccess.
                if (promptTV.getText().toString().contains("开启")) {
                    promptTV.setText("");
                }
                shopOperateLL.setVisibility(View.VISIBLE);
                // The reply arrives in getStoreInfoSuccess, which fills the stats and the income
                // figure.
                shopFragmentPresenter.getMyStoreInfo();
            }
            //特权样式变化
            if (uivo.getUserLevel() !=null && 2 == uivo.getUserLevel()) {
                // Levels 2 and 3 have their own badges; any other level, including null, falls
                // back to the level-1 badge.
                privilegeImg.setBackgroundResource(R.drawable.privilege_2);
            } else if (uivo.getUserLevel() !=null && 3 == uivo.getUserLevel()) {
                privilegeImg.setBackgroundResource(R.drawable.privilege_3);
            } else {
                privilegeImg.setBackgroundResource(R.drawable.privilege_1);
            }
        } else {
            //未登录
            DrawableTypeRequest<String> imageRequest = RequestManagerRetriever.get().get(this).load("");
            imageRequest.error(R.drawable.shop_no_login_user_img);
            imageRequest.into(userImg);
            // The logged-out view resets every header field, so values from a previous user do not
            // stay on screen.
            privilegeImg.setVisibility(View.GONE);
            userName.setText("未登录");
            promptTV.setText("点击登录");
            shopOperateLL.setVisibility(View.GONE);
            shareNumTV.setText("0");
            incomeTV.setText("0.00");
            friendNumTV.setText("0");
        }
    }

    private void initView() {

        // topView sits in a LinearLayout, hence the cast of its layout params.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = getStateBarHight();
        topView.setLayoutParams(layoutParams);

        calculateHeight();  //计算长度

        //监听滚动的高度，动态展示悬浮
        scrollview.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {

                // Screen position of the in-flow holder, compared against suspensionHeight to
                // decide whether the tab bar is pinned.
                int[] location = new int[2];
                suspensionLL.getLocationOnScreen(location);

                int locationX = location[0];    //控件在屏幕上的X坐标
                int locationY = location[1];

                // Example: a 72px status bar and scale 3 give suspensionHeight 72 + 123 = 195.
                // Once the holder's top reaches Y 195 or above, the indicator moves to the pinned
                // holder. Both holders are emptied before addView because a view can have only one
                // parent.
                if (locationY <= suspensionHeight) {
                    suspensionLL2.removeAllViews();
                    suspensionLL2.setVisibility(View.VISIBLE);
                    suspensionLL.removeAllViews();

                    suspensionLL2.addView(mTabIndicator);      //移除mTabIndicator后
                } else {
                    suspensionLL2.setVisibility(View.GONE);
                    suspensionLL2.removeAllViews();
                    suspensionLL.removeAllViews();
                    suspensionLL.addView(mTabIndicator);
                }
            }
        });

        // 刷新
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: if the current tab last loaded page 2, page 3 is stored and requested.
                // If the request fails, requestFailed puts 2 back.
                int pageNo = pageNoList.get(viewPosition) + 1;
                pageNoList.set(viewPosition, pageNo);
                isRefresh = false;
                selectCommodity(pageNo);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched back on because an earlier last-page reply may have
                // switched it off. The tab's page counter restarts at 1.
                smartRefreshLayout.setEnableLoadMore(true);         //重置之前为加载更多
                isRefresh = true;
                pageNoList.set(viewPosition, 1);    //把当前页码重置为1
                selectCommodity(1);
            }

        });
        // Stays off until getListSuccess or viewPageChanged finds that the current tab has more
        // pages.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    //创建tablayout
    private void intTabLayout() {

        //初始化view
        for (int i = 0; i < classNameList.size(); i++) {
            // Builds one page per title. Its list is put in commodityMap under the same index and
            // given to the adapter, so both refer to one list.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.shop_tab_view, null);
            viewList.add(view);

            //添加list
            List<CommodityDataVO> list = new ArrayList<CommodityDataVO>();
            commodityMap.put(i, list);
            //添加页码
            pageNoList.add(1);

            final ShopCommodityAdapter adapter = new ShopCommodityAdapter(getActivity(), list, 1);
            RecyclerView rv = (RecyclerView) view.findViewById(R.id.commodityRV);
            rv.setHasFixedSize(true);  //让RecyclerView避免重新计算大小

            //根据数据的大小设置Layout大小,解决RecyclerView滑动卡顿问题
            rv.setLayoutManager(new MyLinearLayoutManager(getActivity()));
            // Nested scrolling is off, so the outer ScrollView does the scrolling. For that reason
            // calculateViewPageHeight sets the pager height to fit the list.
            rv.setNestedScrollingEnabled(false);   //解决数据加载不完的问题

            rv.setAdapter(adapter);
            //解决RecyclerView滑动卡顿问题
            rv.setItemViewCacheSize(20);
            rv.setDrawingCacheEnabled(true);
            rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            //监听商品点击事件
            adapter.setOnItemClickListener(new ShopCommodityAdapter.OnItemClickListener() {
                @Override
                public void detail(CommodityDataVO detailData, int statusCode) {
                    // Status code 1 opens the commodity detail; any other code takes the share
                    // path through checkOpenShop.
                    if (1 == statusCode) {                    //直接跳转到商品详情页面
                        Intent intent = new Intent(getActivity(), NewCommodityDetailActivity_.class);
                        intent.putExtra("CommodityDataVO", detailData);
                        startActivity(intent);
                    } else {
                        //判断是否完成授权  及  执行操作 显示分享页面
                        checkOpenShop(detailData);
                    }
                }
            });

            adapterList.add(adapter);
        }

        // Pages are prebuilt in viewList and reused, so a tab's RecyclerView keeps its adapter and
        // data when the pager drops it and adds it again.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return classNameList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

                // Only removes the view from the container; it stays in viewList for the next
                // instantiateItem.
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                //如果View 己经在容器中使用了，将获取使用后的父容器，并把该视图清除
                ViewGroup parent = (ViewGroup) viewList.get(position).getParent();
                // A view that still has a parent cannot be added to another container, so it is
                // detached first.
                if (parent != null) {
                    parent.removeAllViews();
                }

                //将View根据position添加到容器中
                container.addView(viewList.get(position), 0);

                return viewList.get(position); //返回该获取到的view
            }
        };


        viewPager.setAdapter(pagerAdapter);             //设置适配器

        mTabIndicator.setMargin(0);                      // item margin
        mTabIndicator.setMaxTab(8);                       // 显示8个
        mTabIndicator.setTitles(classNameList);          // 设置标题，加入这个方法后会自动生成viewpager
        mTabIndicator.setViewPager(viewPager, 0);       // 跟viewpager传一个值过去
        mTabIndicator.setOnPageChangeListener(new MyTabIndicator.PageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Every tab change goes through viewPageChanged, which either shows the cached
                // list or starts a refresh for an empty tab.
                viewPageChanged(i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Starts the first refresh, which loads page 1 of tab 0 through onRefresh.
        smartRefreshLayout.autoRefresh();
    }

    /*授权链接*/
    private void loadAuthorUrl() {
        //跳转到授权页面
        Intent intent = new Intent(getActivity(), WebViewCommenActivity_.class);
        // Request code 10 is matched in onActivityResult, which sends the returned token to
        // openStore.
        intent.putExtra("h5Title", "");
        intent.putExtra("h5Url", "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&view=wap&redirect_uri=https://api.mall.example/happyBuy/relationBanding");
        intent.putExtra("h5Show", "Y");
        startActivityForResult(intent, 10);
    }

    //根据当前商品类型id获取商品
    private void selectCommodity(int pageNo) {

        // The tab that made the request is recorded here. For a tab above 0 the category is
        // classList.get(viewPosition - 1); for example, tab 3 uses classList index 2.
        requestPosition = viewPosition;
        ShopSearchVO shopSearchVO = new ShopSearchVO();

        //得到商品列表
        if (viewPosition != 0) {
            shopSearchVO.setCategoryId(replaceStrNULL(classList.get(viewPosition - 1).getId()));
        }

        shopSearchVO.setPageNO(pageNo);
        shopSearchVO.setPageSize(pageSize);

        shopFragmentPresenter.getGoodsList(shopSearchVO);
    }

    //判断是否打开小店 直接显示分享页面
    private void checkOpenShop(final CommodityDataVO cdvo) {
        // Logged-out users are sent to login. Users with a relation id go straight to the store
        // share screen; the rest get a popup offering a plain share or opening the store.
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(getActivity(), 0);
        } else {
            if (uivo.getRelationId() != null) {                //直接显示分享页面

                // Analytics event, sent only when the store share screen is opened.
                MobclickAgent.onEvent(getActivity(), "70");

                Intent intent = new Intent(getActivity(), ShopCommodityShareActivity_.class);
                intent.putExtra("CommodityDataVO", cdvo);
                intent.putStringArrayListExtra("imageList",new ArrayList<String>());
                startActivity(intent);
            } else {                                           //提示开通
                final CommoditySharePopWindows commoditySharePopWindows = new CommoditySharePopWindows(getActivity());
                commoditySharePopWindows.setClippingEnabled(false);
                commoditySharePopWindows.showAtLocation((View) getActivity().findViewById(R.id.body), Gravity.CENTER, 0, 0);
                //普通分享
                commoditySharePopWindows.setOnItemClickListener(new CommoditySharePopWindows.OnItemClickListener() {
                    @Override
                    public void directShare() {
                        shareImg(cdvo);
                    }

                    @Override
                    public void openShow() {
                        //跳转到授权
                        loadAuthorUrl();
                    }
                });
            }
        }
    }

    //直接分享
    private void shareImg(CommodityDataVO cdo) {
        // Checks login again because it is reached from a popup callback.
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(getActivity(), 0);
        } else {

            Intent intent = new Intent(getActivity(), CommodityShareActivity_.class);
            intent.putExtra("CommodityDataVO", cdo);
            startActivity(intent);

        }
    }

    /**
     * scrollview控件动态长度
     */
    private void calculateHeight() {
        // The ad image is screen width minus 30dp wide and 0.232 of that tall. For example, 1080px
        // at scale 3: 30dp is 90px, so the width is 990 and the height is (int) 229.68 = 229.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adImg.getLayoutParams();

        int ww = getScreenWidth() - (int) (30 * scale + 0.5f);
        layoutParams.width = ww;
        layoutParams.height = (int) (0.232 * ww);  //0.232为当前图片比例
        adImg.setLayoutParams(layoutParams);
        // The pinned threshold is the status bar height plus 41dp, converted with the same
        // rounding.
        suspensionHeight = getStateBarHight() + (int) (41 * scale + 0.5f);
        // Size 0 gives the pager a 300dp placeholder height until the first list arrives.
        calculateViewPageHeight(0);
    }


    /**
     * viewPage高度变化
     *
     * @param classListSize 当前页面的商品数量
     */
    private void calculateViewPageHeight(int classListSize) {
        // Each commodity takes 135dp. When the current tab has no more pages (the flag
        // getListSuccess also uses to show endLL), 55dp is added. Example at scale 3 with 10
        // items: more pages give 1350 * 3 + 0.5, so 4050px; the last page gives 1405 * 3 + 0.5, so
        // 4215px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();

        if (classListSize == 0) {
            layoutParams.height = (int) (300 * scale + 0.5f);
        } else {

            /*一个商品的高度为135dp, */
            int laH = 135 * classListSize;

            if (isMoreMap.get(viewPosition)) {
                laH = (int) (laH * scale + 0.5f);
            } else {
                laH = (int) ((laH + 55) * scale + 0.5f);
            }
            layoutParams.height = laH;
        }
        viewPager.setLayoutParams(layoutParams);
    }

    /*滑动界面改变事件*/
    private void viewPageChanged(int i) {
        // viewPosition changes before any check, so a query still running for the old tab is
        // handed back to that tab through requestPosition.
        viewPosition = i;

        List<CommodityDataVO> list = commodityMap.get(viewPosition);

        if (null == list || list.size() == 0) {
            // An empty tab loads through a refresh, which resets its page to 1 and requests it.
            smartRefreshLayout.autoRefresh();//嵌套Recycle时必须执行
        } else {
            // A cached tab is shown at once. Load-more and the pager height are restored from the
            // stored flag and the list size.
            adapterList.get(viewPosition).notifyDataSetChanged(list);
            if (!isMoreMap.get(viewPosition)) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);         //重置之前为加载更多
            }
            calculateViewPageHeight(list.size());
        }
    }


    /*商品列表获取成功*/
    @Override
    public void getListSuccess(CommodityListVO commodityListVO) {

        // Ends whichever animation isRefresh says is running.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        // Views of the tab that made the request, which need not be the tab on screen.
        View view = viewList.get(requestPosition);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.commodityRV);
        LinearLayout noDataLL = (LinearLayout) view.findViewById(R.id.noDataLL);
        LinearLayout endLL = (LinearLayout) view.findViewById(R.id.endLL);

        // No more pages when the current page equals the page count, or the count is 1 or 0. For
        // example, page 3 of 3 turns load-more off and shows endLL; page 1 of 3 keeps it on.
        if (commodityListVO.getCurrent().equals(commodityListVO.getPages()) || 1 == commodityListVO.getPages() || commodityListVO.getPages() == 0) {
            smartRefreshLayout.setEnableLoadMore(false);
            isMoreMap.put(requestPosition, false);
            endLL.setVisibility(View.VISIBLE);
        } else {
            isMoreMap.put(requestPosition, true);
            endLL.setVisibility(View.GONE);
        }

        //得到商品列表
        if (null == commodityListVO.getRecords() || commodityListVO.getRecords().size() == 0) {
            // An empty refresh shows the no-data view. An empty load-more keeps the rows already
            // shown.
            if (isRefresh) {
                rv.setVisibility(View.GONE);
                noDataLL.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
                isMoreMap.put(requestPosition, false);
            }
            if (requestPosition == viewPosition) {
                // After an empty refresh the 300dp placeholder height is used; after an empty
                // load-more the height stays sized to the current list.
                calculateViewPageHeight(isRefresh ? 0 : commodityMap.get(viewPosition).size());
            }
        } else {
            rv.setVisibility(View.VISIBLE);
            noDataLL.setVisibility(View.GONE);

            List<CommodityDataVO> commodityList = commodityListVO.getRecords();
            List<CommodityDataVO> list = commodityMap.get(requestPosition);
            // If the stored list is empty, a new list takes its place. The adapter receives it
            // through notifyDataSetChanged below.
            if (null == list || list.size() == 0) {
                list = new ArrayList<>();
            }
            // A refresh replaces the tab's rows, while a load-more appends to them.
            if (isRefresh) {
                list.clear();
            }
            list.addAll(commodityList);
            // The pager is resized only when the reply belongs to the tab on screen; the other tab
            // is sized when it is selected.
            if (requestPosition == viewPosition) {
                calculateViewPageHeight(list.size());
            }
            commodityMap.put(requestPosition, list);
            adapterList.get(requestPosition).notifyDataSetChanged(commodityMap.get(requestPosition));
        }
        //查询期间切换的页面：显示其商品，没有则此时查询（查询期间无法开始它的刷新）
        if (requestPosition != viewPosition) {
            // If the tab now on screen is still empty, its stored page is requested with isRefresh
            // set, so the reply replaces its list. Otherwise its cached list is shown through
            // viewPageChanged.
            if (commodityMap.get(viewPosition).size() == 0) {
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                selectCommodity(pageNoList.get(viewPosition));
            } else {
                viewPageChanged(viewPosition);
            }
        }

    }

    /*排行榜*/
    public void leaderboardImg() {

        // Analytics event sent before opening the leaderboard.
        MobclickAgent.onEvent(getActivity(), "66");

        Intent intent = new Intent(getActivity(), ShopNewLeaderboardActivity_.class);
        startActivity(intent);
    }

    /*我的分享*/
    public void shopShareLL() {
        // Logged-in users open the share screen; others are sent to login.
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            MobclickAgent.onEvent(getActivity(), "67");
            Intent intent2 = new Intent(getActivity(), ShopShareActivity_.class);
            startActivity(intent2);
        } else {
            startLogin(getActivity(), 0);
        }
    }

    /*预计收益*/
    public void shopIncomeLL() {
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            MobclickAgent.onEvent(getActivity(), "68");
            Intent intent3 = new Intent(getActivity(), ShopOrderActivity_.class);
            // The bonus strings computed in getStoreInfoSuccess are passed on; they stay "0" until
            // that reply arrives.
            intent3.putExtra("actualBonus", actualBonus);
            intent3.putExtra("preBonus", preBonus);
            intent3.putExtra("expectedBonus", expectedBonus);
            startActivity(intent3);
            // Clears this user's income counter, so initDot hides the income dot on the next
            // initInfo.
            sp.addAttribute(sp.getAttribute("userId")+"isNewShopIncome",0);
        } else {
            startLogin(getActivity(), 0);
        }
    }

    /*点击头部*/
    public void userLL() {

        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(getActivity(), 0);
        } else {
            // Does nothing for a logged-in user who already has a relation id. Otherwise a popup
            // offers to open the store through the authorization page.
            if (uivo.getRelationId() == null) {
                //提示开通
                final ShopOpenPromptPopWindows shopOpenPromptPopWindows = new ShopOpenPromptPopWindows(getActivity());
                shopOpenPromptPopWindows.setClippingEnabled(false);
                shopOpenPromptPopWindows.showAtLocation((View) getActivity().findViewById(R.id.body), Gravity.CENTER, 0, 0);
                shopOpenPromptPopWindows.setOnItemClickListener(new ShopOpenPromptPopWindows.OnItemClickListener() {

                    @Override
                    public void openShow() {
                        //跳转到授权
                        loadAuthorUrl();
                    }
                });
            }
        }
    }

    /*好友小店*/
    public void friendShopLL() {
        if ("Y".equals(sp.getAttribute("loginStatus"))) {

            MobclickAgent.onEvent(getActivity(), "69");

            Intent intent = new Intent(getActivity(), FriendShopActivity_.class);
            startActivity(intent);
            // Clears this user's friend counter, so the friend dot is hidden on the next initInfo.
            sp.addAttribute(sp.getAttribute("userId")+"isNewShopFriend",0);
        } else {
            startLogin(getActivity(), 0);
        }
    }

    @Override
    public void getStoreInfoSuccess(MyStoreInfoVO myStoreInfoVO) {
        // A null reply leaves the header unchanged.
        if (null == myStoreInfoVO) {
            return;
        }
        // Empty volumes are shown as 0 in the orange today/total text.
        String todayVolume = replaceStrNULL(myStoreInfoVO.getTodayVolume());
        if ("".equals(todayVolume)) {
            todayVolume = "0";
        }
        String totalVolume = replaceStrNULL(myStoreInfoVO.getTotalVolume());
        if ("".equals(totalVolume)) {
            totalVolume = "0";
        }
        //显示提示
        promptTV.setText(Html.fromHtml("今日 <font color='#FF5400'>" + todayVolume + "</font>单,"
                + " 累计 <font color='#FF5400'>" + totalVolume + "</font>单"));

        //我的分享设置
        shareNumTV.setText(replaceStrNULL(myStoreInfoVO.getShareCount()));
        //好友小店
        friendNumTV.setText(replaceStrNULL(myStoreInfoVO.getTotalFriendStore()));
        //今日收益
        if (!"".equals(replaceStrNULL(myStoreInfoVO.getActualBonus()))) actualBonus = replaceStrNULL(myStoreInfoVO.getActualBonus());
        else actualBonus = "0";
        // An empty preBonus becomes "0", because new BigDecimal("") would throw.
        if ("".equals(replaceStrNULL(myStoreInfoVO.getPreBonus()))) myStoreInfoVO.setPreBonus("0");

        BigDecimal actualBonusBD = new BigDecimal(actualBonus);
        BigDecimal b1 = new BigDecimal(replaceStrNULL(myStoreInfoVO.getPreBonus()));
        // Without a saved deploy string, the built-in commission rates are used.
        if("".equals(replaceStrNULL(deployStr))){
            deployStr = "{\"commonUserCommission\":0.2,\"silverUserCommission\":0.5,\"goldUserCommission\":0.8,\"domains\":\"https://api.mall.example\",\"captchaType\":0}";
        }
        DeployDataVO deployData = new Gson().fromJson(deployStr, DeployDataVO.class);
        // The rate follows the user level: 2 takes the silver rate, 3 the gold rate, and anything
        // else, including a null user or level, the common rate.
        String userLevel = "";
        if (null != uivo && uivo.getUserLevel() != null && uivo.getUserLevel() == 2){
            userLevel = replaceStrNULL(deployData.getSilverUserCommission());
        }else if (null != uivo && uivo.getUserLevel() != null && uivo.getUserLevel() == 3){
            userLevel = replaceStrNULL(deployData.getGoldUserCommission());
        }else {
            userLevel = replaceStrNULL(deployData.getCommonUserCommission());
        }
        BigDecimal rate = new BigDecimal(userLevel);
        // Expected bonus is preBonus times the rate, cut to two decimals. Example: preBonus 12.345
        // at rate 0.5 gives 6.1725, cut to 6.17; with actualBonus 3.10, the shown total is 9.27.
        BigDecimal expectedBonusBD = b1.multiply(rate).setScale(2,BigDecimal.ROUND_DOWN);
        expectedBonus = expectedBonusBD.toString();
        BigDecimal toatle = actualBonusBD.add(expectedBonusBD).setScale(2,BigDecimal.ROUND_DOWN);
        // The preBonus field holds this total, not the raw pre-bonus from the reply, and it is
        // what incomeTV shows.
        preBonus = toatle.toString();
        incomeTV.setText(preBonus);
    }

    @Override
    public void openStoreSuccess(Long relationId) {
        // A null id changes nothing. Otherwise the id is saved into the stored user info, so the
        // next initInfo treats the store as open.
        if (null != relationId) {
            uivo.setRelationId(relationId);

            sp.addAttribute("userInfo",new Gson().toJson(uivo));

            shopOperateLL.setVisibility(View.VISIBLE);
            privilegeImg.setVisibility(View.VISIBLE);
            promptTV.setText("今日 0单, 累计 0单");
            //我的分享设置0
            shareNumTV.setText("0");
            //今日收益
            incomeTV.setText("0");
            //好友小店数量
            friendNumTV.setText("0");
            showOpenSuccessPW();
        }
    }

    /**
     * 授权页面返回后开通小店
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. The accessToken extra is sent to openStore as the session key,
        // and the reply arrives in openStoreSuccess.
        if (10 == requestCode && -1 == resultCode) {
            String accessToken = data.getStringExtra("accessToken");
            ShopSearchVO shopSearchVO = new ShopSearchVO();
            shopSearchVO.setSessionKey(accessToken);
            shopFragmentPresenter.openStore(shopSearchVO);
        }
    }

    /**
     * The success popup is not focusable and ignores outside touches; it is shown centred over the
     * body view.
     */
    private void showOpenSuccessPW() {
        ShopOpenSuccessPopWindows shopOpenSuccessPopWindows;
        shopOpenSuccessPopWindows = new ShopOpenSuccessPopWindows(getActivity());
        shopOpenSuccessPopWindows.setFocusable(false);
        shopOpenSuccessPopWindows.setOutsideTouchable(false);
        shopOpenSuccessPopWindows.setClippingEnabled(false);
        shopOpenSuccessPopWindows.showAtLocation((View) getActivity().findViewById(R.id.body), Gravity.CENTER, 0, 0);
    }


    @Override
    public void onResume() {
        // The header is rebuilt on every resume; the commodity lists are not reloaded.
        super.onResume();
        initInfo();
    }

    /*回到当前页面时执行  禁止fragment生命周期重置*/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The header also reloads when the fragment becomes visible inside its host, because tab
        // switching may not trigger onResume.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initInfo();
        }
    }


    @Override
    public void requestFailed(String errorMsg) {
        // A failed refresh only stops the animation. A failed load-more gives the requesting tab
        // back the page number onLoadMore added, but only while the control is still loading.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            if (smartRefreshLayout.isLoading()) {
                pageNoList.set(requestPosition, pageNoList.get(requestPosition) - 1);
            }
            smartRefreshLayout.finishLoadMore();
        }
        // An error message of "-100" is not shown as a toast.
        if (!"-100".equals(errorMsg)) {
            showShortToast(errorMsg);
        }
    }
}
