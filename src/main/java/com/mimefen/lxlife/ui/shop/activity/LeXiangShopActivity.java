/*
 * Shows a paged list of shops, with a strip of ranked recommended shops above it, loaded through
 * LeXiangShopPresenter and driven by a SmartRefreshLayout. Pull-to-refresh resets pageNo to 1 and
 * load-more increments it. Both call searchShop, and the presenter answers through
 * searchListSuccess or requestFailed, which use isRefresh to close the matching animation. The
 * three sort headers set type and restart from page 1. The my-shop entry reads login state and
 * cached user info from SharedPreferences. Without a relation id it opens an authorization web
 * page for a result, sends the returned token to openStore, and on success caches the id and opens
 * the user's own shop homepage.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.a.a.a.AppUtils;
import c.a.a.a.CommonUtils;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.presenter.shop.LeXiangShopPresenter;
import com.mimefen.lxlife.ui.base.popwindow.ShopOpenPromptPopWindows;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.shop.adapter.ShopAdapter;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;
import com.mimefen.lxlife.ui.shop.vo.ShopListDataVO;
import com.mimefen.lxlife.ui.shop.vo.ShopListResultVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.LeXiangShopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LeXiangShopActivity extends NewBaseActivity implements LeXiangShopView {
    public ImageButton leftBack;
    public TextView myShopTV;
    public LinearLayout recommendLL;

    public LinearLayout allSortLL;
    public LinearLayout numSortLL;
    public LinearLayout clinchSortLL;

    public SmartRefreshLayout smartRefreshLayout;
    public RecyclerView shopRV;
    public ImageView noDataImg;

    // 页数
    public int pageNo = 1;
    // 每页数量
    public int pageSize = 10;
    // 判断是否为下拉刷新
    public boolean isRefresh = false;
    // 是否有加载更多的请求尚未返回
    private boolean isLoadingMore = false;

    /**
     * Sort mode sent to the server: 0 is the default order and is never sent, 1 is set by
     * numSortLL and 2 by clinchSortLL.
     */
    public int type = 0;

    public LeXiangShopPresenter leXiangShopPresenter;
    public ShopAdapter shopAdapter;

    /**
     * Backing list shared with ShopAdapter. It is emptied on a sort change and on a refresh that
     * returns records, and each returned page is appended to it.
     */
    public List<ShopDataVO> shopList = new ArrayList<>();

    /**
     * Parsed from the cached userInfo JSON in myShopTV. openStoreSuccess and getMyShopDataVO read
     * it later.
     */
    public UserInfoVO uivo;
    public SharedPreferencesUtil sp;

    @Override
    public void init() {
        sp = CommonUtils.createSharedPreferences(this, R.color.white, this);

        // Must exist before initView, because the autoRefresh there leads to searchShop, which
        // calls the presenter.
        leXiangShopPresenter = new LeXiangShopPresenter(this, handler, this);

        initView();
    }

    public void leftBack() {
        finish();
    }

    public void myShopTV() {
        // Logged-in state is stored as the string "Y". Anyone else is sent to the login screen
        // with request code 0.
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            uivo = new Gson().fromJson(replaceStrNULL(sp.getAttribute("userInfo")), UserInfoVO.class);
            // A missing relation id means no shop is linked yet. The popup's open action starts
            // authorization; otherwise the user's own homepage opens with isFirst false.
            if (uivo.getRelationId() == null) {
                ShopOpenPromptPopWindows shopOpenPromptPopWindows = new ShopOpenPromptPopWindows(this);
                shopOpenPromptPopWindows.setClippingEnabled(false);
                shopOpenPromptPopWindows.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
                shopOpenPromptPopWindows.setOnItemClickListener(new ShopOpenPromptPopWindows.OnItemClickListener() {
                    @Override
                    public void openShow() {
                        loadAuthorUrl();
                    }
                });
            } else {
                goToHomepage(getMyShopDataVO(), false);
            }
        } else {
            startLogin(this, 0);
        }
    }

    public void allSortLL() {
        type = 0;
        initSortLL(allSortLL);
    }

    public void numSortLL() {
        type = 1;
        initSortLL(numSortLL);
    }

    public void clinchSortLL() {
        type = 2;
        initSortLL(clinchSortLL);
    }

    /**
     * Each sort header must hold a TextView at child 0 and an indicator at child 1. All three are
     * reset to 12sp gray with the indicator hidden. The chosen one then becomes 15sp black with
     * its indicator shown.
     */
    private void initSortLL(LinearLayout sortLL) {
        TextView allsortNameTV = (TextView) allSortLL.getChildAt(0);
        allsortNameTV.setTextSize(12);
        AppUtils.setTextColor(this, R.color.text_gray, (TextView) allSortLL.getChildAt(0));
        allSortLL.getChildAt(1).setVisibility(View.GONE);

        TextView numsortNameTV = (TextView) numSortLL.getChildAt(0);
        numsortNameTV.setTextSize(12);
        AppUtils.setTextColor(this, R.color.text_gray, (TextView) numSortLL.getChildAt(0));
        numSortLL.getChildAt(1).setVisibility(View.GONE);

        TextView clinchsortNameTV = (TextView) clinchSortLL.getChildAt(0);
        clinchsortNameTV.setTextSize(12);
        AppUtils.setTextColor(this, R.color.text_gray, (TextView) clinchSortLL.getChildAt(0));
        clinchSortLL.getChildAt(1).setVisibility(View.GONE);

        TextView sortNameTV = (TextView) sortLL.getChildAt(0);
        sortNameTV.setTextSize(15);
        ((TextView) sortLL.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
        sortLL.getChildAt(1).setVisibility(View.VISIBLE);

        shopList.clear();
        shopAdapter.notifyDataSetChanged(shopList);
        // The list was just emptied, so this check always passes. autoRefresh then fires
        // onRefresh, which reloads page 1 under the new type.
        if (shopList.size() == 0) {
            smartRefreshLayout.autoRefresh();
        }
    }

    private void initView() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                pageNo++;
                // Lets requestFailed undo the increment. For example, if page 3 fails, pageNo goes
                // back to 2, so the next load-more asks for page 3 again.
                isLoadingMore = true;
                isRefresh = false;
                searchShop();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                smartRefreshLayout.setEnableLoadMore(true);
                // Refresh also re-enables load-more, which searchListSuccess turns off on the last
                // page. isRefresh tells the callbacks to finish the refresh animation and to
                // replace, not append, the list.
                isRefresh = true;
                pageNo = 1;
                searchShop();
            }
        });

        initAdapter();

        // First load: the refresh runs onRefresh, so page 1 is fetched with the default order.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Rebuilds the recommendation strip in server order, with rank badges on the first three
     * entries only. A null or empty list leaves the current strip as it is.
     */
    private void initRecommend(List<ShopDataVO> recommendStores) {
        if (recommendStores != null && recommendStores.size() != 0) {
            recommendLL.setVisibility(View.VISIBLE);
            recommendLL.removeAllViews();
            for (int i = 0; i < recommendStores.size(); i++) {
                // Final so the click listener below can capture this entry.
                final ShopDataVO sdvo = recommendStores.get(i);

                View borderView = LayoutInflater.from(this).inflate(R.layout.lexiang_shop_recommend_item, null, false);
                CircleImageView userImg = (CircleImageView) borderView.findViewById(R.id.userImg);
                TextView userName = (TextView) borderView.findViewById(R.id.userName);
                ImageView sortImg = (ImageView) borderView.findViewById(R.id.sortImg);

                if (i == 0) {
                    sortImg.setBackgroundResource(R.drawable.shop_sort_1);
                } else if (i == 1) {
                    sortImg.setBackgroundResource(R.drawable.shop_sort_2);
                } else if (i == 2) {
                    sortImg.setBackgroundResource(R.drawable.shop_sort_3);
                } else {
                    sortImg.setBackgroundResource(0);
                }

                userName.setText(replaceStrNULL(sdvo.getUserName()));

                // Loads the avatar and falls back to the default image if loading fails.
                DrawableTypeRequest<String> request = Glide.with(this).load(replaceStrNULL(sdvo.getHeadPortrait()));
                request.error(R.drawable.userimg_default_bg2);
                request.into(userImg);
                borderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToHomepage(sdvo, false);
                    }
                });

                recommendLL.addView(borderView);
            }
        }
    }

    /**
     * The adapter is created once over shopList, with stable ids. On later calls only the data is
     * re-notified.
     */
    private void initAdapter() {
        if (shopAdapter == null) {
            shopAdapter = new ShopAdapter(this, shopList);
            shopAdapter.setHasStableIds(true);
        } else {
            shopAdapter.notifyDataSetChanged(shopList);
        }

        shopRV.setHasFixedSize(true);
        shopRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        shopRV.setNestedScrollingEnabled(false);
        shopRV.setAdapter(shopAdapter);
        shopRV.setItemViewCacheSize(20);
        shopRV.setDrawingCacheEnabled(true);
        shopRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        shopAdapter.setOnItemClickListener(new ShopAdapter.OnItemClickListener() {
            @Override
            public void goShop(ShopDataVO sdvo) {
                goToHomepage(sdvo, false);
            }
        });
    }

    /**
     * ownerType is "1" when the shop belongs to the logged-in user and "2" otherwise. For example,
     * stored userId "42" and shop userId "42" give "1". isFirst is true only when called right
     * after a shop is opened.
     */
    private void goToHomepage(ShopDataVO sdvo, boolean isFirst) {
        String OwnerType = "2";
        if (sp.getAttribute("userId").equals(replaceStrNULL(sdvo.getUserId()))) {
            OwnerType = "1";
        }
        Intent intent = new Intent(LeXiangShopActivity.this, ShopHomepageActivity_.class);
        intent.putExtra("ownerType", OwnerType);
        intent.putExtra("ShopDataVO", sdvo);
        intent.putExtra("isFirst", isFirst);
        startActivity(intent);
    }

    /**
     * Opens the authorization page in the app's web view with request code 10. onActivityResult
     * matches on that code.
     */
    private void loadAuthorUrl() {
        Intent intent = new Intent(this, WebViewCommenActivity_.class);
        intent.putExtra("h5Title", "");
        intent.putExtra("h5Url", "https://oauth.taobao.com/authorize?"
                + "response_type=code&client_id=YOUR_TAOBAO_APP_KEY"
                + "&view=wap&redirect_uri=https://backend.example/happyBuy/relationBanding");
        intent.putExtra("h5Show", "Y");
        startActivityForResult(intent, 10);
    }

    /**
     * Builds the page request from pageNo and pageSize (10 per page). A sort type is added only
     * when type is non-zero.
     */
    private void searchShop() {
        ShopSearchVO vo = new ShopSearchVO();
        vo.setPageNO(pageNo);
        vo.setPageSize(pageSize);
        if (type != 0) {
            vo.setSortType(type);
        }

        leXiangShopPresenter.searchList(vo);
    }

    @Override
    public void searchListSuccess(ShopListResultVO vo) {
        // Clears the pending flag so a later failure does not roll pageNo back for a page that
        // already arrived.
        isLoadingMore = false;
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        if (vo != null && vo.getRecommendStores() != null) {
            initRecommend(vo.getRecommendStores());
        }

        if (vo != null && vo.getNormalStorePage() != null) {
            ShopListDataVO sldvo = vo.getNormalStorePage();

            // 当前页为最后一页或总共只有一页
            if (sldvo.getCurrent() == sldvo.getPages() || 1 == sldvo.getPages().intValue()) {
                smartRefreshLayout.setEnableLoadMore(false);
            }

            // A page without records leaves shopList unchanged, even on a refresh.
            if (sldvo.getRecords() != null && sldvo.getRecords().size() > 0) {
                if (isRefresh) {
                    shopList.clear();
                }

                List<ShopDataVO> list = sldvo.getRecords();
                shopList.addAll(list);
                shopAdapter.notifyDataSetChanged(shopList);
            }
        } else {
            // With no page object there is nothing more to page through, so load-more stays off
            // until the next refresh.
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void requestFailed(String msg) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        // Only a failed load-more rolls pageNo back. A failed refresh keeps pageNo at 1.
        if (isLoadingMore) {
            pageNo--;
            isLoadingMore = false;
        }

        showShortToast(msg);
    }

    @Override
    public void openStoreSuccess(Long relationId) {
        if (relationId != null) {
            uivo.setRelationId(relationId);
            String userInfo = new Gson().toJson(uivo);
            sp.addAttribute("userInfo", userInfo);
        }

        goToHomepage(getMyShopDataVO(), true);

        shopList.clear();
        allSortLL();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only on request 10 with RESULT_OK (-1). The token from the accessToken extra
        // becomes the session key for openStore.
        if (10 == requestCode && -1 == resultCode) {
            String accessToken = intent.getStringExtra("accessToken");

            ShopSearchVO vo = new ShopSearchVO();
            vo.setSessionKey(accessToken);
            leXiangShopPresenter.openStore(vo);
        }
    }

    /**
     * Builds a ShopDataVO for the user's own shop from uivo, with null strings replaced through
     * replaceStrNULL.
     */
    private ShopDataVO getMyShopDataVO() {
        ShopDataVO sdvo = new ShopDataVO();
        sdvo.setUserId(replaceStrNULL(uivo.getUserId()));
        sdvo.setUserName(replaceStrNULL(uivo.getNickName()));
        sdvo.setHeadPortrait(replaceStrNULL(uivo.getHeadPortrait()));
        sdvo.setUserLevel(uivo.getUserLevel());

        return sdvo;
    }
}
