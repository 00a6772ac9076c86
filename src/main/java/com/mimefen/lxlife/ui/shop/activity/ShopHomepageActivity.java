/*
 * Shows one shop's header and a paged, sortable, filterable list of its commodities, either to the
 * shop owner or to a visitor. init reads the shop data and owner type from the launching intent.
 * initView then wires the refresh listener, header, adapter and sort bar, and fires autoRefresh.
 * Every refresh or load-more builds a query from the shared fields pageNo, desc and sortType plus
 * the source spinner, and hands it to the presenter. The presenter answers through the view
 * callbacks, which replace or extend commodityList, toggle the empty state and end the running
 * refresh or load-more animation.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.MyGridLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.BaseSpinner;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.presenter.shop.ShopHomepagePresenter;
import com.mimefen.lxlife.ui.base.popwindow.MessagePopWindows;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.adapter.CommodityAdapter;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopHomepageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺详情页
 */
public class ShopHomepageActivity extends NewBaseActivity implements ShopHomepageView {

    public ImageButton leftBack;// 顶部左部标题
    public TextView collectShopTV;
    public TextView deliveryTV; // 发货管理
    public TextView userName;
    public TextView addCommodityTV;
    public CircleImageView userImg;
    public ImageView privilegeImg;// 特权图标
    public ImageView closeImg;
    public ImageView noDataImg;// 无数据图片
    public LinearLayout sortHeadLL;
    public LinearLayout guideLL;
    public LinearLayout noDataLL;
    public SmartRefreshLayout smartRefreshLayout;
    public RecyclerView commodityRV;
    //  查询入参
    public String ownerType = "1";
    /**
     * Page index sent with each query, starting at 1. onRefresh resets it to 1 and onLoadMore
     * increments it. requestFailed steps it back after a failed load-more, so the next attempt
     * asks for the same page again.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Sort direction sent with each query. initSortLL sets it to false only on the first click of
     * a sort column, and back to true on the second and third clicks.
     */
    public boolean desc = true;
    /**
     * Source key last applied from sourceTypeSP. The spinner listener compares against it, so
     * choosing the same source again does not reload.
     */
    public String platfrom = "";
    /**
     * Active sort column: 1 growth, 2 coupon price, 3 price, 4 sales, each set by its click
     * handler. initSortLL puts it back to 0 on the third click of a column, and searchCommodity
     * sends 4 as 1.
     */
    public int sortType = 0;// 为默认
    /**
     * Tells the presenter callbacks which kind of request is pending. From onRefresh, the list is
     * replaced and the refresh animation ends; from onLoadMore, results are appended and the
     * load-more animation ends.
     */
    public boolean isRefresh = false;
    public String layoutType = "0"; // 0:两列布局，1:一列布局
    public CommodityAdapter serachAdapter;
    public ShopHomepagePresenter shopHomepagePresenter;
    public ShopDataVO sdvo;//店铺信息
    //更换布局按钮
    public ImageView changeLayoutImg;
    //商品排序等
    public LinearLayout changeLayoutLL, growthLL, couponLL, priceSortLL, saleSortLL;
    public Spinner sourceTypeSP;//来源 筛选类型
    public BaseSpinner bs;
    /**
     * Backing list handed to the adapter. selectCommoditySuccess clears it on refresh and appends
     * to it, and deleteSuccess removes rows by position.
     */
    public List<CommodityDataVO> commodityList = new ArrayList<>();
    public SharedPreferencesUtil sp;

