/*
 * Shows the user's order list with pull-to-refresh, page-by-page loading and a platform filter.
 * init() sets up the adapter and the presenter, then starts an automatic refresh. The refresh and
 * load-more callbacks adjust pageNo and isRefresh and call selectOrder, which sends the page
 * request through MyOrderPresenter. The presenter answers through the MyOrderView callbacks
 * selectSuccess and requestFailed, which read isRefresh to decide whether to replace or extend
 * orderList and which loading indicator to close. Choosing a platform in the title dropdown stores
 * its code and reloads from page one.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.mine.MyOrderPresenter;
import com.mimefen.lxlife.ui.base.popwindow.OrderPlatformPopWindows;
import com.mimefen.lxlife.ui.buy.activity.CommodityCommentActivity_;
import com.mimefen.lxlife.ui.mine.adapter.MyOrderAdapter;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.MyOrderDataVO;
import com.mimefen.lxlife.ui.mine.vo.MyOrderListVO;
import com.mimefen.lxlife.view.mine.MyOrderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends NewBaseActivity implements MyOrderView
{

    // xml
    public ImageButton leftBack;
    public RecyclerView orderRV;
    public SmartRefreshLayout smartRefreshLayout;
    public ImageView noDataImg;
    public TextView titleTV; // 标题
    public TextView lostOrderTV; // 找回丢单
    public LinearLayout titleLL; // 标题

    // 声明
    public MyOrderPresenter myOrderPresenter;
    public MyOrderAdapter orderAdapter;
    /**
     * Backing list shared with the adapter. A refresh clears it, and a load-more appends to it.
     */
    public List<MyOrderDataVO> orderList = new ArrayList<>();

    public int type = 2;
    /**
     * Set before each selectOrder call and read in selectSuccess and requestFailed to tell a
     * first-page reload apart from a page append.
     */
    public boolean isRefresh = false;
    public int pageNo = 1;
    public int pageSize = 10;

    /**
     * Code of the chosen platform filter. It stays empty until one is picked in the dropdown.
     */
    public String platform = ""; //平台

    @Override
    public void init()
    {
        // init runs from MyOrderActivity_.onViewChanged after the view fields are bound, so they
        // are filled here wherever the layout provides them.
        MyOrderActivity.this.setStatusBarFullTransparent(R.color.white);

        this.initOrderAdapter();
        // The presenter must exist before the autoRefresh below, because the refresh callback
        // calls selectOrder, which uses it.
        myOrderPresenter = new MyOrderPresenter(this, handler, this);

        // 刷新监听
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout)
            {
                // 加载更多
                pageNo++;
                // Example: after page 2 has loaded, this asks for page 3. If that request fails,
                // requestFailed steps pageNo back to 2, so the next pull asks for page 3 again.
                isRefresh = false;
                selectOrder();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout)
            {
                // 刷新
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                selectOrder();
            }
        });
        // autoRefresh shows the refresh header and fires onRefresh, which loads the first page.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 订单的适配器
     */
    private void initOrderAdapter()
    {
        if (orderAdapter == null)
        {
            // The adapter is created once. Later calls only push the current list and type into
            // the existing adapter.
            orderAdapter = new MyOrderAdapter(this, orderList, type + "");
            orderAdapter.setHasStableIds(true);
        } else
        {
            orderAdapter.notifyDataSetChanged(orderList, "" + type);
        }
        orderRV.setHasFixedSize(true);
        orderRV.setLayoutManager(new LinearLayoutManager(this));
        orderRV.setNestedScrollingEnabled(false);
        orderRV.setAdapter(orderAdapter);

        // recyclerview优化
        orderRV.setItemViewCacheSize(20);
        orderRV.setDrawingCacheEnabled(true);
        orderRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // 监听
        orderAdapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener()
        {
            @Override
            public void detail()
            {
                // 查看详情
            }

            @Override
            public void copy(String orderID)
            {
                String str = MyOrderActivity.this.replaceStrNULL(orderID);
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("text", str);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                MyOrderActivity.this.showShortToast("复制成功");
            }

            @Override
            public void comment(MyOrderDataVO orderDataVO)
            {
                //评价
                Intent intent = new Intent(MyOrderActivity.this, CommodityCommentActivity_.class);
                intent.putExtra("MyOrderDataVO", orderDataVO);
                startActivityForResult(intent, 1);
            }
        });
    }

    public void leftBack()
    {
        //返回上一个页面
        this.finish();
    }

    public void lostOrderTV()
    {
        //找回丢单
        startActivity(new Intent(this, LostOrderActivity_.class));
    }

    @Override
    public void requestFailed(String msg)
    {
        // Only the indicator that matches the request kind is closed. A failed load-more undoes
        // the increment from onLoadMore, so pageNo still points at the last page that loaded.
        if (isRefresh)
        {
            smartRefreshLayout.finishRefresh();
        } else
        {
            smartRefreshLayout.finishLoadMore();
            pageNo--;
        }
        MyOrderActivity.this.showShortToast(msg);
    }

    @Override
    public void selectSuccess(MyOrderListVO myOrderListVO)
    {
        if (isRefresh)
        {
            smartRefreshLayout.finishRefresh();
        } else
        {
            smartRefreshLayout.finishLoadMore();
        }

        // Example: with current 3 and pages 3, load-more is switched off, so no request for page 4
        // is made until a refresh turns it back on.
        if (myOrderListVO.getCurrent() >= myOrderListVO.getPages())
        {
            // 没有更多数据了
            smartRefreshLayout.setEnableLoadMore(false);
        }

        if (myOrderListVO.getRecords() != null && myOrderListVO.getRecords().size() > 0)
        {
            orderRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
            List<MyOrderDataVO> orderListVO = myOrderListVO.getRecords();
            // A refresh replaces the list, while a load-more appends the new page after the rows
            // already shown.
            if (isRefresh)
            {
                orderList.clear();
            }
            orderList.addAll(orderListVO);
            orderAdapter.notifyDataSetChanged(orderList, "" + type);
        } else
        {
            // 请求到的数据为0条
            if (isRefresh)
            {
                // On a refresh with no records, the list is hidden and the empty image is shown.
                // On a load-more with no records, the earlier rows stay visible and further paging
                // is turned off.
                orderRV.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
            } else
            {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /***
     * 按页码请求订单列表
     */
    private void selectOrder()
    {
        MineSendVO mineSendVO = new MineSendVO();
        mineSendVO.setPageNO(pageNo);
        mineSendVO.setPageSize(pageSize);
        // With an empty platform the request's platform field is left unset, so the request
        // carries no filter.
        if (!"".equals(platform))
        {
            mineSendVO.setPlatform(platform);
        }
        myOrderPresenter.getMyOrder(mineSendVO);
    }

    public void titleLL()
    {
        this.showOrderPlatformPW();
    }

    /**
     * 筛选平台的pw
     */
    private void showOrderPlatformPW()
    {
        // Child 1 of titleLL is taken to be the arrow ImageView. It points up while the dropdown
        // is open and is set back down on choose or on dismiss.
        ImageView titleIV = (ImageView) titleLL.getChildAt(1);
        titleIV.setBackgroundResource(R.drawable.order_platform_up);
        OrderPlatformPopWindows orderPlatformPW = new OrderPlatformPopWindows(this);
        PopupWindowCompat.showAsDropDown(orderPlatformPW, titleLL, 0, 0, Gravity.START);

        orderPlatformPW.setOnItemClickListener(new OrderPlatformPopWindows.OnItemClickListener()
        {
            @Override
            public void choose(String name, String code)
            {
                // 选择平台
                ImageView titleIV = (ImageView) titleLL.getChildAt(1);
                titleIV.setBackgroundResource(R.drawable.order_platform_dowm);

                // Picking the platform that is already active only resets the arrow. A different
                // one updates the title, stores the code and reloads from page 1 through
                // autoRefresh.
                if (!code.equals(platform))
                {
                    titleTV.setText(name);
                    platform = code;
                    smartRefreshLayout.autoRefresh();
                }
            }
        });

        orderPlatformPW.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                ImageView titleIV = (ImageView) titleLL.getChildAt(1);
                titleIV.setBackgroundResource(R.drawable.order_platform_dowm);
            }
        });
    }

}
