/*
 * Shows a paged, pull-to-refresh grid of commodities in one of two modes chosen by the "type"
 * intent extra, and routes item taps to a detail screen or to sharing. init() reads the mode,
 * creates the presenter, sizes the header image and wires the refresh layout. Its refresh and
 * load-more callbacks set pageNo and isRefresh before selectCommodity asks the presenter for a
 * page. The presenter answers through getListSuccess or requestFailed, which read that same state
 * to merge results into commodityList. Sharing needs a login and a relation id; without the id an
 * authorization page opens, and openStoreSuccess saves the returned id to preferences.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.view.CommonUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 网红热卖区 , 今日榜单
 */
public class HotSaleActivity extends NewBaseActivity implements NavigationCommodityView {

    /**
     * Mode flag read from the intent; it picks the title, header image, grid span count and the
     * type sent with each request.
     */
    public int type = 1; // 1 网红热卖区  其他 今日榜单

    public ImageButton leftBack;           // 返回按钮

    public TextView titleTV;               // 标题

    public ImageView topImg;

    public SmartRefreshLayout smartRefreshLayout;

    public RecyclerView commodityRV;
    
    public ImageView noDataImg;

    public LinearLayout endLL;

    /**
     * One-based page cursor: refresh resets it to 1, load-more advances it before the request, and
     * a failed load-more rolls it back.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Tells the response handlers whether to finish a refresh and replace the list, or finish a
     * load-more and append.
     */
    public boolean isRefresh = false;

    /**
     * The same list instance is handed to the adapter, so it is changed in place rather than
     * replaced.
     */
    public List<CommodityDataVO> commodityList = new ArrayList<>();
    public ShopCommodityAdapter shopCommodityAdapter;  // 商品 RecyclerView 的适配器

    public SharedPreferencesUtil sp;
    public NavigationCommodityPresenter navigationCommodityPresenter;

