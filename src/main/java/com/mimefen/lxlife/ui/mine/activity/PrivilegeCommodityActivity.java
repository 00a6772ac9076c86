/*
 * Shows a user's privilege page with a silver tab and a gold tab. For the chosen tab, the user's
 * level and VIP order status decide which of three panels appears: an unlocked panel with a Q&A
 * list, a pending-purchase image, or a two-column commodity grid that pages through the presenter.
 * init reads the PrivilegeDataVO intent extra and sets up views and the adapter before it picks a
 * tab, so every view field must already be bound when it runs. pageNo and isRefresh are shared by
 * the refresh listener, selectCommodity and the selectSuccess/requestFailed callbacks. Together
 * they decide whether a response replaces the list or extends it.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.app.shared.util.CommonUtils;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.MyGridLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.presenter.mine.PrivilegeCommodityPresenter;
import com.mimefen.lxlife.ui.buy.vo.CommodityArticlesDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.mine.adapter.PrivilegeCommodityAdapter;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeDataVO;
import com.mimefen.lxlife.view.mine.PrivilegeCommodityView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeCommodityActivity extends NewBaseActivity implements PrivilegeCommodityView {

    /**
     * The next four fields are set in init and live as long as the activity; pdVO is read by
     * nearly every method, so a missing "PrivilegeDataVO" extra fails on first use.
     */
    public SharedPreferencesUtil sp;
    public PrivilegeCommodityPresenter privilegeCommodityPresenter;
    public PrivilegeDataVO pdVO;
    public PrivilegeCommodityAdapter privilegeCommodityAdapter;


    public ImageButton leftBack;

    /**
     * 用户头像
     */
    public CircleImageView userImg;
    /**
     * 特权图片
     */
    public ImageView privilegeImg;

    /**
     * 等级
     */
    public ImageView silverImg, goldImg;

    /**
     * 白银、黄金专享信息图
     */
    public ImageView silverInfoImg, goldInfoImg;
    /**
     * 关闭按钮
     */
    public ImageView closeImg;

    /**
     * 商品无数据
     */
    public ImageView noDataImg, toBeConfirmedImg, lookPrivilegeImg;

    public TextView userName, maturityTimeTV;

    public RelativeLayout silverRL, goldRL, unlockLL, commodityRL;

    public LinearLayout infoLL, endLL, privilegeInfoLL, tabLL;
    public LinearLayout QALL, QAContentLL;
    public RecyclerView commodityRV;
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Page to request next: onRefresh resets it to 1, onLoadMore increments it before the request,
     * and a failed load-more rolls it back.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Tells the callbacks which animation to finish and whether to clear the list before
     * appending.
     */
    public boolean isRefresh = false;

    //1 白银 2 黄金
    public int type = 1;
    /**
     * The adapter receives this same list object, so it is cleared and appended in place rather
     * than replaced.
     */
    public List<CommodityDataVO> commodityList = new ArrayList<>();

    @Override
    public void init() {
        sp = CommonUtils.setupPreferences(this, R.color.white, this);
        pdVO = (PrivilegeDataVO) getIntent().getSerializableExtra("PrivilegeDataVO");
        privilegeCommodityPresenter = new PrivilegeCommodityPresenter(this, handler, this);

        initView();
        initAdapter();
        // && binds tighter than ||, so this reads (level 3) or (level 1 and vipOrder 3). For
        // example, level 1 with vipOrder 3 opens the gold tab with the tab bar hidden, while level
        // 2 falls through to silver.
        if (pdVO.getUserLevel() != null && 3 == pdVO.getUserLevel() || pdVO.getUserLevel() != null && 1 == pdVO.getUserLevel() && pdVO.getVipOrder() != null && 3 == pdVO.getVipOrder()) {
            goldRL();
            //金牌特权不用选择分类
            tabLL.setVisibility(View.GONE);
        } else {
            //显示白银页面
            silverRL();
        }

        // The expiry line is filled only when a valid time is present; the text appends "前有效"
        // (valid before) to the formatted time.
        if (!"".equals(replaceStrNULL(pdVO.getVipValidTime()))) {
            maturityTimeTV.setText(DataDictionary.getTime(pdVO.getVipValidTime()) + "前有效");
        }
    }

    private void initView() {
        // The avatar loads from the head image URL and falls back to the default drawable when
        // loading fails.
        DrawableTypeRequest<String> request = Glide.with(this).load(replaceStrNULL(pdVO.getHeadImg()));
        request.error(R.drawable.userimg_default_bg);
        request.into(userImg);
        userName.setText(pdVO.getNickName());
        // Level 2 and level 3 get their own badge; a null level, level 1 or any other value gets
        // privilege_1.
        if (pdVO.getUserLevel() != null && 2 == pdVO.getUserLevel()) {
            privilegeImg.setBackgroundResource(R.drawable.privilege_2);
        } else if (pdVO.getUserLevel() != null && 3 == pdVO.getUserLevel()) {
            privilegeImg.setBackgroundResource(R.drawable.privilege_3);
        } else {
            privilegeImg.setBackgroundResource(R.drawable.privilege_1);
        }

        int w = getScreenWidth();
        //按屏幕宽度比例设置高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) infoLL.getLayoutParams();
        layoutParams.width = w;
        // Heights scale with the screen width: on a 1080-pixel-wide screen this gives (int)(1080 ×
        // 0.213) = 230, and the unlock panel below gets (int)(1080 × 0.372) = 401.
        layoutParams.height = (int) (w * 0.213);
        infoLL.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) unlockLL.getLayoutParams();
        layoutParams1.width = w;
        layoutParams1.height = (int) (w * 0.372);
        unlockLL.setLayoutParams(layoutParams1);

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number advances before the request; requestFailed decrements it on
                // failure, so the next load-more asks for the same page again.
                pageNo = pageNo + 1;
                isRefresh = false;
                selectCommodity();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched back on here because selectSuccess disables it on the last
                // page or on an empty first page.
                smartRefreshLayout.setEnableLoadMore(true);
                isRefresh = true;
                pageNo = 1;

                selectCommodity();

            }
        });
    }


    public void leftBack() {
        finish();
    }

    public void privilegeInfoLL() {
        //点击不做处理
    }

    /**
     * Opens the info overlay for whichever tab is current: type 1 shows silver, anything else
     * shows gold.
     */
    public void lookPrivilegeImg() {
        if (1 == type) {
            silverImg();
        } else {
            goldImg();
        }
    }

    /**
     * 白银专享
     */
    public void silverImg() {
        // While the overlay is open, the status bar takes the overlay's background colour;
        // closeImg sets it back to white.
        setStatusBarFullTransparent(R.color.detection_bg);
        privilegeInfoLL.setVisibility(View.VISIBLE);

        silverInfoImg.setVisibility(View.VISIBLE);
        goldInfoImg.setVisibility(View.GONE);

    }

    /**
     * 黄金专享
     */
    public void goldImg() {
        setStatusBarFullTransparent(R.color.detection_bg);
        privilegeInfoLL.setVisibility(View.VISIBLE);

        silverInfoImg.setVisibility(View.GONE);
        goldInfoImg.setVisibility(View.VISIBLE);
    }

    /**
     * Also called from onKeyDown, so the back key closes an open overlay before it can leave the
     * page.
     */
    public void closeImg() {
        setStatusBarFullTransparent(R.color.white);
        privilegeInfoLL.setVisibility(View.GONE);
    }

    /**
     * 黄金标签
     */
    public void goldRL() {
        // type must be set first, because the autoRefresh below and initQALL both read it to
        // choose the gold list and colours.
        type = 2;
        ((TextView) goldRL.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
        goldRL.getChildAt(1).setVisibility(View.VISIBLE);

        ((TextView) silverRL.getChildAt(0)).setTextColor(Color.parseColor("#9E9E9E"));
        silverRL.getChildAt(1).setVisibility(View.GONE);

        silverImg.setVisibility(View.GONE);
        goldImg.setVisibility(View.VISIBLE);
        // autoRefresh fires onRefresh, which requests page 1 of the gold list; for the unlock and
        // pending branches below, the list area is then hidden.
        smartRefreshLayout.autoRefresh();
        // Level 3 sees the unlocked gold panel; otherwise vipOrder 3 sees the pending image;
        // everyone else gets the commodity grid.
        if (pdVO.getUserLevel() != null && 3 == pdVO.getUserLevel()) {
            unlock(R.drawable.privilege_gold_unlock_bg, "#8D6D54");
        } else if (pdVO.getVipOrder() != null && 3 == pdVO.getVipOrder()) {
            inPurchase(R.drawable.privilege_gold_unlock_bg, "#8D6D54");
        } else {
            getCommodity();
        }
    }

    /**
     * 白银标签
     */
    public void silverRL() {
        type = 1;
        ((TextView) silverRL.getChildAt(0)).setTextColor(Color.parseColor("#000000"));
        silverRL.getChildAt(1).setVisibility(View.VISIBLE);

        ((TextView) goldRL.getChildAt(0)).setTextColor(Color.parseColor("#9E9E9E"));
        goldRL.getChildAt(1).setVisibility(View.GONE);
        silverImg.setVisibility(View.VISIBLE);
        goldImg.setVisibility(View.GONE);

        // Example: level 2 with vipOrder null or 3 gets the unlocked silver panel; level 1 with
        // vipOrder 2 gets the pending image; level 2 with vipOrder 2 matches neither branch and
        // gets the grid.
        if ((pdVO.getVipOrder() == null || 3 == pdVO.getVipOrder()) && pdVO.getUserLevel() != null && 2 == pdVO.getUserLevel()) {
            unlock(R.drawable.privilege_silver_unlock_bg, "#727880");
        } else if (pdVO.getVipOrder() != null && 2 == pdVO.getVipOrder() && pdVO.getUserLevel() != null && 1 == pdVO.getUserLevel()) {
            inPurchase(R.drawable.privilege_silver_unlock_bg, "#727880");
        } else {
            getCommodity();
        }

    }

    /**
     * Runs once from init before a tab is chosen, so the adapter starts with type "1";
     * selectSuccess later passes the current type on each update.
     */
    private void initAdapter() {
        if (privilegeCommodityAdapter == null) {
            privilegeCommodityAdapter = new PrivilegeCommodityAdapter(this, commodityList, type + "");
            privilegeCommodityAdapter.setHasStableIds(true);
        } else {
            privilegeCommodityAdapter.notifyDataSetChanged(commodityList, type + "");
        }
        commodityRV.setHasFixedSize(true);
        // Two columns; nested scrolling is turned off so the grid scrolls together with the page
        // inside the refresh layout.
        commodityRV.setLayoutManager(new MyGridLayoutManager(this, 2));
        commodityRV.setNestedScrollingEnabled(false);
        commodityRV.setAdapter(privilegeCommodityAdapter);
        commodityRV.setItemViewCacheSize(20);
        commodityRV.setDrawingCacheEnabled(true);
        commodityRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        privilegeCommodityAdapter.setOnItemClickListener(new PrivilegeCommodityAdapter.OnItemClickListener() {
            @Override
            public void detail(CommodityDataVO commodityDataVO) {
                // The detail screen receives the tapped item, the current tab as "Type" and the
                // same PrivilegeDataVO.
                Intent intent = new Intent(PrivilegeCommodityActivity.this, PrivilegeCommodityDetailActivity_.class);
                intent.putExtra("CommodityDataVO", commodityDataVO);
                intent.putExtra("Type", type);
                intent.putExtra("PrivilegeDataVO", pdVO);
                startActivity(intent);
            }
        });
    }

    @Override
    public void selectSuccess(CommodityListVO commodityListVO) {
        // Only the animation that started this request is finished, judged by isRefresh.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        // Objects.equals compares the two page values without unboxing. For example, current 3 of
        // 3 pages (or a single page) turns load-more off and shows the end marker.
        if (java.util.Objects.equals(commodityListVO.getCurrent(), commodityListVO.getPages()) || 1 == commodityListVO.getPages()) {
            smartRefreshLayout.setEnableLoadMore(false);
            endLL.setVisibility(View.VISIBLE);
        } else {
            endLL.setVisibility(View.GONE);
        }

        if (commodityListVO.getRecords() != null && commodityListVO.getRecords().size() > 0) {
            noDataImg.setVisibility(View.GONE);
            commodityRV.setVisibility(View.VISIBLE);
            // A refresh replaces the list; a load-more keeps the earlier pages and appends this
            // one.
            if (isRefresh) {
                commodityList.clear();
            }
            List<CommodityDataVO> list = commodityListVO.getRecords();
            commodityList.addAll(list);
            privilegeCommodityAdapter.notifyDataSetChanged(commodityList, type + "");

        } else {
            // An empty page after load-more changes nothing; only an empty first page shows the
            // no-data image and stops paging.
            if (isRefresh) {
                noDataImg.setVisibility(View.VISIBLE);
                commodityRV.setVisibility(View.GONE);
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
            // Only load-more rolls back, since a refresh always requests page 1 again.
            pageNo--;
        }
        showShortToast(message);
    }

    /**
     * Restores the list state that unlock and inPurchase take away, then refreshes; for the silver
     * tab this is the request that loads the list.
     */
    private void getCommodity() {
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        infoLL.setVisibility(View.VISIBLE);
        unlockLL.setVisibility(View.GONE);
        commodityRL.setVisibility(View.VISIBLE);
        toBeConfirmedImg.setVisibility(View.GONE);
        QALL.setVisibility(View.GONE);
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Turns off both refresh and load-more so pulling the page cannot fetch commodities while the
     * unlocked panel is shown. res and color set the tab-specific background and the colour of the
     * expiry text.
     */
    private void unlock(int res, String color) {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        infoLL.setVisibility(View.GONE);
        unlockLL.setVisibility(View.VISIBLE);
        unlockLL.setBackgroundResource(res);
        maturityTimeTV.setTextColor(Color.parseColor(color));

        commodityRL.setVisibility(View.GONE);
        QALL.setVisibility(View.VISIBLE);
        endLL.setVisibility(View.VISIBLE);
        // The Q&A entries come from the same PrivilegeDataVO that was passed in with the intent.
        initQALL(pdVO.getVipQAList());
    }

    /**
     * Keeps the info header and shows the pending image in place of the list, with paging and
     * refresh turned off.
     */
    private void inPurchase(int res, String color) {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        infoLL.setVisibility(View.VISIBLE);
        unlockLL.setVisibility(View.GONE);
        toBeConfirmedImg.setVisibility(View.VISIBLE);
        commodityRL.setVisibility(View.GONE);
        QALL.setVisibility(View.GONE);
        endLL.setVisibility(View.GONE);

    }

    private void initQALL(List<CommodityArticlesDataVO> list) {
        // Old rows are removed first so switching tabs never stacks two Q&A lists; a null or empty
        // list hides the whole section.
        QAContentLL.removeAllViews();
        if (list == null || list.size() == 0) {
            QALL.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.privilege_commodity_qa_item, null);
            TextView QTV = (TextView) view.findViewById(R.id.QTV);
            TextView QContentTV = (TextView) view.findViewById(R.id.QContentTV);
            TextView AContentTV = (TextView) view.findViewById(R.id.AContentTV);

            // Question colours follow the current tab: grey for silver (1) and tan for gold (2).
            // Any other type keeps the layout's own colours.
            if (1 == type) {
                QTV.setTextColor(Color.parseColor("#B5BEC7"));
                QContentTV.setTextColor(Color.parseColor("#B5BEC7"));
            } else if (2 == type) {
                QTV.setTextColor(Color.parseColor("#D2AF8F"));
                QContentTV.setTextColor(Color.parseColor("#D2AF8F"));
            }

            QContentTV.setText(replaceStrNULL(list.get(i).getTitle()));
            AContentTV.setText(replaceStrNULL(list.get(i).getContent()));
            QAContentLL.addView(view);
        }

    }

    /**
     * Sends one page request with a fixed page size of 10 and the current tab type; the presenter
     * answers through selectSuccess or requestFailed.
     */
    private void selectCommodity() {
        MineSendVO mineSendVO = new MineSendVO();
        mineSendVO.setPageSize(pageSize);
        mineSendVO.setPageNO(pageNo);
        mineSendVO.setType(type);
        privilegeCommodityPresenter.getPrivilegeCommodity(mineSendVO);
    }

    //返回键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed: it closes an open overlay first and otherwise finishes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (privilegeInfoLL.getVisibility() == View.VISIBLE) {
                closeImg();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
