/*
 * Shows the user's shop orders in two tabs, estimated and actual, along with bonus totals passed
 * in by the launching Intent, paged lists with pull-to-refresh and load-more, a back-to-top button
 * and a withdraw entry. init() runs once the views are bound: it reads the stored user, sets up
 * the adapter and presenter, fills in the totals and calls initView(), which ends by selecting the
 * estimated tab. Selecting a tab sets orderStatus and triggers autoRefresh. The refresh and
 * load-more callbacks set pageNo and isRefresh and call selectOrder(). The presenter answers
 * through selectSuccess or requestFailed, which read isRefresh to finish the right gesture and to
 * replace or append orderList.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import common.app.base.util.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.shop.ShopOrderPresenter;
import com.mimefen.lxlife.ui.base.popwindow.MessagePopWindows;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.mine.activity.VerifiedActivity_;
import com.mimefen.lxlife.ui.mine.activity.WthdrawActivity_;
import com.mimefen.lxlife.ui.shop.adapter.ShopOrderAdapter;
import com.mimefen.lxlife.ui.shop.vo.ShopOrderListVO;
import com.mimefen.lxlife.ui.shop.vo.ShopOrderVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopOrderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderActivity extends NewBaseActivity implements ShopOrderView {

    /**
     * The subclass's lookup fills these view fields before init() runs; until then they are null.
     */
    public ImageButton leftBack;
    public TextView withdrawTV, estimateBonus, actualBonus;
    public RecyclerView orderRV;
    public SmartRefreshLayout smartRefreshLayout;
    public ImageView slideTopImg, noDataImg;
    public LinearLayout endLL, bonusLL, estimateLL, actualLL;
    public NestedScrollView scrollView;
    public View estimateView, actualView;

    public SharedPreferencesUtil sp;
    public UserInfoVO uivo;

    public ShopOrderAdapter orderAdapter;

    public ShopOrderPresenter shopOrderPresenter;
    public int orderStatus = 12;//12：预估，3：实际

    /**
     * Tells the shared callbacks whether the pending request was a refresh, which replaces the
     * list from page 1, or a load-more, which appends.
     */
    public boolean isRefresh = false;
    public int pageNo = 1; //页码
    public int pageSize = 10;  //每页显示数量
    /**
     * The same list object is handed to ShopOrderAdapter, so it is cleared and appended in place
     * and never reassigned.
     */
    public List<ShopOrderVO> orderList = new ArrayList<>();

    @Override
    public void init() {
        sp = CommonUtils.initSharedPreferences(this, R.color.white, this);
        // Reads the cached user as JSON stored under the key userInfo; withdrawTV() later uses
        // uivo to check certification.
        uivo = new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
        initOrderAdapter();
        // Created before initView() because estimateLL() at the end of initView() starts a
        // refresh, and that refresh calls shopOrderPresenter.
        shopOrderPresenter = new ShopOrderPresenter(this, handler, this);
        String actualBonusFee = getIntent().getStringExtra("actualBonus");
        String refundPreFee = getIntent().getStringExtra("preBonus");
        String preBonusFee = getIntent().getStringExtra("expectedBonus");
        // An extra is null if the launcher left it out; each one goes through replaceStrNULL
        // before DataDictionary.getPrice formats it.
        actualBonus.setText(DataDictionary.getPrice(replaceStrNULL(actualBonusFee)));
        estimateBonus.setText(DataDictionary.getPrice(replaceStrNULL(preBonusFee)));
        initView();
    }

    private void initOrderAdapter() {
        // The adapter is created once over orderList; a later call only refreshes it and applies
        // the RecyclerView setup again.
        if (orderAdapter == null) {
            orderAdapter = new ShopOrderAdapter(this, orderList);
            orderAdapter.setHasStableIds(true);
        } else {
            orderAdapter.notifyDataSetChanged(orderList);
        }
        orderRV.setHasFixedSize(true);
        CommonUtils.setupRecyclerView(this, orderRV);
        // Nested scrolling is off so the enclosing NestedScrollView scrolls the list together with
        // the header.
        orderRV.setNestedScrollingEnabled(false);
        orderRV.setAdapter(orderAdapter);
        orderRV.setItemViewCacheSize(20);
        orderRV.setDrawingCacheEnabled(true);
        orderRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        orderAdapter.setOnItemClickListener(new ShopOrderAdapter.OnItemClickListener() {
            @Override
            public void detail(String url) {
                Intent intent = new Intent(ShopOrderActivity.this, NewCommodityDetailActivity_.class);
                intent.putExtra("numIid", url);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initView() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getLocalVisibleRect overwrites scrollBounds and returns true while any part of
                // bonusLL is on screen, so the back-to-top image appears only after the bonus
                // header has scrolled fully out of view.
                Rect scrollBounds = new Rect();
                scrollView.getHitRect(scrollBounds);
                if (bonusLL.getLocalVisibleRect(scrollBounds)) {
                    slideTopImg.setVisibility(View.GONE);
                } else {
                    slideTopImg.setVisibility(View.VISIBLE);
                }
            }
        });

        //智能下拉刷新控件
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for the next page with isRefresh false so the result is appended;
                // requestFailed undoes this increment.
                pageNo++;
                isRefresh = false;
                selectOrder();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A previous last-page result may have turned load-more off, so a refresh turns it
                // back on before asking for page 1.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                selectOrder();
            }
        });

        estimateLL();
    }

    /**
     * 查询订单
     */
    private void selectOrder() {
        // The query is built from shared fields, so the tab methods must set orderStatus before
        // the refresh they trigger.
        ShopSearchVO searchDTO = new ShopSearchVO();
        searchDTO.setPageNO(pageNo);
        searchDTO.setPageSize(pageSize);
        searchDTO.setOrderStatus(orderStatus);
        shopOrderPresenter.getShopOrder(searchDTO);
    }

    /**
     * 上拉快速回滚顶部
     */
    public void slideTopImg() {
        // Jumps the outer NestedScrollView to its top, which also brings the non-scrolling
        // RecyclerView back to its first rows.
        scrollView.fullScroll(NestedScrollView.FOCUS_UP);
    }

    /**
     * 提现
     */
    public void withdrawTV() {
        // getCertify() returns a Boolean and is null-checked before unboxing; only a true value
        // opens the withdraw screen, with request code 1.
        if (uivo.getCertify() != null && uivo.getCertify()) {
            CommonUtils.startActivityForResult(this, WthdrawActivity_.class, 1);
        } else {
            MessagePopWindows popWindows = new MessagePopWindows(this, "提现需进行实名认证", "取消", "去认证", "为了保障您的资金安全，\n提高到账速度，需要进行实名认证。");
            // Turning clipping off lets the popup extend past the screen edges; it is shown
            // centred over the view with id body.
            popWindows.setClippingEnabled(false);
            popWindows.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
            popWindows.setOnItemClickListener(new MessagePopWindows.OnItemClickListener() {
                @Override
                public void left() {
                    // Cancel closes this whole activity, not only the popup; confirm opens
                    // verification with request code 3.
                    finish();
                }

                @Override
                public void right() {
                    CommonUtils.startActivityForResult(ShopOrderActivity.this, VerifiedActivity_.class, 3);
                }
            });
        }
    }

    /**
     * 预估订单
     */
    public void estimateLL() {
        // The status is set before autoRefresh so the refresh's selectOrder() queries estimated
        // orders; the black text and visible indicator mark this tab as selected.
        orderStatus = 12;
        estimateView.setVisibility(View.VISIBLE);
        actualView.setVisibility(View.GONE);
        smartRefreshLayout.autoRefresh();
        ((TextView) estimateLL.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
        ((TextView) estimateLL.getChildAt(1)).setTextColor(Color.parseColor("#000000"));
        ((TextView) actualLL.getChildAt(0)).setTextColor(Color.parseColor("#919191"));
        ((TextView) actualLL.getChildAt(1)).setTextColor(Color.parseColor("#919191"));
        // Each tab has its own empty-state image, which selectSuccess shows when a refresh returns
        // no records.
        noDataImg.setBackgroundResource(R.drawable.no_shop_income1);
    }

    /**
     * 已完成订单
     */
    public void actualLL() {
        // Mirror of estimateLL(): it shows the actual tab's indicator and black text, greys the
        // other tab and sets the second empty-state image.
        orderStatus = 3;
        estimateView.setVisibility(View.GONE);
        actualView.setVisibility(View.VISIBLE);
        smartRefreshLayout.autoRefresh();
        ((TextView) estimateLL.getChildAt(0)).setTextColor(Color.parseColor("#919191"));
        ((TextView) estimateLL.getChildAt(1)).setTextColor(Color.parseColor("#919191"));
        ((TextView) actualLL.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
        ((TextView) actualLL.getChildAt(1)).setTextColor(Color.parseColor("#000000"));
        noDataImg.setBackgroundResource(R.drawable.no_shop_income2);
    }

    public void leftBack() {
        finish();
    }

    @Override
    public void selectSuccess(ShopOrderListVO data) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();//完成刷新
        } else {
            smartRefreshLayout.finishLoadMore();//完成加载
        }
        // Example: with pages 4 and current 4, load-more is turned off and the end marker shown;
        // with current 2 the marker stays hidden. A result with pages 0 and current 1 also counts
        // as the last page.
        if (data.getCurrent() >= data.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);
            endLL.setVisibility(View.VISIBLE);
        } else {
            endLL.setVisibility(View.GONE);
        }
        if (data.getRecords() != null && data.getRecords().size() > 0) {
            orderRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
            List<ShopOrderVO> voList = data.getRecords();
            // A refresh replaces the list and a load-more appends to it; the adapter is then
            // notified with the same list it already holds.
            if (isRefresh) {
                orderList.clear();
            }
            orderList.addAll(voList);
            orderAdapter.notifyDataSetChanged(orderList);
        } else {
            // An empty refresh hides the list and the end marker and shows the empty-state image,
            // but orderList keeps its items; an empty load-more only stops further load-more.
            if (isRefresh) {
                orderRV.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
                endLL.setVisibility(View.GONE);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void requestFailed(String error) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();//完成刷新
        } else {
            smartRefreshLayout.finishLoadMore();//完成加载
            // Rolls back the increment from onLoadMore so the next load-more asks for the same
            // page again: page 3 fails, pageNo returns to 2, and the next load-more requests 3.
            pageNo--;
        }
        showShortToast(error);
    }

}