    /**
     * User info parsed from the "userInfo" preference; checkOpenShop re-reads it before use and
     * openStoreSuccess writes it back.
     */
    public UserInfoVO uivo;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);

        type = getIntent().getIntExtra("type" , 1);

        sp = new SharedPreferencesUtil(this);

        // Created before initView, because autoRefresh there leads to selectCommodity, which uses
        // the presenter.
        navigationCommodityPresenter = new NavigationCommodityPresenter(this, handler, this);

        uivo = new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);

        initTopImgHight();
        initView();
        initAdapter();
    }

    /* --------  设置头部背景图  --------- */
    private void initTopImgHight() {
        // Width is the screen width minus 30dp rounded to pixels, and height is 0.232 of that; at
        // density 3 on a 1080px screen, 30*3+0.5 truncates to 90, giving 990 by 229.
        float density = getResources().getDisplayMetrics().density;
        // The cast requires topImg to sit directly inside a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topImg.getLayoutParams();
        lp.width = getScreenWidth() - (int) (30 * density + 0.5f);
        lp.height = (int) (0.232 * lp.width);
        topImg.setLayoutParams(lp);

        if (1 == type){
            titleTV.setText("网红热卖区");
            topImg.setBackgroundResource(R.drawable.hot_sale_top_img);
        }else {
            titleTV.setText("今日榜单");
            topImg.setBackgroundResource(R.drawable.today_top_list_top_img);
        }
    }

    private void initView() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                isRefresh = false;
                selectCommodity();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefreshLayout.setEnableLoadMore(true);
                pageNo = 1;
                isRefresh = true;
                selectCommodity();
            }
        });
        // Load-more stays off until the first refresh callback turns it on, so a page 2 request
        // cannot come before page 1.
        smartRefreshLayout.setEnableLoadMore(false);
        // Starts the first load through onRefresh, which sets pageNo to 1 and isRefresh to true.
        smartRefreshLayout.autoRefresh();
    }

    private void initAdapter(){
        int spanCount;
        // Hot-sale mode uses 4 columns and any other mode uses 3.
        if (1 == type){
            spanCount = 4;
        }else {
            spanCount = 3;
        }
        
        // The adapter is created once; a repeat call only tells it to redraw from commodityList.
        if (null == shopCommodityAdapter) shopCommodityAdapter = new ShopCommodityAdapter(this, commodityList , spanCount);
        else shopCommodityAdapter.notifyDataSetChanged(commodityList);

        commodityRV.setHasFixedSize(true); // 设置 RecyclerView 的 Item 大小固定的，不需要每次重新测量 Item 大小
        CommonUtils.initRecyclerView(this, commodityRV);
        commodityRV.setNestedScrollingEnabled(false); // 禁用嵌套滑动，这样内容滚动就变得流畅
        commodityRV.setAdapter(shopCommodityAdapter); // 添加RecyclerView适配器
        //设置view的缓存个数
        commodityRV.setItemViewCacheSize(20);
        //开启绘图缓存
        commodityRV.setDrawingCacheEnabled(true);
        commodityRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        shopCommodityAdapter.setOnItemClickListener(new ShopCommodityAdapter.OnItemClickListener() {
            @Override
            public void detail(CommodityDataVO cdvo, int i) {

                if (1 == i ){ // 1 跳转到详情   其他 跳转到分享界面
                    Intent intent = new Intent(HotSaleActivity.this , NewCommodityDetailActivity_.class);
                    intent.putExtra("CommodityDataVO",cdvo);
                    startActivity(intent);
                }else {
                    checkOpenShop(cdvo);
                }

            }
        });
    }

    public void leftBack() {
        finish();
    }


    private void checkOpenShop(CommodityDataVO cdvo){
        // Any loginStatus other than "Y", including a missing one, sends the user to login and
        // nothing else happens.
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(HotSaleActivity.this, 0);
            return;
        }

        // Re-read from preferences because openStoreSuccess may have stored a relation id since
        // init().
        uivo = new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
        // A non-null relation id means the shop is already linked, so the share screen opens
        // directly with an empty image list.
        if (null != uivo.getRelationId()) {
            Intent intent = new Intent(HotSaleActivity.this, ShopCommodityShareActivity_.class);
            intent.putExtra("CommodityDataVO", cdvo);
            intent.putStringArrayListExtra("imageList" , new ArrayList<String>());
            startActivity(intent);
        } else {
            // 开店提示
            CommoditySharePopWindows popWindows = new CommoditySharePopWindows(this);
            popWindows.setClippingEnabled(false); // 指出弹窗是否扩展至PopupWindow限制区域
            popWindows.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);  // 第一个参数一般是父布局，决定依附于哪个父布局，显示在屏幕的位置，也就是alertDialog的位置，（Gravity:0是默认位置）；第二个第三个就是xy方向的偏移量
            // Direct share opens the plain share screen; opening a shop starts the authorization
            // flow, whose result arrives in onActivityResult.
            popWindows.setOnItemClickListener(new CommoditySharePopWindows.OnItemClickListener() {
                @Override
                public void directShare() {
                    shareImg(cdvo);
                }

                @Override
                public void openShow() {
                    loadAuthorUrl();
                }
            });
        }
    }

    private void shareImg(CommodityDataVO cdvo) {
        // Repeats the login check, so a logout between the popup opening and the tap still leads
        // to login.
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(HotSaleActivity.this, 0);
            return;
        }

        Intent intent = new Intent(HotSaleActivity.this , CommodityShareActivity_.class);
        intent.putExtra("CommodityDataVO",cdvo);
        startActivity(intent);
    }

    /* --------  请求商品列表  --------- */
    private void selectCommodity(){
        // Hot-sale mode requests type 3 and any other mode type 2; pageNo and pageSize come from
        // the fields the refresh callbacks set.
        ShopSearchVO ssvo = new ShopSearchVO();
        ssvo.setPageNO(pageNo);
        ssvo.setPageSize(pageSize);
        if (1 == type)ssvo.setType(3);
        else ssvo.setType(2);
        navigationCommodityPresenter.getGoodsList(ssvo);
    }

    /* --------  商品列表返回成功  --------- */
    @Override
    public void getListSuccess(CommodityListVO cvo) {
        // 如果在下拉刷新 则结束刷新，否则结束加载更多
        if (isRefresh) smartRefreshLayout.finishRefresh();
        else smartRefreshLayout.finishLoadMore();

        // By this point the refresh or load-more has been finished, so the spinner stops whatever
        // the data. The response counts as the last page when current equals pages, or pages is 1
        // or 0; e.g. pages 3 with current 3 turns load-more off and shows the end footer, while
        // current 2 hides the footer.
        if (cvo.getCurrent().equals(cvo.getPages()) || 1 == cvo.getPages() || 0 == cvo.getPages()){
            smartRefreshLayout.setEnableLoadMore(false);
            endLL.setVisibility(View.VISIBLE);
        }else {
            endLL.setVisibility(View.GONE);
        }

        if (null != cvo.getRecords() && cvo.getRecords().size() > 0 ){
            noDataImg.setVisibility(View.GONE);
            commodityRV.setVisibility(View.VISIBLE);

            // 如果是下拉刷新  先将之前存储的数据全部清除掉
            if (isRefresh)commodityList.clear();

            // On refresh the list was cleared just above, so page 1 replaces the old items; on
            // load-more the page is appended after them.
            List<CommodityDataVO> dataList = cvo.getRecords();
            commodityList.addAll(dataList);
            shopCommodityAdapter.notifyDataSetChanged(commodityList);
        }else{

            // An empty refresh shows the no-data image in place of the list; an empty load-more
            // keeps the items already shown.
            if (isRefresh){
                noDataImg.setVisibility(View.VISIBLE);
                commodityRV.setVisibility(View.GONE);
                endLL.setVisibility(View.GONE);
            }

            // Any empty page stops further load-more, even if the page count said more pages
            // remained.
            smartRefreshLayout.setEnableLoadMore(false);
        }

    }

    @Override
    public void requestFailed(String msg) {
        // 如果在下拉刷新 则结束刷新，否则结束加载更多
        if (isRefresh)smartRefreshLayout.finishRefresh();
        else {
            // Only a load-more still in progress rolls back pageNo, so the next attempt asks for
            // the same page; e.g. a failed page 3 resets to 2 and the next load-more requests 3
            // again.
            if (smartRefreshLayout.isLoading()) pageNo--;
            smartRefreshLayout.finishLoadMore();
        }
    }

    /* -------- 授权 -------- */
    private void loadAuthorUrl(){
        // Opens the authorization page in the web view screen under request code 10, which
        // onActivityResult matches.
        Intent intent = new Intent(HotSaleActivity.this , WebViewCommenActivity_.class);
        intent.putExtra("h5Title" , "");
        intent.putExtra("h5Url" , "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&view=wap&redirect_uri=https://api.app.example/happyBuy/relationBanding");
        intent.putExtra("h5Show" , "Y");
        startActivityForResult(intent , 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Only a successful result for code 10 is handled; the returned accessToken is sent as
            // the session key to open the store.
            if (10 == requestCode && RESULT_OK == resultCode){
                String accessToken = data.getStringExtra("accessToken");
                ShopSearchVO ssvo = new ShopSearchVO();
                ssvo.setSessionKey(accessToken);
                navigationCommodityPresenter.openStore(ssvo);
            }
    }

    /* ------------------------------- 授权 start -------------------------------- */
    @Override
    public void openStoreSuccess(Long shopKeeperId) {
        // A null id changes nothing; otherwise the id goes into the cached user info, which is
        // saved back as JSON so the next checkOpenShop finds it.
        if (null != shopKeeperId){
            uivo.setRelationId(shopKeeperId);
            sp.addAttribute("userInfo" , new Gson().toJson(uivo));
        }

    }
    /* ------------------------------- 授权 end -------------------------------- */
}
