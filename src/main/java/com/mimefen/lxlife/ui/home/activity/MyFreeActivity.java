/*
 * Shows the user's free-order entries in two tabs, "1" and "2", each with its own row list and
 * page counter, through one RecyclerView inside a pull-to-refresh layout. Pulling down resets the
 * selected tab's page to 1 and pulling up advances it. Both then call selectFree, which records
 * the tab in requestType and asks the presenter for that page. The presenter answers through
 * getFreeListSuccess or requestFailed, and the shared isRefresh flag tells them whether to replace
 * or extend rows and which loading state to close. Tapping a tab header switches type, restyles
 * both headers, and either reuses cached rows or starts a refresh. Row buttons open other screens
 * with the row's data, or send a cancel request that reloads the list once it succeeds.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.home.MyFreePresenter;
import com.mimefen.lxlife.ui.home.adapter.MyFreeAdapter;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.FreeDataVO;
import com.mimefen.lxlife.ui.home.vo.FreeListVO;
import com.mimefen.lxlife.ui.home.vo.MyFreeSendVO;
import com.mimefen.lxlife.view.home.MyFreeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class MyFreeActivity extends NewBaseActivity implements MyFreeView {

    public ImageButton leftBack;

    public TextView initiateFreeTV;

    public LinearLayout undoneLL,
            completedLL;

    public RecyclerView freeRV;

    public SmartRefreshLayout smartRefreshLayout;

    public ImageView
            noDataImg;

    public MyFreeAdapter myFreeAdapter;
    public MyFreePresenter myFreePresenter;
    public String type = "1"; //  1  待完成  2  已完成
    /**
     * Rows cached per tab, freeList1 for tab "1" and freeList2 for tab "2"; the adapter is handed
     * whichever list the selected tab owns, so switching tabs needs no request once a tab has
     * rows.
     */
    public List<FreeDataVO> freeList1 = new ArrayList<>();
    public List<FreeDataVO> freeList2 = new ArrayList<>();
    /**
     * Each tab starts at page 1, and every list request asks for 10 rows.
     */
    public int pageNo1 = 1, pageNo2 = 1, pageSize = 10;
    /**
     * isGoing is sent with each list request and is true only while tab "1" is selected. isRefresh
     * is set before each request and read when its answer or failure arrives.
     */
    public boolean isGoing = false, isRefresh = false;
    /**
     * The tab, "1" or "2", that the last list request was sent for. Its answer goes to that tab.
     */
    public String requestType = "1";

    /**
     * Runs once the views are bound. Builds the presenter, wires the refresh callbacks and the
     * adapter, then selects tab "1"; its empty list triggers autoRefresh and so the first request.
     */
    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        myFreePresenter = new MyFreePresenter(this, handler, this);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {   //刷新回调
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables pull-up, since reaching the last page turns it off in
                // getFreeListSuccess.
                smartRefreshLayout.setEnableLoadMore(true);
                if ("1".equals(type)) {
                    pageNo1 = 1;
                } else {
                    pageNo2 = 1;
                }
                isRefresh = true;
                selectFree();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if ("1".equals(type)) {
                    // The page advances before the request is sent; requestFailed takes it back if
                    // the load fails.
                    pageNo1 += 1;
                } else {
                    pageNo2 += 1;
                }
                isRefresh = false;
                selectFree();
            }
        });
        initFreeAdapter();
        undoneLL();
    }

    /**
     * The adapter is built once over freeList1, and later calls only hand it new data. This must
     * run before undoneLL, which calls the adapter.
     */
    private void initFreeAdapter() {
        if (myFreeAdapter == null) {
            myFreeAdapter = new MyFreeAdapter(this, freeList1, type);
            myFreeAdapter.setHasStableIds(true);
        } else {
            myFreeAdapter.notifyDataSetChanged(freeList1, type);
        }
        freeRV.setHasFixedSize(true);
        freeRV.setLayoutManager(new LinearLayoutManager(this));
        freeRV.setNestedScrollingEnabled(false);
        freeRV.setAdapter(myFreeAdapter);
        freeRV.setItemViewCacheSize(20);
        freeRV.setDrawingCacheEnabled(true);
        freeRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        myFreeAdapter.setOnItemClickListener(new MyFreeAdapter.OnItemClickListener() {
            @Override
            public void order(FreeDataVO data) {
                Intent intent = new Intent(MyFreeActivity.this, FreeOrderActivity_.class);
                intent.putExtra("FreeDataVO", data);
                // Request codes 1, 2 and 3 let onActivityResult close this screen when the child
                // returns 123; code 4 below is not among them.
                startActivityForResult(intent, 2);
            }

            @Override
            public void detail(FreeDataVO data) {
                Intent intent = new Intent(MyFreeActivity.this, FreeDetailActivity_.class);
                intent.putExtra("FreeDataVO", data);
                startActivityForResult(intent, 1);
            }

            @Override
            public void schedule(FreeDataVO data) {
                Intent intent = new Intent(MyFreeActivity.this, FreeScheduleActivity_.class);
                intent.putExtra("FreeDataVO", data);
                startActivityForResult(intent, 3);
            }

            @Override
            public void cancel(Long groupBuyId) {
                // The row's groupBuyId is sent as the free order id.
                MyFreeSendVO myFreeSendVO = new MyFreeSendVO();
                myFreeSendVO.setFreeOrderId(groupBuyId);
                myFreePresenter.cancelFree(myFreeSendVO);
            }

            @Override
            public void again(FreeDataVO data) {
                Intent intent = new Intent(MyFreeActivity.this, OneButtonFreeActivity_.class);
                intent.putExtra("CommodityDataVO", changeVO(data));
                startActivityForResult(intent, 4);
            }

            @Override
            public void share(FreeDataVO data) {
                Intent intent = new Intent(MyFreeActivity.this, FreeShareActivity_.class);
                intent.putExtra("CommodityDataVO", changeVO(data));
                intent.putExtra("orderId", data.getOrderId());
                intent.putExtra("targetHelpers", data.getTargetHelpers());
                intent.putExtra("freeType", data.getFreeType());
                startActivity(intent);
            }
        });
    }

    public void leftBack() {
        finish();
    }

    public void initiateFreeTV() {
        // Uses request code 1, so a result of 123 from this screen also closes this one.
        startActivityForResult(new Intent(this, OneButtonFreeActivity_.class), 1);
    }

    /**
     * Selects tab "1". With no cached rows, autoRefresh fires onRefresh, which resets pageNo1 and
     * loads page 1; otherwise the cached rows show at once without a request. Child 0 of each
     * header is its label and child 1 its indicator; INVISIBLE keeps the indicator's space.
     */
    public void undoneLL() {
        type = "1";
        isGoing = true;
        if (freeList1 == null || freeList1.size() == 0) {
            smartRefreshLayout.autoRefresh();
        } else {
            freeRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
            smartRefreshLayout.setEnableLoadMore(true);
            myFreeAdapter.notifyDataSetChanged(freeList1, type);
        }

        ((TextView) undoneLL.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
        undoneLL.getChildAt(1).setVisibility(View.VISIBLE);

        ((TextView) completedLL.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_color));
        completedLL.getChildAt(1).setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of undoneLL for tab "2"; requests sent from this tab carry isGoing false.
     */
    public void completedLL() {
        type = "2";
        isGoing = false;
        if (freeList2 == null || freeList2.size() == 0) {
            smartRefreshLayout.autoRefresh();
        } else {
            freeRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
            smartRefreshLayout.setEnableLoadMore(true);
            myFreeAdapter.notifyDataSetChanged(freeList2, type);
        }

        ((TextView) undoneLL.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_color));
        undoneLL.getChildAt(1).setVisibility(View.INVISIBLE);

        ((TextView) completedLL.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
        completedLL.getChildAt(1).setVisibility(View.VISIBLE);
    }

    /**
     * Closes the refresh or load-more that was started, then routes the rows to the tab in
     * requestType. For example, a first refresh on tab "1" with 10 records, current 1 and pages 3
     * clears freeList1, adds the 10 rows and keeps pull-up enabled.
     */
    @Override
    public void getFreeListSuccess(FreeListVO model) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        // A missing page count is taken as 1, so the check below turns off pull-up once current is
        // 1 or more.
        if (model.getPages() == null) {
            model.setPages(1);
        }
        // Once the current page reaches the last one, pull-up stops, and onRefresh enables it
        // again.
        if (model.getCurrent() >= model.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        // An empty page shows the placeholder and empties the tab's rows only on refresh. An empty
        // load-more page leaves the list as it is.
        if (model.getRecords() == null || model.getRecords().size() <= 0) {
            if (isRefresh) {
                if ("1".equals(requestType)) {
                    freeList1.clear();
                } else {
                    freeList2.clear();
                }
                freeRV.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
            }
        } else {
            freeRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
            List<FreeDataVO> curList = model.getRecords();
            // The rows go to the tab the request was sent for, even if the other tab is selected now.
            if (isRefresh) {
                if ("1".equals(requestType)) {
                    freeList1.clear();
                } else {
                    freeList2.clear();
                }
            }
            if ("1".equals(requestType)) {
                freeList1.addAll(curList);
                // The adapter gets the current type even when requestType differs; the block below
                // then puts the selected tab's rows back.
                myFreeAdapter.notifyDataSetChanged(freeList1, type);
            } else {
                freeList2.addAll(curList);
                myFreeAdapter.notifyDataSetChanged(freeList2, type);
            }
        }
        // The other tab, selected while this request ran, shows its own rows again. With none, it
        // loads them now, as its refresh could not start while this request ran.
        if (!type.equals(requestType)) {
            List<FreeDataVO> shownList = "1".equals(type) ? freeList1 : freeList2;
            freeRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);
            smartRefreshLayout.setEnableLoadMore(true);
            myFreeAdapter.notifyDataSetChanged(shownList, type);
            if (shownList.isEmpty()) {
                // Forces a refresh-style answer for the other tab; its page counter is sent as it
                // stands.
                isRefresh = true;
                selectFree();
            }
        }
    }

    @Override
    public void cancelSuccess() {
        showShortToast("取消成功");
        smartRefreshLayout.autoRefresh();
    }

    /**
     * requestType snapshots the tab at send time, so the answer lands in that tab's list even if
     * the user switches tabs before it arrives. The page sent is the selected tab's counter,
     * already reset or advanced by the caller.
     */
    private void selectFree() {
        requestType = type;
        MyFreeSendVO myFreeSendVO = new MyFreeSendVO();
        myFreeSendVO.setGoing(isGoing);
        if ("1".equals(type)) {
            myFreeSendVO.setPageNO(pageNo1);
        } else {
            myFreeSendVO.setPageNO(pageNo2);
        }
        myFreeSendVO.setPageSize(pageSize);
        myFreePresenter.getFreeList(myFreeSendVO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child opened with code 1, 2 or 3 that finishes with result 123 closes this screen as
        // well; any other pair is ignored.
        if ((1 == requestCode || 2 == requestCode || 3 == requestCode) && 123 == resultCode) {
            finish();
        }
    }

    /**
     * Copies a row's fields onto a CommodityDataVO for the screens that read the "CommodityDataVO"
     * extra, passing each value through replaceStrNULL. The goods id becomes numIid, and the total
     * money becomes the market price.
     */
    private CommodityDataVO changeVO(FreeDataVO data) {
        CommodityDataVO dataVO = new CommodityDataVO();
        dataVO.setPcode(replaceStrNULL(data.getPcode()));
        dataVO.setNumIid(replaceStrNULL(data.getGoodsId()));
        dataVO.setPlatform(replaceStrNULL(data.getPlatform()));
        dataVO.setMarketPrice(replaceStrNULL(data.getTotalMoney()));
        dataVO.setGoodsTitle(replaceStrNULL(data.getGoodsName()));
        dataVO.setItemUrl(replaceStrNULL(data.getItemUrl()));
        dataVO.setPictUrl(replaceStrNULL(data.getGoodsImg()));
        dataVO.setEndDate(replaceStrNULL(data.getEndDate()));
        return dataVO;
    }

    /**
     * A failed refresh only closes the refresh and keeps the rows. A failed load-more undoes the
     * page advance while the layout is still loading. For example, pageNo1 raised from 2 to 3
     * drops back to 2, so the next pull-up asks for page 3 again. The error is then shown as a
     * toast.
     */
    @Override
    public void requestFailed(String error) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            if (smartRefreshLayout.isLoading()) {
                if ("1".equals(requestType)) {
                    pageNo1 -= 1;
                } else {
                    pageNo2 -= 1;
                }
            }
            smartRefreshLayout.finishLoadMore();
        }
        showShortToast(error);
    }
}
