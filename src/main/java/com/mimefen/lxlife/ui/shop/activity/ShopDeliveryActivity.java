/*
 * Lets the user search commodities by keyword, page through the results in a pull-to-refresh list,
 * tick some of them and submit their pcodes to be added. Typing, the keyboard search key and
 * pull-down all lead to a refresh that resets paging. searchCommodity then hands a ShopSearchVO to
 * the presenter, which answers through searchSuccess, requestFailed or addGoodsSuccess. The
 * isRefresh flag, set before each request, tells those callbacks which spinner to close and
 * whether to replace or append serachList. Selection mode is on while chooseTV is GONE and
 * cancelTV is VISIBLE; each item's check is null outside it and true or false inside it.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.CommonUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.presenter.shop.ShopDeliveryPresenter;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.shop.adapter.ShopDeliveryAdapter;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopDeliveryView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title ShopDeliveryActivity
 * @Description 备货商品
 */
public class ShopDeliveryActivity extends NewBaseActivity implements ShopDeliveryView{

    public ImageButton leftBack;
    public TextView chooseTV, addTV, cancelTV;
    public ImageView deleteImg;
    public EditText searchET;
    public SmartRefreshLayout smartRefreshLayout;
    public RecyclerView searchRV;
    /**
     * highPrizeLL is shown only while the search box is empty; addLL is shown when a search
     * returns records and hidden when a refresh returns none.
     */
    public LinearLayout highPrizeLL, addLL;

