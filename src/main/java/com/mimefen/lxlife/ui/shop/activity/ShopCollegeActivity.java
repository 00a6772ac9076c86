/*
 * Shows a paged list of shop courses under four category tabs, with pull-to-refresh and load-more.
 * Tapping a tab sets cid, restyles the tabs and starts an automatic refresh. Refresh and load-more
 * build a ShopSearchVO from cid, pageNo and pageSize and send it through the presenter, which
 * answers through selectSuccess or requestFailed. isRefresh records which kind of request is in
 * flight, so the reply finishes the right indicator and either replaces or extends the list.
 * Tapping a course opens its URL in a web view titled after the current tab.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.presenter.shop.ShopCollegePresenter;
import com.mimefen.lxlife.ui.mine.activity.CustomerServiceActivity_;
import com.mimefen.lxlife.ui.shop.adapter.ShopCollegeAdapter;
import com.mimefen.lxlife.ui.shop.vo.ShopCollegeDataVO;
import com.mimefen.lxlife.ui.shop.vo.ShopCollegeListVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopCollegeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：店铺课堂
 */

public class ShopCollegeActivity extends NewBaseActivity implements ShopCollegeView {

    public ImageButton leftBack;

    public ImageView topImg;

    public ImageView shopCustomerImg;

    public LinearLayout contentLL1;
    public LinearLayout contentLL2;
    public LinearLayout contentLL3;
    public LinearLayout contentLL4;

    public LinearLayout endLL;

    public SmartRefreshLayout smartRefreshLayout;

    public RecyclerView contentRV;



    public ShopCollegePresenter shopCollegePresenter;
    /**
     * 1-based page sent with the next request; onLoadMore increments it before sending, and a
     * failed load-more decrements it again.
     */
    public int pageNo=1;
    public int pageSize=20;
    public ShopCollegeAdapter shopCollegeAdapter;
    /**
     * True for a refresh, false for load-more; it is read when the reply arrives.
     */
    public boolean isRefresh=false;
    /**
     * Backing list handed to the adapter; a refresh clears it, a load-more appends to it, and the
     * adapter is notified after either change.
     */
    public List<ShopCollegeDataVO> contentList=new ArrayList<>();
    /**
     * Catalog id of the selected tab, 1 to 4; it goes into every search and chooses the web view
     * title.
     */
    public int cid=1;
    public String rightClickType="";

