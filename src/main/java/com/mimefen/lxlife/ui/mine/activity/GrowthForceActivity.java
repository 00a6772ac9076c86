/*
 * Shows the user's growth-force totals, a percentage ring and a paged list of records. init()
 * creates the presenter and adapter, installs a refresh/load-more listener and calls autoRefresh,
 * so the first load takes the same path as a pull to refresh. The listener sets pageNo and
 * isRefresh before each list request, and the presenter's callbacks read them back to choose which
 * spinner to stop and whether to replace or append to growthList. requestFailed rolls pageNo back
 * when a load-more fails.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import common.app.support.util.CommonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.view.CirclePercentBar;
import com.mimefen.lxlife.presenter.mine.GroethForcePresenter;
import com.mimefen.lxlife.ui.mine.adapter.MyGrowthAdapter;
import com.mimefen.lxlife.ui.mine.vo.GrowthForceDataVO;
import com.mimefen.lxlife.ui.mine.vo.GrowthForceListVO;
import com.mimefen.lxlife.ui.mine.vo.WalletSendVO;
import com.mimefen.lxlife.view.mine.GrowthForceView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GrowthForceActivity extends NewBaseActivity implements GrowthForceView {

    public ImageButton leftBack;

    public CirclePercentBar circlePercentBar;

    public TextView ruleTV,currentGF,todayGF,proportionTV;

    public RecyclerView growthRV;

    public SmartRefreshLayout smartRefreshLayout;

    public LinearLayout noDataLL;
    public ScrollView scrollView;

    public MyGrowthAdapter myGrowthAdapter;
    public List<GrowthForceDataVO> growthList = new ArrayList<>();

    public GroethForcePresenter groethForcePresenter;

    /**
     * pageNo is 1-based and moves by one per load-more; pageSize stays 10.
     */
    public int pageNo = 1,pageSize = 10;

    /**
     * True while the pending list request came from a refresh rather than a load-more.
     */
    public boolean isRefresh = false;

    public void leftBack() {
        finish();
    }

    public void ruleTV() {
        loadH5("","https://api.app.example/index/h5/szl.html","");
    }

    private void initAdapter() {
        if (myGrowthAdapter == null) {
            myGrowthAdapter = new MyGrowthAdapter(this, growthList);
            myGrowthAdapter.setHasStableIds(true);
        } else {
            myGrowthAdapter.notifyDataSetChanged(growthList);
        }
        growthRV.setHasFixedSize(true);
        CommonUtils.applyRecyclerDefaults(this, growthRV);
        growthRV.setNestedScrollingEnabled(false);
        growthRV.setAdapter(myGrowthAdapter);
        growthRV.setItemViewCacheSize(20);
        growthRV.setDrawingCacheEnabled(true);
        growthRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);

        // The presenter reports back through this activity's GrowthForceView methods.
        groethForcePresenter = new GroethForcePresenter(this,handler,this);
        initAdapter();

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {


            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables paging, which getListSuccess switches off once the last page or an
                // empty page arrives.
                smartRefreshLayout.setEnableLoadMore(true);
                groethForcePresenter.getInfo();
                isRefresh = true;
                // Reset before selectDetail, which reads pageNo when building the request.
                pageNo = 1;
                selectDetail();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request; requestFailed decrements it so a retry asks for the
                // same page.
                pageNo ++;
                isRefresh = false;
                selectDetail();
            }
        });
        smartRefreshLayout.autoRefresh();

    }
    private void selectDetail(){
        WalletSendVO walletSendVO = new WalletSendVO();
        walletSendVO.setPageNO(pageNo);
        walletSendVO.setPageSize(pageSize);
        groethForcePresenter.getList(walletSendVO);
    }

    @Override
    public void getInfoSuccess(int currentGROperValue, int todayGROperValue) {
        currentGF.setText(currentGROperValue+"");
        todayGF.setText(todayGROperValue+"");
        float proportion = 0;
        if (currentGROperValue != 0) {
            // Ratio of today's value to the current total, rounded to four places and scaled to a
            // percentage: today 3 and current 8 give 0.375, then 0.3750, then 37.5. The zero check
            // stops a division by zero from producing a non-finite float, which BigDecimal cannot
            // represent.
            BigDecimal bd = new BigDecimal(todayGROperValue/(float)currentGROperValue);
            bd = bd.setScale(4,BigDecimal.ROUND_HALF_UP);
            proportion = (float) (bd.doubleValue() * 100);
        }
        circlePercentBar.setPercentData(proportion, "%",new DecelerateInterpolator());
        proportionTV.setText(proportion+"%");
    }

    @Override
    public void getListSuccess(GrowthForceListVO wallVO) {
        // Stops whichever spinner matches the request that just returned.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        // On the last page, for example current 3 of pages 3, further load-more is disabled.
        if(wallVO.getCurrent()>=wallVO.getPages()){
            smartRefreshLayout.setEnableLoadMore(false);
        }

        if(wallVO.getRecords()!=null&&wallVO.getRecords().size()>0) {
            scrollView.setVisibility(View.VISIBLE);
            noDataLL.setVisibility(View.GONE);
            List<GrowthForceDataVO> footprintVOList = wallVO.getRecords();
            // A refresh replaces the list; a load-more appends to it.
            if(isRefresh){
                growthList.clear();
            }
            growthList.addAll(footprintVOList);
            myGrowthAdapter.notifyDataSetChanged(growthList);
        } else {
            // An empty refresh shows the no-data panel in place of the list; an empty load-more
            // just stops paging and keeps what is shown.
            if (isRefresh) {
                scrollView.setVisibility(View.GONE);
                noDataLL.setVisibility(View.VISIBLE);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void requestFailed(String message) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            pageNo--;
        }
        showShortToast(message);
    }
}
