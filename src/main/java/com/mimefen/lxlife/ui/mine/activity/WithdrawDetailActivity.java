/*
 * Screen that lists withdrawal records page by page in a pull-to-refresh list. init creates the
 * presenter and wires the refresh layout: a pull resets to page 1 and sets isRefresh, while a
 * load-more increments pageNo. Both paths send pageNo and pageSize to the presenter through
 * selectDetail. The presenter reports back through getDetailSuccess or requestFailed, which end
 * the matching animation, replace or extend withdrawList and hand it to the adapter, and turn off
 * load-more once the last page is reached. The view fields must be bound before init runs.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.common.view.util.CommonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.mine.WthdrawDetailPresenter;
import com.mimefen.lxlife.ui.mine.adapter.WithdrawDetailAdapter;
import com.mimefen.lxlife.ui.mine.vo.WithdrawDetailVO;
import com.mimefen.lxlife.ui.mine.vo.WithdrawListVO;
import com.mimefen.lxlife.ui.mine.vo.WithdrawSendVO;
import com.mimefen.lxlife.view.mine.WthdrawDetailView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WithdrawDetailActivity extends NewBaseActivity implements WthdrawDetailView {

	public ImageButton leftBack;
	public RecyclerView withdrawRV;
	public SmartRefreshLayout smartRefreshLayout;
	public ImageView noDataImg;
	public WithdrawDetailAdapter withdrawDetailAdapter;
	/**
	 * Tells the callbacks whether the pending request came from a pull (true) or a load-more
	 * (false); it is set just before each request.
	 */
	public boolean isRefresh = false;
	public WthdrawDetailPresenter wthdrawDetailPresenter;
	/**
	 * Page number sent with each request, starting at 1; a failed load-more steps it back.
	 */
	public int pageNo = 1;
	public int pageSize = 10;
	/**
	 * Accumulates every page shown so far; the adapter is given this list and notified after each
	 * change.
	 */
	public List<WithdrawDetailVO> withdrawList = new ArrayList<>();

	@Override
	public void init() {
		//修改状态栏颜色
		setStatusBarFullTransparent(R.color.white);
		wthdrawDetailPresenter = new WthdrawDetailPresenter(this, handler, this);
		smartRefreshLayout.setEnableRefresh(true);
		smartRefreshLayout.setEnableAutoLoadMore(true);
		smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				pageNo++;
				isRefresh = false;
				selectDetail();
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Turns load-more back on, since an earlier last or empty page may have switched
				// it off.
				smartRefreshLayout.setEnableLoadMore(true);
				isRefresh = true;
				pageNo = 1;
				selectDetail();
			}
		});
		initAdapter();
		// Fires onRefresh, so the first page loads through the same path as a manual pull.
		smartRefreshLayout.autoRefresh();
	}

	private void initAdapter() {
		// The first call creates the adapter around withdrawList; later calls only notify it.
		if (withdrawDetailAdapter == null) {
			withdrawDetailAdapter = new WithdrawDetailAdapter(this, withdrawList);
			withdrawDetailAdapter.setHasStableIds(true);
		} else {
			withdrawDetailAdapter.notifyDataSetChanged(withdrawList);
		}
		withdrawRV.setHasFixedSize(true);
		CommonUtils.setupRecyclerView(this, withdrawRV);
		withdrawRV.setNestedScrollingEnabled(false);
		withdrawRV.setAdapter(withdrawDetailAdapter);
		withdrawRV.setDrawingCacheEnabled(true);
		withdrawRV.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_AUTO);
	}

	private void selectDetail() {
		WithdrawSendVO withdrawSendVO = new WithdrawSendVO();
		withdrawSendVO.setPageNO(pageNo);
		withdrawSendVO.setPageSize(pageSize);
		wthdrawDetailPresenter.getDetail(withdrawSendVO);
	}

	@Override
	public void getDetailSuccess(WithdrawListVO withdrawListVO) {
		if (isRefresh) {
			smartRefreshLayout.finishRefresh();
		} else {
			smartRefreshLayout.finishLoadMore();
		}
		// Example: current 3 with pages 3 turns off load-more, so no fourth page is ever
		// requested.
		if (withdrawListVO.getCurrent() >= withdrawListVO.getPages()) {
			smartRefreshLayout.setEnableLoadMore(false);
		}
		if (withdrawListVO.getRecords() != null && withdrawListVO.getRecords().size() > 0) {
			withdrawRV.setVisibility(View.VISIBLE);
			noDataImg.setVisibility(View.GONE);
			List<WithdrawDetailVO> result = withdrawListVO.getRecords();
			// A pull replaces the rows; a load-more appends, so page 2 adds its up to 10 rows
			// after page 1.
			if (isRefresh) {
				withdrawList.clear();
			}
			withdrawList.addAll(result);
			withdrawDetailAdapter.notifyDataSetChanged(withdrawList);
		} else {
			// An empty first page shows the no-data image; an empty later page only stops further
			// loading and keeps the rows already shown.
			if (isRefresh) {
				withdrawRV.setVisibility(View.GONE);
				noDataImg.setVisibility(View.VISIBLE);
			} else {
				smartRefreshLayout.setEnableLoadMore(false);
			}
		}
	}

	@Override
	public void requestFailed(String msg) {
		if (isRefresh) {
			smartRefreshLayout.finishRefresh();
		} else {
			smartRefreshLayout.finishLoadMore();
			// Undoes the increment from onLoadMore, so the next load-more asks for the same page
			// again.
			pageNo--;
		}
		showShortToast(msg);
	}

	public void leftBack() {
		finish();
	}
}