    /**
     * Runs once the views are bound. The presenter is created before initView because initView
     * selects the first tab and starts a refresh whose handler sends a request through the
     * presenter.
     */
    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.gray_background_color);//设置全透明
        shopCollegePresenter = new ShopCollegePresenter(this, handler, this);
        rightClickType=getIntent().getStringExtra("rightClickType");
        initView();
        initAdapter();
        saveDotInfo(this, "TJ", 1404);
    }


    public void leftBack() {
        finish();
    }

    public void shopCustomerImg() {
        // When replaceStrNULL gives an empty string for the launch extra, the icon opens customer
        // service; otherwise it just closes this screen.
        if("".equals(replaceStrNULL(rightClickType)))
        {
            Intent intent = new Intent(this, CustomerServiceActivity_.class);
            intent.putExtra("rightClickType","Y");
            startActivity(intent);
        }else{
            finish();
        }
    }

    /**
     * Each tab handler sets cid before initContentLL, because the refresh started there reads cid
     * when it builds the request.
     */
    public void contentLL1() {
        cid=1;
        initContentLL(contentLL1);
    }

    public void contentLL2() {
        cid=2;
        initContentLL(contentLL2);
    }

    public void contentLL3() {
        cid=3;
        initContentLL(contentLL3);
    }

    public void contentLL4() {
        cid=4;
        initContentLL(contentLL4);
    }


    private void initView() {
        float density = getResources().getDisplayMetrics().density;// 屏幕密度（像素比例）：0.75/1.0/1.5/2.0
        LinearLayout.LayoutParams lp_topImg = (LinearLayout.LayoutParams) topImg.getLayoutParams();
        // The width is the screen width minus a 15dp margin on each side, converted to pixels and
        // rounded. The height is 0.296 of that width. Example: a 1080px screen at density 3.0
        // gives 1080 - (int)90.5 = 990 wide and (int)293.04 = 293 high.
        lp_topImg.width = getScreenWidth()-(int) (15 * 2 * density + 0.5f);
        lp_topImg.height = (int)(lp_topImg.width*0.296);
        topImg.setLayoutParams(lp_topImg);

        smartRefreshLayout.setEnableRefresh(true);//启用刷新
        smartRefreshLayout.setEnableAutoLoadMore(true);//启用自动加载
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh turns load-more back on, since selectSuccess turns it off at the last
                // page or after an empty load-more.
                smartRefreshLayout.setEnableLoadMore(true);
                pageNo = 1;
                isRefresh = true;
                selectContent();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo advances before the request; requestFailed restores it.
                pageNo++;
                isRefresh = false;
                selectContent();
            }
        });

        // Load-more starts off and is first turned on by onRefresh.
        smartRefreshLayout.setEnableLoadMore(false);

        // Selecting the first tab also starts the first refresh.
        contentLL1();
    }


    /**
     * Reads cid, pageNo and pageSize as they stand, so callers set pageNo and isRefresh before
     * calling it.
     */
    private void selectContent() {
        ShopSearchVO shopSearchVO = new ShopSearchVO();
        shopSearchVO.setCatalogId(cid);
        shopSearchVO.setPageNO(pageNo);
        shopSearchVO.setPageSize(pageSize);
        shopCollegePresenter.selectContent(shopSearchVO);
    }

    /**
     * Resets all four tabs to grey 13 text with their second child hidden, then gives ll the
     * highlight color, size 18 and a visible second child. Each tab layout needs a TextView as its
     * first child and some view as its second.
     */
    private void initContentLL(LinearLayout ll){
        ((TextView)contentLL1.getChildAt(0)).setTextColor(Color.parseColor("#9d9d9d"));
        ((TextView)contentLL1.getChildAt(0)).setTextSize(13);
        contentLL1.getChildAt(1).setVisibility(View.INVISIBLE);

        ((TextView)contentLL2.getChildAt(0)).setTextColor(Color.parseColor("#9d9d9d"));
        ((TextView)contentLL2.getChildAt(0)).setTextSize(13);
        contentLL2.getChildAt(1).setVisibility(View.INVISIBLE);

        ((TextView)contentLL3.getChildAt(0)).setTextColor(Color.parseColor("#9d9d9d"));
        ((TextView)contentLL3.getChildAt(0)).setTextSize(13);
        contentLL3.getChildAt(1).setVisibility(View.INVISIBLE);

        ((TextView)contentLL4.getChildAt(0)).setTextColor(Color.parseColor("#9d9d9d"));
        ((TextView)contentLL4.getChildAt(0)).setTextSize(13);
        contentLL4.getChildAt(1).setVisibility(View.INVISIBLE);


        ((TextView)ll.getChildAt(0)).setTextColor(Color.parseColor("#FFBA43"));
        ((TextView)ll.getChildAt(0)).setTextSize(18);
        ll.getChildAt(1).setVisibility(View.VISIBLE);


        // autoRefresh leads to onRefresh, which resets pageNo to 1 and reloads the list for the
        // new cid.
        smartRefreshLayout.autoRefresh();
    }


    private void initAdapter() {
        if (shopCollegeAdapter == null) {
            // The adapter is given contentList itself, and later changes to that list are followed
            // by notifyDataSetChanged calls.
            shopCollegeAdapter = new ShopCollegeAdapter(this, contentList);
            shopCollegeAdapter.setHasStableIds(true);
        } else {
            shopCollegeAdapter.notifyDataSetChanged(contentList);
        }
        contentRV.setHasFixedSize(true);
        contentRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contentRV.setNestedScrollingEnabled(false);
        contentRV.setAdapter(shopCollegeAdapter);
        contentRV.setDrawingCacheEnabled(true);
        contentRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

        shopCollegeAdapter.setOnItemClickListener(new ShopCollegeAdapter.OnItemClickListener() {
            @Override
            public void detail(ShopCollegeDataVO shopCollegeDataVO) {
                openH5(replaceStrNULL(shopCollegeDataVO.getUrl()),replaceStrNULL(shopCollegeDataVO.getTitle()));
            }
        });
    }


    /**
     * The page title comes from cid, not from the item, and stays empty for any cid outside 1 to
     * 4; the item's title goes in the "content" extra.
     */
    public void openH5(String url,String title) {
        String h5Title="";
        if(1==cid)
        {
            h5Title="萌新须知";
        }else if(2==cid){
            h5Title="初出茅庐";
        }else if(3==cid)
        {
           h5Title="牛刀小试";
        }else if(4==cid)
        {
            h5Title="身经百战";
        }
        Intent intent = new Intent(this, WebViewCommenActivity_.class);
        intent.putExtra("h5Title", h5Title);
        intent.putExtra("h5Url", url);
        intent.putExtra("h5Show", "Y");
        intent.putExtra("h5ShowShare", true);
        intent.putExtra("content",title);
        startActivity(intent);
    }



    @Override
    public void requestFailed(String code) {
        // Only a failed load-more rolls pageNo back, so the next load-more asks for the same page
        // again. For example, a failed request for page 3 sets pageNo back to 2, and the retry
        // sends 3.
        if(isRefresh)
        {
            smartRefreshLayout.finishRefresh();
        }else{
            smartRefreshLayout.finishLoadMore();
            pageNo--;
        }
        // The toast shows the server code itself, or the parsing message that the presenter passes
        // instead.
        showShortToast(code);
    }

    @Override
    public void selectSuccess(ShopCollegeListVO shopCollegeListVO) {
        if(isRefresh)
        {
            smartRefreshLayout.finishRefresh();
        }else{
            smartRefreshLayout.finishLoadMore();
        }

        // Example: current 2 of 2 pages turns load-more off and shows the end marker. Otherwise
        // the marker is hidden, but load-more is left as it was.
        if(shopCollegeListVO.getCurrent()>=shopCollegeListVO.getPages())
        {
            smartRefreshLayout.setEnableLoadMore(false);
            endLL.setVisibility(View.VISIBLE);
        }else{
            endLL.setVisibility(View.GONE);
        }
        // An empty refresh hides the end marker and empties the list, so another tab's items do
        // not stay under this one; an empty load-more stops further loading and keeps the list.
        if(shopCollegeListVO.getRecords()==null||shopCollegeListVO.getRecords().size()<=0)
        {
            if(isRefresh)
            {
                endLL.setVisibility(View.GONE);
                contentList.clear();
                shopCollegeAdapter.notifyDataSetChanged(contentList);
            }else{
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }else{
            List<ShopCollegeDataVO> current=shopCollegeListVO.getRecords();
            // A refresh replaces the list with the new page; a load-more adds the page after the
            // existing items.
            if (isRefresh) {
                contentList.clear();
            }
            contentList.addAll(current);
            shopCollegeAdapter.notifyDataSetChanged(contentList);
        }

    }


}