    /**
     * Runs once the views are bound. ownerType is normalized before initView because
     * initSerachAdapter passes it to the adapter. Any value other than "2", including a missing
     * extra, becomes "1", which shows delivery instead of collect. The guide overlay appears only
     * when the "isFirst" extra is true; the status bar colour then matches it until closeImg
     * restores white.
     */
    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        sp = new SharedPreferencesUtil(this);
        shopHomepagePresenter = new ShopHomepagePresenter(this, handler, this);
        bs = new BaseSpinner(this);
        // initInfo, collectShopTV and searchCommodity all dereference this "ShopDataVO" extra, so
        // callers must supply it.
        sdvo = (ShopDataVO) getIntent().getSerializableExtra("ShopDataVO");
        ownerType = getIntent().getStringExtra("ownerType");
        boolean isFirstShow = getIntent().getBooleanExtra("isFirst", false);
        if ("2".equals(replaceStrNULL(ownerType))) {
            ownerType = "2";
            collectShopTV.setVisibility(View.VISIBLE);
            deliveryTV.setVisibility(View.GONE);
        } else {//店长的
            ownerType = "1";
            collectShopTV.setVisibility(View.GONE);
            deliveryTV.setVisibility(View.VISIBLE);
        }
        initView();
        if (isFirstShow) {
            guideLL.setVisibility(View.VISIBLE);
            setStatusBarFullTransparent(R.color.detection_bg);
        }
    }

    /**
     * The order is required. The listener and the sort header with its spinner must exist before
     * autoRefresh, because the refresh reaches searchCommodity through onRefresh, and
     * searchCommodity reads the spinner key.
     */
    private void initView() {
        smartRefreshLayout.setEnableRefresh(true);//是否启用列表惯性滑动到底部时自动加载更多
        smartRefreshLayout.setEnableAutoLoadMore(true);//设置是否启用上拉加载功能
        //设置上拉加载与下拉刷新事件监听
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page and marks the request as a load-more, so the result is
                // appended.
                pageNo++;
                isRefresh = false;
                searchCommodity();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is re-enabled here because selectCommoditySuccess and deleteSuccess
                // switch it off at the last page or when the list empties.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                searchCommodity();
            }
        });
        initInfo();
        initSerachAdapter();
        initSortHeadView();
        smartRefreshLayout.autoRefresh();
    }

    private void initInfo() {
        //设置头像
        Glide.with(this)
                .load(replaceStrNULL(sdvo.getHeadPortrait()))
                .placeholder(R.drawable.userimg_default_bg)
                .into(userImg);
        userName.setText(sdvo.getUserName());
        // Levels 2 and 3 get their own badge; a null or any other level falls back to privilege_1.
        if (sdvo.getUserLevel() != null && 2 == sdvo.getUserLevel()) {
            privilegeImg.setBackgroundResource(R.drawable.privilege_2);
        } else if (sdvo.getUserLevel() != null && 3 == sdvo.getUserLevel()) {
            privilegeImg.setBackgroundResource(R.drawable.privilege_3);
        } else {
            privilegeImg.setBackgroundResource(R.drawable.privilege_1);
        }
    }


    /**
     * Creates the adapter on the first call and otherwise only refreshes it. Either way the list
     * starts as a two-column grid with adapter type 0, which matches the "0" state that
     * changeLayoutImg toggles.
     */
    private void initSerachAdapter() {
        if (serachAdapter == null) {
            serachAdapter = new CommodityAdapter(this, commodityList);
            //设置 Adapter 不刷新
            serachAdapter.setHasStableIds(true);
        } else {
            serachAdapter.notifyDataSetChanged(commodityList);
        }
        commodityRV.setHasFixedSize(true);
        serachAdapter.setType(0);
        serachAdapter.isShopOwner(ownerType);
        commodityRV.setLayoutManager(new MyGridLayoutManager(this, 2));
        commodityRV.setNestedScrollingEnabled(false);//禁止滑动
        commodityRV.setAdapter(serachAdapter);
        // 缓存20个，Adapter数据有变化依然可以使用缓存，不需要重新创建ViewHolder
        commodityRV.setItemViewCacheSize(20);
        commodityRV.setDrawingCacheEnabled(true);
        commodityRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        serachAdapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
            @Override
            public void delete(CommodityDataVO cdvo, int position) {
                MessagePopWindows messagePopWin = new MessagePopWindows(ShopHomepageActivity.this, "确认删除商品", "删除", "取消", null);
                messagePopWin.setClippingEnabled(false);
                View parent = ShopHomepageActivity.this.findViewById(R.id.body);
                messagePopWin.showAtLocation(parent, Gravity.CENTER, 0, 0);
                messagePopWin.setOnItemClickListener(new MessagePopWindows.OnItemClickListener() {
                    @Override
                    public void left() {
                        ShopSearchVO svo = new ShopSearchVO();
                        svo.setPcode(replaceStrNULL(cdvo.getPcode()));
                        // The row position travels through the presenter to deleteSuccess, which
                        // removes that row. right() does nothing here.
                        shopHomepagePresenter.deleteStoreGoods(svo, position);
                    }

                    @Override
                    public void right() {

                    }
                });
            }

            @Override
            public void detail(CommodityDataVO cdvo) {
                //跳转详情页面
                Intent intent = new Intent(ShopHomepageActivity.this, NewCommodityDetailActivity_.class);
                intent.putExtra("CommodityDataVO", cdvo);
                // Only the owner's view (ownerType "1") adds ShareType "shop". Request code 1 lets
                // onActivityResult reload the list when the detail screen returns RESULT_OK.
                if ("1".equals(ownerType)) {
                    intent.putExtra("ShareType", "shop");
                }
                ShopHomepageActivity.this.startActivityForResult(intent, 1);
            }
        });
        closeInput();
    }

    private void initSortHeadView() {
        changeLayoutLL = sortHeadLL.findViewById(R.id.changeLayoutLL);
        growthLL = sortHeadLL.findViewById(R.id.growthLL);
        couponLL = sortHeadLL.findViewById(R.id.couponLL);
        priceSortLL = sortHeadLL.findViewById(R.id.priceSortLL);
        saleSortLL = sortHeadLL.findViewById(R.id.saleSortLL);
        sourceTypeSP = sortHeadLL.findViewById(R.id.sourceTypeSP);
        changeLayoutImg = sortHeadLL.findViewById(R.id.changeLayoutImg);
        bs.initSprinnerByKey(sourceTypeSP, R.array.shopSourceTypeValue, R.array.shopSourceTypeCode, "");
        sourceTypeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Reloads only when the selected key differs from platfrom. The new key reaches
                // the query through searchCommodity, which reads the spinner directly.
                if (!platfrom.equals(bs.getSpinnerKey(sourceTypeSP))) {
                    platfrom = bs.getSpinnerKey(sourceTypeSP);
                    smartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    //更换布局按钮
    public void changeLayoutImg() {
        //布局类型0:2列布局，1:一列布局
        if ("0".equals(commodityRV.getTag().toString())) {
            // The RecyclerView's tag holds the layout state: "0" is the grid, "1" a single column.
            // Each toggle swaps the layout manager, the adapter type and the button icon, and the
            // icon shows the layout the next tap switches to.
            commodityRV.setTag("1");
            serachAdapter.setType(1);
            changeLayoutImg.setBackgroundResource(R.drawable.grid_layout);
            commodityRV.setLayoutManager(new LinearLayoutManager(this));
            serachAdapter.notifyDataSetChanged(commodityList);
        } else {
            commodityRV.setTag("0");
            serachAdapter.setType(0);
            changeLayoutImg.setBackgroundResource(R.drawable.linear_layout);
            commodityRV.setLayoutManager(new MyGridLayoutManager(this, 2));
            serachAdapter.notifyDataSetChanged(commodityList);
        }
    }
    //成长值排序

    public void growthLL() {
        // Each sort handler sets sortType first and then lets initSortLL cycle the clicked column;
        // initSortLL may reset sortType to 0.
        sortType = 1;
        initSortLL(growthLL);
    }

    //劵后价排序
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


    //将排序方式重制回初始状态
    private void resetSortLL(LinearLayout layout) {
        // Every column tag goes back to "0" except the clicked one, whose saved tag is restored.
        // The clicked column therefore continues its own cycle, while any other column restarts
        // from the beginning. All labels and arrows return to the neutral look.
        String tag = replaceStrNULL(layout.getTag().toString());
        growthLL.setTag("0");
        couponLL.setTag("0");
        priceSortLL.setTag("0");
        saleSortLL.setTag("0");
        layout.setTag(tag);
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
     * Each click moves a column's tag from "0" to "1" to "2" and back to "0". That means ascending
     * (desc false), then descending (desc true), then off (sortType 0, desc true), and every click
     * ends with a refresh. Clicking price three times sends sortType 3 ascending, then 3
     * descending, then 0. Clicking coupon after one price click starts coupon at ascending,
     * because resetSortLL set its tag to "0".
     */
    private void initSortLL(LinearLayout layout) {
        resetSortLL(layout);
        if ("0".equals(layout.getTag())) {
            desc = false;
            layout.setTag("1");
            //设置升序标志
            ((ImageView) layout.getChildAt(1)).setBackgroundResource(R.drawable.sort_up);
            ((TextView) layout.getChildAt(0)).setTextColor(getResources().getColor(R.color.level_color_2));
        } else if ("1".equals(layout.getTag())) {
            desc = true;
            layout.setTag("2");
            ((ImageView) layout.getChildAt(1)).setBackgroundResource(R.drawable.sort_down);
            ((TextView) layout.getChildAt(0)).setTextColor(getResources().getColor(R.color.level_color_2));
        } else if ("2".equals(layout.getTag())) {
            desc = true;
            sortType = 0;
            layout.setTag("0");
            ((ImageView) layout.getChildAt(1)).setBackgroundResource(R.drawable.sort_pre);
            ((TextView) layout.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_black));
        }
        smartRefreshLayout.autoRefresh();
    }

    public void collectShopTV() {
        ShopSearchVO svo = new ShopSearchVO();
        // Favours this shop through the presenter; addFavorSuccess shows the confirmation toast.
        svo.setStoreId(sdvo.getId());
        shopHomepagePresenter.addFavorStore(svo);
    }

    /**
     * Uses request code 1, like addCommodityTV and the detail screen, so a RESULT_OK return
     * reloads the list.
     */
    public void deliveryTV(){startActivityForResult(new Intent(this, ShopDeliveryActivity_.class), 1);}

    //    添加商品
    public void addCommodityTV() {
        startActivityForResult(new Intent(this, ShopDeliveryActivity_.class), 1);
    }

    //查询商品信息
    private void searchCommodity() {

        // Builds the query from the current page, direction, sort column and selected source. The
        // store id is set only when the shop data has one.
        ShopSearchVO svo = new ShopSearchVO();
        svo.setDesc(desc);
        svo.setPlatform(bs.getSpinnerKey(sourceTypeSP));
        // Sales sorting (4) is sent as sort type 1. Every other value, including 0 for the default
        // order, is sent unchanged.
        if (4 == sortType) {
            svo.setSortType(1);
        } else {
            svo.setSortType(sortType);
        }
        svo.setPageNO(pageNo);
        svo.setPageSize(pageSize);
        if (null != sdvo.getId()) {
            svo.setStoreId(sdvo.getId());
        }
        shopHomepagePresenter.searchCommodity(svo);

    }

    //关闭引导页面
    public void closeImg() {
        // Undoes the guide-mode status bar colour that init set, along with hiding the overlay.
        setStatusBarFullTransparent(R.color.white);
        guideLL.setVisibility(View.GONE);
    }

    public void leftBack() {
        finish();
    }

    public void guideLL() {

    }

    @Override
    public void addFavorSuccess() {
        showShortToast("店铺收藏成功");
    }

    /**
     * Ends the animation that matches isRefresh and disables load-more on the last page. It then
     * either shows the records or, for an empty refresh, the empty state. For example, current 3
     * of pages 3 disables load-more, and an empty load-more page leaves the list unchanged.
     */
    @Override
    public void selectCommoditySuccess(CommodityListVO cvo) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        if (cvo.getCurrent().equals(cvo.getPages()) || 1 == cvo.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        if (cvo.getRecords() != null && cvo.getRecords().size() > 0) {
            noDataLL.setVisibility(View.GONE);
            commodityRV.setVisibility(View.VISIBLE);
            if (isRefresh) {
                commodityList.clear();
            }
            List<CommodityDataVO> sList = cvo.getRecords();
            commodityList.addAll(sList);
            serachAdapter.notifyDataSetChanged(commodityList);
        } else if (isRefresh) {
            noDataLL.setVisibility(View.VISIBLE);
            commodityRV.setVisibility(View.GONE);
            // A visitor's empty state hides the second and third children of noDataLL and shows
            // shop_no_data2; the owner keeps them, with shop_no_data.
            if ("2".equals(ownerType)) {
                noDataLL.getChildAt(1).setVisibility(View.GONE);
                noDataLL.getChildAt(2).setVisibility(View.GONE);
                noDataImg.setBackgroundResource(R.drawable.shop_no_data2);
            } else {
                noDataImg.setBackgroundResource(R.drawable.shop_no_data);
            }
        }
    }

    @Override
    public void deleteSuccess(int position) {
        // Positions at or past the end of the list are ignored.
        if (position >= commodityList.size()) {
            return;
        }
        commodityList.remove(position);
        serachAdapter.notifyItemRemoved(position);
        // Rows after the removed one are rebound with their shifted positions. With 5 rows and
        // position 2 removed, this rebinds 2 rows starting at 2 in the new 4-row list.
        serachAdapter.notifyItemRangeChanged(position, commodityList.size() - position);
        if (commodityList.size() == 0) {
            noDataLL.setVisibility(View.VISIBLE);
            commodityRV.setVisibility(View.GONE);
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * The page counter is stepped back only while a load-more is still running. So pageNo 3
     * returns to 2, and the next load-more asks for page 3 again.
     */
    @Override
    public void requestFailed(String message) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            if (smartRefreshLayout.isLoading()) {
                pageNo--;
            }
            smartRefreshLayout.finishLoadMore();
        }
        showShortToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail, delivery and add-commodity screens all use request code 1. Any of them
        // returning RESULT_OK reloads the list from page 1 through onRefresh.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            smartRefreshLayout.autoRefresh();
        }
    }
}