    public ShopDeliveryAdapter shopDeliveryAdapter;
    public ShopDeliveryPresenter shopDeliveryPresenter;
    /**
     * pageNo is 1-based. A refresh resets it to 1, and each load-more requests the next page and
     * raises it once that page has loaded.
     */
    public int pageNo = 1, pageSize = 10;
    /**
     * True for a refresh (page 1, list replaced) and false for a load-more (list appended); the
     * result callbacks read it to pick which spinner to finish.
     */
    public boolean isRefresh = false;
    /**
     * Backing list shared with the adapter: a refresh with records and deleteImg clear it,
     * load-more grows it, and its items' check flags drive the add button.
     */
    public List<CommodityDataVO> serachList = new ArrayList<>();
    /**
     * Passed to setResult on leaving; it stays 0 (Activity.RESULT_CANCELED) unless an add succeeds
     * and sets it to -1 (RESULT_OK).
     */
    public int resultCode = 0;

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        shopDeliveryPresenter = new ShopDeliveryPresenter(this, handler, this);
        initView();
    }

    private void initView() {
        //搜索框监听
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is handled; returning false leaves every other
                // action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeInput();
                    // autoRefresh fires onRefresh, so a keyboard search always starts again from
                    // page 1.
                    smartRefreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box only hides the clear icon and does not search; any non-empty edit
                // starts a new refresh, so each keystroke sends a page-1 request.
                if ("".equals(getTextStr(searchET))) {
                    deleteImg.setVisibility(View.GONE);
                } else {
                    deleteImg.setVisibility(View.VISIBLE);

                    smartRefreshLayout.autoRefresh();
                }
            }
        });

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is raised only while searchCommodity builds the request and is restored
                // right after, so a failed load-more leaves pageNo unchanged and the next attempt
                // asks for the same page. For example, from pageNo 1 the request asks for page 2,
                // pageNo drops back to 1 and becomes 2 only in searchSuccess.
                pageNo++;
                isRefresh = false;
                searchCommodity();
                pageNo--;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched back on here because searchSuccess turns it off once the
                // last page has arrived.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                searchCommodity();
            }
        });

        initSerachAdapter();
        smartRefreshLayout.autoRefresh();
    }

    private void initSerachAdapter() {
        // The adapter is built once around serachList; later calls only refresh it, while the
        // RecyclerView setup below runs on every call.
        if (shopDeliveryAdapter == null) {
            shopDeliveryAdapter = new ShopDeliveryAdapter(this, serachList);
            shopDeliveryAdapter.setHasStableIds(true);
        } else {
            shopDeliveryAdapter.notifyDataSetChanged(serachList);
        }
        searchRV.setHasFixedSize(true);
        CommonUtils.initRecyclerView(this, searchRV);
        searchRV.setNestedScrollingEnabled(false);
        searchRV.setAdapter(shopDeliveryAdapter);
        searchRV.setItemViewCacheSize(20);
        searchRV.setDrawingCacheEnabled(true);
        searchRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        shopDeliveryAdapter.setOnItemClickListener(new ShopDeliveryAdapter.OnItemClickListener() {
            @Override
            public void choose() {
                boolean isChoose = false;
                for (CommodityDataVO commodityDataVO : serachList) {
                    if (commodityDataVO.getCheck()) {
                        isChoose = true;
                        break;
                    }
                }
                // The add button is enabled only while at least one listed item is checked, and
                // greyed out otherwise.
                if (isChoose) {
                    addTV.setBackgroundResource(R.drawable.shop_add_commodity_bg);
                    addTV.setEnabled(true);
                } else {
                    addTV.setBackgroundResource(R.drawable.shop_add_commodity_gray_bg);
                    addTV.setEnabled(false);
                }
            }

            @Override
            public void detail(CommodityDataVO data) {
                Intent firstIntent = new Intent(ShopDeliveryActivity.this, NewCommodityDetailActivity_.class);
                firstIntent.putExtra("CommodityDataVO", data);
                startActivity(firstIntent);
            }
        });
    }

    private void searchCommodity() {
        ShopSearchVO searchVO = new ShopSearchVO();
        // A blank box sends no keyword and shows highPrizeLL; a keyword hides it.
        if (!"".equals(getTextStr(searchET))) {
            searchVO.setKeyword(getTextStr(searchET));
            highPrizeLL.setVisibility(View.GONE);
        } else {
            highPrizeLL.setVisibility(View.VISIBLE);
        }
        searchVO.setPageNO(pageNo);
        searchVO.setPageSize(pageSize);
        shopDeliveryPresenter.searchGoods(searchVO);
    }

    public void leftBack() {
        setResult(resultCode);
        finish();
    }

    public void deleteImg() {
        // Clearing the text fires afterTextChanged, which hides the clear icon without searching;
        // the list is then emptied directly and the cancel and add controls are hidden.
        searchET.setText("");
        cancelTV.setVisibility(View.GONE);
        addLL.setVisibility(View.GONE);
        addTV.setVisibility(View.GONE);
        serachList.clear();
        shopDeliveryAdapter.notifyDataSetChanged(serachList);
    }

    //选择
    public void chooseTV() {
        // Enters selection mode: the add button starts disabled and every item is set to false,
        // meaning selectable but unchecked.
        chooseTV.setVisibility(View.GONE);
        cancelTV.setVisibility(View.VISIBLE);
        addTV.setVisibility(View.VISIBLE);
        addTV.setBackgroundResource(R.drawable.shop_add_commodity_gray_bg);
        addTV.setEnabled(false);
        for (CommodityDataVO commodityDataVO : serachList) {
            commodityDataVO.setCheck(false);
        }
        shopDeliveryAdapter.notifyDataSetChanged(serachList);
    }

    //添加
    public void addTV() {
        List<String> pcodes = new ArrayList<>();
        for (CommodityDataVO commodityDataVO : serachList) {
            // Unchecked items and items whose check is null (outside selection mode) are skipped;
            // if nothing is left, a toast is shown and no request is sent.
            if (commodityDataVO.getCheck() != null && commodityDataVO.getCheck()) {
                pcodes.add(replaceStrNULL(commodityDataVO.getPcode()));
            }
        }
        if (pcodes.size() == 0) {
            showShortToast("请先选择商品");
            return;
        }
        ShopSearchVO searchVO = new ShopSearchVO();
        searchVO.setPcodes(pcodes);
        shopDeliveryPresenter.addGoods(searchVO);
    }

    //取消
    public void cancelTV() {
        // Leaves selection mode by resetting every check to null, the value outside selection
        // mode.
        chooseTV.setVisibility(View.VISIBLE);
        cancelTV.setVisibility(View.GONE);
        addTV.setVisibility(View.GONE);
        for (CommodityDataVO commodityDataVO : serachList) {
            commodityDataVO.setCheck(null);
        }
        shopDeliveryAdapter.notifyDataSetChanged(serachList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first leaves selection mode if it is on; otherwise it finishes with
                // resultCode, as the leftBack button does. Returning true stops the default back
                // handling.
                if (cancelTV.getVisibility() == View.VISIBLE) {
                    cancelTV();
                } else {
                    setResult(resultCode);
                    finish();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void requestFailed(String failedInfo) {
        // Closes the spinner that the failed request opened, chosen by isRefresh, then shows the
        // error text.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        showShortToast(failedInfo);
    }

    @Override
    public void searchSuccess(CommodityListVO data) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            // The load-more request asked for pageNo + 1, so this step brings pageNo in line with
            // the page just shown.
            pageNo++;
        }
        // On the last page, or when there is only one page, load-more is switched off until the
        // next refresh enables it again.
        if (data.getCurrent().equals(data.getPages()) || 1 == data.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        if (data.getRecords() != null && data.getRecords().size() > 0) {
            addLL.setVisibility(View.VISIBLE);
            searchRV.setVisibility(View.VISIBLE);
            // A refresh replaces the list and leaves selection mode before the check below. As a
            // result, the loop only marks records appended by load-more while selection mode is
            // active.
            if (isRefresh) {
                serachList.clear();
                chooseTV.setVisibility(View.VISIBLE);
                cancelTV.setVisibility(View.GONE);
                addTV.setVisibility(View.GONE);
            }
            List<CommodityDataVO> list = data.getRecords();
            if (View.GONE == chooseTV.getVisibility()) {
                for (CommodityDataVO commodityDataVO : list) {
                    commodityDataVO.setCheck(false);
                }
            }
            serachList.addAll(list);
            shopDeliveryAdapter.notifyDataSetChanged(serachList);
        } else {
            // An empty refresh hides the list and the add row; an empty load-more leaves what is
            // already shown.
            if (isRefresh) {
                addLL.setVisibility(View.GONE);
                searchRV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void addGoodsSuccess() {
        // -1 is Activity.RESULT_OK, so the caller receives it when this screen is later left with
        // back or leftBack; cancelTV then leaves selection mode.
        resultCode = -1;
        showShortToast("商品添加成功");
        cancelTV();
    }
}
