/*
 * Shows the user's collected goods and followed shops as two tabs that share one pull-to-refresh
 * layout. Tapping a tab sets type, and type decides whether refresh and load-more ask the
 * presenter for goods or for shops. Each tab keeps its own page counter and has-more flag. The
 * MyCollectionView callbacks end the running animation, replace or append the matching list, and
 * switch between that list and its empty image. isRefresh is set just before each request and
 * tells the callback whether to clear the list first.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.mine.MyCollectionPresenter;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.mine.adapter.MyCollectionAdapter;
import com.mimefen.lxlife.ui.mine.vo.CollectionListVO;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.shop.activity.ShopHomepageActivity_;
import com.mimefen.lxlife.ui.shop.adapter.ShopAdapter;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;
import com.mimefen.lxlife.ui.shop.vo.ShopListDataVO;
import com.mimefen.lxlife.view.mine.MyCollectionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：商品与店铺
 */
public class MyCollectionActivity extends NewBaseActivity implements MyCollectionView {
    public ImageButton leftBack;
    /**
     * Views are assigned by MyCollectionActivity_.onViewChanged before it calls init();
     * coolectionRV shows collected goods and shopRV shows followed shops.
     */
    public RecyclerView coolectionRV,shopRV;
    public SmartRefreshLayout smartRefreshLayout;
    public ImageView noDataImg,noShopDataImg;
    /**
     * The two tab headers keep a TextView label as child 0 and an indicator as child 1, which the
     * tab handlers recolour and show or hide; commodityRL and shopRL are the panels those tabs
     * switch between.
     */
    public RelativeLayout commodityCollectRL,shopCollectRL,
            commodityRL,shopRL;//对象商品RL，关注店铺RL


    public MyCollectionAdapter collectionAdapter;
    /**
     * Backing list handed to collectionAdapter at creation; it is cleared and refilled in place,
     * so the adapter keeps working on the same object.
     */
    public List<CommodityDataVO> collectionList = new ArrayList<>();
    public ShopAdapter shopAdapter;
    public List<ShopDataVO> shopList = new ArrayList<>();
    public MyCollectionPresenter myCollectionPresenter;
    /**
     * True when the pending request came from a pull-to-refresh (page 1) and false for load-more;
     * both tabs share it, so only the mode of the latest request is remembered.
     */
    public boolean isRefresh = false;
    /**
     * Last goods page requested, counting from 1; onLoadMore raises it before the request and
     * requestFailed can lower it again.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Shop-tab counterparts of pageNo and pageSize, kept separate so switching tabs does not lose
     * either tab's paging position.
     */
    public int shopPageNo = 1,shopPageSize = 10;//关注店铺
    /**
     * Cleared when a response reports current >= pages, or when a load-more returns no records;
     * the tab handlers use them to restore the shared layout's load-more setting.
     */
    public boolean hasMoreGoods = true, hasMoreShop = true;
    public SharedPreferencesUtil sp;
    /**
     * Any value other than 1 routes paging to the shop requests.
     */
    public int type = 1;//对象1商品2关注的店铺

