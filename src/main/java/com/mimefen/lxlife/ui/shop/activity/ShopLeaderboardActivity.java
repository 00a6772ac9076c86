/*
 * Shows a paged shop ranking with a strip of friends' sales above it, and lets the user open any
 * listed shop, their own shop or an invite screen, or start opening a shop. The
 * ShopLeaderboardActivity_ subclass assigns the view fields and calls init() once the layout is
 * set. init() sizes the ad image and wires pull-to-refresh, whose callbacks send page requests
 * through LeXiangShopPresenter. The view callbacks searchListSuccess, requestFailed and
 * openStoreSuccess read pageNo and isRefresh to tell a refresh from a load-more. Opening a shop
 * runs from the popup to the authorization page (request 10), then openStore, then
 * openStoreSuccess; logins started with request 20 come back through onActivityResult.
 */
package com.mimefen.lxlife.ui.shop.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.common.util.CommonUtils;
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
import com.mimefen.lxlife.ui.shop.adapter.ShopLeaderboardAdapter;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;
import com.mimefen.lxlife.ui.shop.vo.ShopListDataVO;
import com.mimefen.lxlife.ui.shop.vo.ShopListResultVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.LeXiangShopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 店铺排行榜
 */
public class ShopLeaderboardActivity extends NewBaseActivity implements LeXiangShopView {
    //顶部返回按钮
    public ImageButton leftBack;
    //顶部我的店铺按钮
    public TextView myShopTV;
    //好友成交部分布局
    public LinearLayout topFriendLL;
    //商品列表显示，与标题
    public TextView promptTV;
    //配置好友成交显示
    public LinearLayout friendLL;
    //邀购列表
    public LinearLayout inviteLL;
    //广告显示
    public ImageView imageView;
    //配置商品列表
    public RecyclerView shopRV;
    /**
     * Drives both pull-to-refresh and load-more; its listener sets pageNo and isRefresh before
     * each request, and requestFailed may roll pageNo back.
     */
    public SmartRefreshLayout smartRefreshLayout;


    //当前数据
    public UserInfoVO uivo;
    //共享文件
    public SharedPreferencesUtil sp;
    //数据
    public LeXiangShopPresenter leXiangShopPresenter;
    //商店适配器
    public ShopLeaderboardAdapter shopAdapter;
    //商店数据
    public List<ShopDataVO> shopList = new ArrayList<>();

    //当前页
    public int pageNo = 1;
    //页面大小
    public int pageSize = 10;
    //是否刷新
    public boolean isRefresh = false;

    /**
     * Runs after the views are bound; sp and the presenter are created first because initView and
     * every click handler read them.
     */
    @Override
    public void init() {
        sp = CommonUtils.initSharedPreferences(this, R.color.white, this);
        leXiangShopPresenter = new LeXiangShopPresenter(ShopLeaderboardActivity.this, handler, this);

        //重新计算广告显示位置
        float scale = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams ll = imageView.getLayoutParams();
        // Width is the screen width minus 20 dp in pixels, rounded by the +0.5f, and height keeps
        // a 0.23 ratio; with density 3 and a 1080 px screen, 20*3+0.5=60.5 gives 60, so width is
        // 1020 and height is (int)(1020*0.23)=234.
        ll.width = getScreenWidth() - (int) (20 * scale + 0.5f);
        ll.height = (int) (ll.width * 0.23);
        imageView.setLayoutParams(ll);

        //判断是否登录
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            // The friends section stays hidden for logged-out users until a login started with
            // request 20 succeeds, which shows it again in onActivityResult.
            topFriendLL.setVisibility(View.GONE);
        }