    /**
     * init() runs after the views are bound. The presenter and adapters are created before the
     * listener. autoRefresh at the end fires onRefresh, which loads goods page 1 because type
     * starts at 1.
     */
    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        sp = new SharedPreferencesUtil(MyCollectionActivity.this);
        myCollectionPresenter = new MyCollectionPresenter(MyCollectionActivity.this,handler,MyCollectionActivity.this);
        initCollectionAdapter();
        initShopAdapter();

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves the active tab to its next page before the request; if the request fails,
                // requestFailed takes the step back so the same page is asked for again.
                isRefresh = false;
                if(1 == type) {
                    pageNo++;
                    getList();
                } else {
                    shopPageNo++;
                    getShopList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more may have been turned off by an earlier last-page response, so it is
                // turned back on here; the active tab's counter and has-more flag are also reset.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                if(1 == type) {
                    pageNo = 1;
                    hasMoreGoods = true;
                    getList();
                } else {
                    shopPageNo = 1;
                    hasMoreShop = true;
                    getShopList();
                }
            }
        });
        smartRefreshLayout.autoRefresh();
    }


    public void leftBack(){
        finish();
    }

    /**
     * Switches to the goods tab by highlighting its header and panel and dimming the shop ones. If
     * no goods are loaded yet, it starts a refresh; otherwise it only restores this tab's
     * load-more state, because the shared layout may still hold the shop tab's setting.
     */
    public void commodityCollectRL() {
        type = 1;

        ((TextView)commodityCollectRL.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
        commodityCollectRL.getChildAt(1).setVisibility(View.VISIBLE);

        ((TextView)shopCollectRL.getChildAt(0)).setTextColor(Color.parseColor("#9E9E9E"));
        shopCollectRL.getChildAt(1).setVisibility(View.GONE);

        commodityRL.setVisibility(View.VISIBLE);
        shopRL.setVisibility(View.GONE);

        if(collectionList.size() == 0) {
            smartRefreshLayout.autoRefresh();
        } else {
            smartRefreshLayout.setEnableLoadMore(hasMoreGoods);
        }
    }

    /**
     * Mirror of commodityCollectRL for the shop tab: it shows the shop header and panel, and it
     * either starts a refresh or restores hasMoreShop on the shared layout.
     */
    public void shopCollectRL() {
        type = 2;

        ((TextView)shopCollectRL.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
        shopCollectRL.getChildAt(1).setVisibility(View.VISIBLE);

        ((TextView)commodityCollectRL.getChildAt(0)).setTextColor(Color.parseColor("#9E9E9E"));
        commodityCollectRL.getChildAt(1).setVisibility(View.GONE);

        commodityRL.setVisibility(View.GONE);
        shopRL.setVisibility(View.VISIBLE);

        if(shopList.size() == 0) {
            smartRefreshLayout.autoRefresh();
        } else {
            smartRefreshLayout.setEnableLoadMore(hasMoreShop);
        }
    }


    /**
     * Builds a page request from pageNo and pageSize; the outcome comes back through
     * getListSuccess or requestFailed.
     */
    private void getList(){
        MineSendVO sendVO = new MineSendVO();
        sendVO.setPageSize(pageSize);
        sendVO.setPageNO(pageNo);
        myCollectionPresenter.getMyCollection(sendVO);
    }

    private void getShopList() {
        MineSendVO sendVO = new MineSendVO();
        sendVO.setPageNO(shopPageNo);
        sendVO.setPageSize(shopPageSize);
        myCollectionPresenter.getMyCollectShop(sendVO);
    }

    /**
     * Ends whichever animation isRefresh says is running, then decides whether paging can go on.
     * For example, current 3 of pages 3 turns load-more off. Records that are not empty replace
     * the list on refresh or are added to it on load-more. An empty page shows noDataImg on
     * refresh and stops paging on load-more.
     */
    @Override
    public void getListSuccess(CollectionListVO collectionListVO) {
        if(isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        if(collectionListVO.getCurrent() >= collectionListVO.getPages()) {
            hasMoreGoods = false;
            smartRefreshLayout.setEnableLoadMore(false);
        }
        if(null != collectionListVO.getRecords() && collectionListVO.getRecords().size()>0) {
            coolectionRV.setVisibility(View.VISIBLE);
            noDataImg.setVisibility(View.GONE);

            List<CommodityDataVO> commodityDataVOList = collectionListVO.getRecords();
            // The list is cleared only after page 1 comes back with records, so a refresh drops
            // the old items just before the new ones are added.
            if(isRefresh) {
                collectionList.clear();
            }
            collectionList.addAll(commodityDataVOList);
            collectionAdapter.notifyDataSetChanged(collectionList);
        } else {
            if(isRefresh) {
                coolectionRV.setVisibility(View.GONE);
                noDataImg.setVisibility(View.VISIBLE);
            }else {
                hasMoreGoods = false;
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Same flow as getListSuccess, applied to shopList, shopRV, noShopDataImg and hasMoreShop.
     */
    @Override
    public void getShopListSuccess(ShopListDataVO shopListDataVO) {
        if(isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        // Paging ends when the last page was just loaded or the current page is past the end. For
        // example, current 2 of pages 2, or current 1 of pages 0.
        if(shopListDataVO.getCurrent() >= shopListDataVO.getPages()) {
            hasMoreShop = false;
            smartRefreshLayout.setEnableLoadMore(false);
        }

        if(null != shopListDataVO.getRecords() && shopListDataVO.getRecords().size()>0) {
            if(isRefresh) {
                shopList.clear();
            }
            shopRV.setVisibility(View.VISIBLE);
            noShopDataImg.setVisibility(View.GONE);

            List<ShopDataVO> shopDataVOList = shopListDataVO.getRecords();
            shopList.addAll(shopDataVOList);
            shopAdapter.notifyDataSetChanged(shopList);
        } else {
            if(isRefresh) {
                shopRV.setVisibility(View.GONE);
                noShopDataImg.setVisibility(View.VISIBLE);
            } else {
                hasMoreShop = false;
                smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Removes the un-collected goods row at the position passed on from the adapter's cancel
     * callback. When the list becomes empty, the empty image replaces it and paging stops.
     * Otherwise the rows after it are rebound, because their positions moved up by one: removing
     * position 2 of 5 leaves 4 rows, so positions 2 and 3 (count 4 - 2) are rebound.
     */
    @Override
    public void cancelSuccess(int position) {
        collectionList.remove(position);
        if (collectionList.size() == 0) {
            coolectionRV.setVisibility(View.GONE);
            noDataImg.setVisibility(View.VISIBLE);
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            collectionAdapter.notifyItemRemoved(position);
            collectionAdapter.notifyItemRangeChanged(position, collectionList.size() - position);
        }
    }

    /**
     * Creates the adapter over collectionList on the first call, or refreshes it on later calls,
     * and attaches it to coolectionRV with a vertical LinearLayoutManager.
     */
    private void initCollectionAdapter() {
        if (null == collectionAdapter) {
            collectionAdapter = new MyCollectionAdapter(this, collectionList);
            collectionAdapter.setHasStableIds(true);
        } else {
            collectionAdapter.notifyDataSetChanged(collectionList);
        }
        coolectionRV.setHasFixedSize(true);
        coolectionRV.setLayoutManager(new LinearLayoutManager(MyCollectionActivity.this));
        coolectionRV.setNestedScrollingEnabled(false);
        coolectionRV.setAdapter(collectionAdapter);
        //设置ViewCache缓存数量，当数据小于缓存数时进行移动时不重新加载数据,数据过多基本没有效果
        coolectionRV.setItemViewCacheSize(20);
        //开启drawing cache优化，处理GPU的绘制操作，提高绘制速度,这个过程会略微增加内存消耗
        coolectionRV.setDrawingCacheEnabled(true);
        //setDrawingCacheQuality关键字定义的是手势拖动（我的理解就是Canvas处理图像的时候）的时候采用什么样的模式
        coolectionRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // cancel sends an un-collect request with the product code and type "N" and passes the row
        // position along for cancelSuccess; detail opens the product page with the tapped item as
        // an extra.
        collectionAdapter.setOnItemClickListener(new MyCollectionAdapter.OnItemClickListener() {
            @Override
            public void cancel(String pcode, int position) {
                CommodityDetailSendVO commodityDetailSendVO = new CommodityDetailSendVO();
                commodityDetailSendVO.setPcode(pcode);
                commodityDetailSendVO.setType("N");
                myCollectionPresenter.cancelCollection(commodityDetailSendVO, position);
            }

            @Override
            public void detail(CommodityDataVO item) {
                Intent intent = new Intent(MyCollectionActivity.this, NewCommodityDetailActivity_.class);
                intent.putExtra("CommodityDataVO", item);
                startActivity(intent);
            }
        });
    }

    /**
     * Shop-list counterpart of initCollectionAdapter, built on shopList and shopRV.
     */
    private void initShopAdapter() {
        if (null == shopAdapter) {
            shopAdapter = new ShopAdapter(this, shopList);
            shopAdapter.setHasStableIds(true);
        } else {
            shopAdapter.notifyDataSetChanged(shopList);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        shopRV.setHasFixedSize(true);
        shopRV.setLayoutManager(linearLayoutManager);
        shopRV.setNestedScrollingEnabled(false);
        shopRV.setAdapter(shopAdapter);
        //设置ViewCache缓存数量，当数据小于缓存数时进行移动时不重新加载数据,数据过多基本没有效果
        shopRV.setItemViewCacheSize(20);
        //开启drawing cache优化，处理GPU的绘制操作，提高绘制速度,这个过程会略微增加内存消耗
        shopRV.setDrawingCacheEnabled(true);
        //setDrawingCacheQuality关键字定义的是手势拖动（我的理解就是Canvas处理图像的时候）的时候采用什么样的模式
        shopRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Tapping a shop opens its homepage with isFirst set to false.
        shopAdapter.setOnItemClickListener(new ShopAdapter.OnItemClickListener() {
            @Override
            public void goShop(ShopDataVO item) {//去店
                goToHomepage(item, false);
            }
        });
    }


    /**
     * Compares the stored userId with the shop owner's id, passed through replaceStrNULL, to
     * choose the ownerType extra, then starts the shop homepage with the shop and isFirst.
     */
    private void goToHomepage(ShopDataVO shopDataVO, boolean isFirst) {
        String ownerType;//店铺归属：1自己 2他人
        if(sp.getAttribute("userId").equals(replaceStrNULL(shopDataVO.getUserId()))) {
            ownerType = "1";//自己
        } else {
            ownerType = "2";
        }
        Intent intent = new Intent(MyCollectionActivity.this, ShopHomepageActivity_.class);
        intent.putExtra("ownerType", ownerType);
        intent.putExtra("ShopDataVO", shopDataVO);
        intent.putExtra("isFirst",isFirst);
        startActivity(intent);
    }

    /**
     * Ends the running animation and shows the message as a toast. A failed load-more rolls back
     * the active tab's page counter, but only while the layout still reports loading. For example,
     * if page 3 fails, pageNo goes back to 2 and the next load-more asks for page 3 again.
     */
    @Override
    public void requestFailed(String message) {
        if(isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            if(smartRefreshLayout.isLoading()) {
                if(1 == type) {
                    pageNo--;
                } else {
                    shopPageNo--;
                }
            }
            smartRefreshLayout.finishLoadMore();
        }
        showShortToast(message);
    }
}