        initView();
    }

    private void initView() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // isRefresh false tells searchListSuccess to append and requestFailed to step
                // pageNo back.
                pageNo++;
                isRefresh = false;
                searchShop();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched off once the last page arrives, so each refresh turns it
                // back on before asking for page 1 again.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;
                searchShop();
            }
        });
        //初始化适配器
        initAdapter();

        // Triggers onRefresh, so page 1 is requested with isRefresh true; the listener and adapter
        // must already be set at this point.
        smartRefreshLayout.autoRefresh();

        // Entering with type "banner" starts the open-shop flow: logged-out users go to login with
        // request 20, and logged-in users without a relation id get the delayed open-shop popup.
        if ("banner".equals(replaceStrNULL(getIntent().getStringExtra("type")))) {
            if (!"Y".equals(sp.getAttribute("loginStatus"))) {
                startLogin(ShopLeaderboardActivity.this, 20);
            } else {
                // uivo is parsed from the stored userInfo JSON on each path that leads to the
                // popup, which openStoreSuccess and getMyShopDataVO rely on later.
                uivo = new Gson().fromJson(replaceStrNULL(sp.getAttribute("userInfo")), UserInfoVO.class);
                if (uivo.getRelationId() == null) {
                    showDely();
                }
            }
        }
    }

    /**
     * The page number sent here is remembered only in pageNo, which the callbacks use when the
     * result arrives.
     */
    private void searchShop() {
        ShopSearchVO shopSearchVO = new ShopSearchVO();
        shopSearchVO.setPageNO(pageNo);
        shopSearchVO.setPageSize(pageSize);
        leXiangShopPresenter.searchList(shopSearchVO);
    }

    //显示提示
    private void showDely() {
        // A background thread waits 500 ms and posts message 1; mHandler was created with the
        // activity on the main thread, so the popup is shown from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //响应用户开店的请求
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 1 is handled; any other message is ignored.
            if (msg.what == 1) {
                showOpenShopPW();
            }
        }
    };

    //显示开店提示信息
    private void showOpenShopPW() {
        ShopOpenPromptPopWindows shopOpenPromptPopWindows = new ShopOpenPromptPopWindows(ShopLeaderboardActivity.this);
        // With clipping off the popup window may extend past the screen bounds; it is centred on
        // the layout's body view.
        shopOpenPromptPopWindows.setClippingEnabled(false);
        // 显示窗口
        shopOpenPromptPopWindows.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
        shopOpenPromptPopWindows.setOnItemClickListener(new ShopOpenPromptPopWindows.OnItemClickListener() {
            @Override
            public void openShow() {
                // Login is checked again at click time: logged-in users go to the authorization
                // page, others to login with request 0, which onActivityResult has no branch for.
                if ("Y".equals(sp.getAttribute("loginStatus"))) {
                    loadAuthorUrl();
                } else {
                    startLogin(ShopLeaderboardActivity.this, 0);
                }
            }
        });
    }

    /**
     * ownerType is "1" when the shop's userId equals the stored userId and "2" otherwise; isFirst
     * is true only when called right after a shop was opened.
     */
    private void goToHomepage(ShopDataVO shopDataVO, boolean isFirst) {
        String ownerType;
        if (sp.getAttribute("userId").equals(replaceStrNULL(shopDataVO.getUserId()))) {
            //自己
            ownerType = "1";
        } else {
            //别人
            ownerType = "2";
        }

        Intent intent = new Intent(ShopLeaderboardActivity.this, ShopHomepageActivity_.class);
        intent.putExtra("ownerType", ownerType);
        intent.putExtra("ShopDataVO", shopDataVO);
        intent.putExtra("isFirst", isFirst);
        startActivity(intent);
    }

    //初始化适配器
    private void initAdapter() {
        // The adapter is built once, and stable ids are set before setAdapter because RecyclerView
        // rejects that change once the adapter has observers; a later call only re-notifies with
        // shopList.
        if (shopAdapter == null) {
            shopAdapter = new ShopLeaderboardAdapter(ShopLeaderboardActivity.this, shopList);
            shopAdapter.setHasStableIds(true);
        } else {
            shopAdapter.notifyDataSetChanged(shopList);
        }
        shopRV.setHasFixedSize(true);//固定高度
        LinearLayoutManager layoutManager = new LinearLayoutManager(ShopLeaderboardActivity.this, LinearLayoutManager.VERTICAL, false);
        shopRV.setLayoutManager(layoutManager);
        shopRV.setNestedScrollingEnabled(false);
        //设置适配器
        shopRV.setAdapter(shopAdapter);
        // Keeps up to 20 off-screen item views plus drawing caches to reduce rebinding while
        // scrolling.
        shopRV.setItemViewCacheSize(20);
        shopRV.setDrawingCacheEnabled(true);
        shopRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        shopAdapter.setOnItemClickListener(new ShopLeaderboardAdapter.OnItemClickListener() {
            @Override
            public void goShop(ShopDataVO shopDataVO) {
                //获取店铺信息
                goToHomepage(shopDataVO, false);
            }
        });
    }

    //添加好友跳转动态布局
    private void initFriendLL(List<ShopDataVO> dataList) {
        promptTV.setText("今日好友成交");
        //显示好友动态
        friendLL.setVisibility(View.VISIBLE);
        // The strip is rebuilt on every successful search, load-more included, so earlier rows are
        // removed first.
        friendLL.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            ShopDataVO sdvo = dataList.get(i);
            View view = LayoutInflater.from(ShopLeaderboardActivity.this).inflate(R.layout.lexiang_shop_friend_sale_item, null, false);
            CircleImageView userImage = (CircleImageView) view.findViewById(R.id.userImg);
            LinearLayout saleLayout = (LinearLayout) view.findViewById(R.id.saleLL);
            TextView userNameTV = (TextView) view.findViewById(R.id.userName);
            TextView saleNum = (TextView) view.findViewById(R.id.saleNum);
            saleNum.setText(replaceStrNULL(sdvo.getTodayVolume()));
            userNameTV.setText(replaceStrNULL(sdvo.getUserName()));
            // A row with an empty sales count hides its sales block, while the name and avatar
            // still show.
            if ("".equals(replaceStrNULL(sdvo.getTodayVolume()))) {
                saleLayout.setVisibility(View.GONE);
            }
            userNameTV.setText(replaceStrNULL(sdvo.getUserName()));
            //加载用户头像
            DrawableTypeRequest<String> imageRequest = Glide.with(ShopLeaderboardActivity.this).load(replaceStrNULL(sdvo.getHeadPortrait()));
            // Glide falls back to the default avatar drawable when the image fails to load.
            imageRequest.error(R.drawable.userimg_default_bg2);
            imageRequest.into(userImage);
            // Tapping a friend row opens that user's shop page, the same way a list item does.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //获取店铺信息
                    goToHomepage(sdvo, false);
                }
            });
            friendLL.addView(view);
        }
    }

    //跳转淘宝授权
    private void loadAuthorUrl() {
        Intent intent = new Intent(ShopLeaderboardActivity.this, WebViewCommenActivity_.class);
        intent.putExtra("h5Title", "");
        intent.putExtra("h5Url", "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&view=wap&redirect_uri=https://api.shop.example/happyBuy/relationBanding");
        intent.putExtra("h5Show", "Y");
        // Request code 10 routes the authorization result to openStore in onActivityResult.
        startActivityForResult(intent, 10);
    }

    public void leftBack() {
        finish();
    }

    public void myShopTV() {
        // Logged-out users go to login with request 20; logged-in users without a relation id get
        // the open-shop popup, and the rest open their own shop built from uivo.
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            uivo = new Gson().fromJson(replaceStrNULL(sp.getAttribute("userInfo")), UserInfoVO.class);
            if (uivo.getRelationId() == null) {
                //未开店
                showOpenShopPW();
            } else {
                goToHomepage(getMyShopDataVO(), false);
            }
        } else {
            startLogin(ShopLeaderboardActivity.this, 20);
        }
    }

    //获取自己的店铺信息
    private ShopDataVO getMyShopDataVO() {
        // Fills a ShopDataVO from the saved user info so goToHomepage can treat the user's own
        // shop like a list entry.
        ShopDataVO shopDataVO = new ShopDataVO();
        shopDataVO.setUserId(replaceStrNULL(uivo.getUserId()));
        shopDataVO.setUserName(replaceStrNULL(uivo.getNickName()));
        shopDataVO.setHeadPortrait(replaceStrNULL(uivo.getHeadPortrait()));
        shopDataVO.setUserLevel(uivo.getUserLevel());
        return shopDataVO;
    }


    public void inviteLL() {
        // The invite screen needs a login; otherwise login starts with request 0, which this
        // activity does not react to on return.
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            Intent intent = new Intent(ShopLeaderboardActivity.this, ShopInviteShareActivity_.class);
            startActivity(intent);
        } else {
            startLogin(ShopLeaderboardActivity.this, 0);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful request 10 carries the token from the web page under "accessToken", which
        // is sent as the session key to open the store.
        if (10 == requestCode && RESULT_OK == resultCode) {
            String accessToken = data.getStringExtra("accessToken");
            //提交授权
            ShopSearchVO shopSearchVO = new ShopSearchVO();
            shopSearchVO.setSessionKey(accessToken);
            leXiangShopPresenter.openStore(shopSearchVO);
        } else if (20 == requestCode && RESULT_OK == resultCode) {
            // After a login started with request 20 succeeds, the friends section is shown and the
            // user info is re-read; without a relation id the delayed open-shop popup follows.
            topFriendLL.setVisibility(View.VISIBLE);
            uivo = new Gson().fromJson(replaceStrNULL(sp.getAttribute("userInfo")), UserInfoVO.class);
            if (uivo.getRelationId() == null) {
                showDely();
            }
        }
    }

    @Override
    public void requestFailed(String msg) {
        // A failed refresh leaves the current list untouched.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            // The failed page is requested again on the next load more.
            if (smartRefreshLayout.isLoading() && pageNo > 1) pageNo--;
            smartRefreshLayout.finishLoadMore();
        }
        showShortToast(msg);
    }

    @Override
    public void searchListSuccess(ShopListResultVO result) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        // Recommended stores are shown even when the page data is missing.
        if (result != null && result.getRecommendStores() != null) {
            initFriendLL(result.getRecommendStores());
        }

        if (result != null && result.getNormalStorePage() != null) {
            ShopListDataVO shopListDataVO = result.getNormalStorePage();
            // Load-more stops when the current page equals the total, for example page 3 of 3, or
            // when there is only one page; a missing page also stops it in the else branch.
            if (shopListDataVO.getCurrent() == shopListDataVO.getPages() || 1 == shopListDataVO.getPages()) {
                //当前页是否是最后一页
                smartRefreshLayout.setEnableLoadMore(false);
            }

            if (shopListDataVO.getRecords() != null && shopListDataVO.getRecords().size() > 0) {
                // The list is cleared only when a refresh brings at least one record, so an empty
                // refresh leaves the previous rows shown.
                if (isRefresh) shopList.clear();
                List<ShopDataVO> dataList = shopListDataVO.getRecords();
                shopList.addAll(dataList);
                shopAdapter.notifyDataSetChanged(shopList);
            }
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void openStoreSuccess(Long relationId) {
        // The new relation id is written back into the saved userInfo JSON so later getRelationId
        // checks see the shop as open.
        if (relationId != null) {
            uivo.setRelationId(relationId);
            sp.addAttribute("userInfo", new Gson().toJson(uivo));
        }
        // Opens the user's own shop with isFirst true, then refreshes the ranking through
        // onRefresh.
        goToHomepage(getMyShopDataVO(), true);
        smartRefreshLayout.autoRefresh();
    }
}
