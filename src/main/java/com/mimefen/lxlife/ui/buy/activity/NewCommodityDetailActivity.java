/*
 * Shows one product's detail screen and routes the buying, sharing, collecting and store actions
 * for that product. init reads the product from intent extras and either draws a passed
 * CommodityDataVO at once or asks CommodityDetailPresenter for it. The presenter answers through
 * the CommodityDetailView callbacks near the end, which fill the banner, the detail images, the
 * comments, the buy reasons and the similar items. Those callbacks and the click methods all read
 * and rewrite the same state: cdvo, uivo, favorType, isDisplay, the two page counters and the
 * image lists. Buying passes through checks on SharedPreferences flags and a prompt pop-up, then
 * hands off to the Kepler or AlibcTrade SDK.
 */
package com.mimefen.lxlife.ui.buy.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.helper.CommonUtils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.MyGridLayoutManager;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.ViewPageIndicator;
import com.mimefen.lxlife.presenter.buy.CommodityDetailPresenter;
import com.mimefen.lxlife.ui.base.popwindow.AuthorizePopWindows;
import com.mimefen.lxlife.ui.base.popwindow.BuyPromptPopWindows;
import com.mimefen.lxlife.ui.base.popwindow.CommoditySharePopWindows;
import com.mimefen.lxlife.ui.base.popwindow.LoginPromptPopWindows;
import com.mimefen.lxlife.ui.base.popwindow.ObtainedPopWindows;
import com.mimefen.lxlife.ui.base.popwindow.ShopOpenPromptPopWindows;
import com.mimefen.lxlife.ui.base.vo.DeployDataVO;
import com.mimefen.lxlife.ui.base.vo.SchemeDataVO;
import com.mimefen.lxlife.ui.buy.adapter.CommentAdapter;
import com.mimefen.lxlife.ui.buy.adapter.WhyBuyAdapter;
import com.mimefen.lxlife.ui.buy.vo.CommentDataVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityArticlesDataVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityArticlesListVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityCommentListVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailDataVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailImgVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.home.activity.OneButtonFreeActivity_;
import com.mimefen.lxlife.ui.home.adapter.CommodityAdapter;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.SimilarCommodityListVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.mine.activity.PrivilegeActivity_;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.ui.shop.activity.ShopCommodityShareActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopHomepageActivity_;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.buy.CommodityDetailView;
import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.bean.KeplerGlobalParameter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The public methods named after views (leftBack, buyTV, collectImg and the rest) perform the
 * action for that view. init uses topView, scrollView and the RecyclerViews straight away, so
 * every view field must be assigned before it runs.
 */
public class NewCommodityDetailActivity extends NewBaseActivity implements CommodityDetailView {
    //topView
    public TextView topView;

    //content
    public NestedScrollView scrollView;

    //top
    public RelativeLayout imageRL;
    /**
     * Pages come from imageViewList, which initImageViewPager fills; nothing is shown here until a
     * detail response arrives.
     */
    public ViewPager imagePager;
    /**
     * Placeholder over the banner, hidden by the first banner image that Glide reports as ready.
     */
    public ImageView preloadingImg;
    public LinearLayout imgViewPagerIndicatior;

    //title
    public TextView growthTV;
    public TextView commodityName;
    public TextView sourceTV;

    /**
     * The label is set by initCommodityInfo from sign and platform; a tap runs buyTV().
     */
    public TextView buyTV;

    //price
    public LinearLayout priceLL;
    public TextView originalPrice;
    public TextView saleNum;
    public TextView finalPrice;
    /**
     * couponRL is hidden only for sign 3; the other signs keep it and change only its unit and
     * text.
     */
    public RelativeLayout couponRL;
    public TextView coupnUnit;
    public TextView coupnContent;
    public LinearLayout brokerageLL;
    public LinearLayout generalLL;
    public TextView generalBrokerageTV;
    public LinearLayout silverLL;
    public TextView silverBrokerageTV;
    public LinearLayout goldLL;
    public TextView goldBrokerageTV;
    /**
     * Shows the brokerage text of the row that matches the user's level, the same text
     * showPromptPW passes to the buy prompt.
     */
    public TextView expectedBrokerageTV;

    //tab
    public LinearLayout detailTabLL;
    public LinearLayout commentTabLL;
    public RelativeLayout whyBuyTabRL;

    //detail content
    public LinearLayout detailContentLL;
    /**
     * Gets one ImageView per detailList entry, built lazily the first time the detail section is
     * expanded.
     */
    public LinearLayout detailImageLL;

    //comment content
    public LinearLayout commentContentLL;
    public RelativeLayout commentInfoRL;
    public LinearLayout noCommentInfoLL;
    /**
     * Filled page by page; getCommentSuccess appends pages after the first to commentList.
     */
    public RecyclerView commentRV;

    //whyBuy content
    public LinearLayout whyBuyContentLL;
    public RelativeLayout whyDataRL;
    public LinearLayout noWhyDataLL;
    public RecyclerView whyBuyRV;

    //similar
    public LinearLayout similarLL;
    public RecyclerView similarRV;

    //no detail
    public LinearLayout noDetailImgLL;

    //load more detail img
    public LinearLayout loadMoreImgLL;

    //end
    public LinearLayout detailEndLL;
    public LinearLayout commentEndLL;
    public LinearLayout whyEndLL;

    //load more comment and why buy
    public LinearLayout loadMoreCommentLL;
    public LinearLayout loadMoreWhyLL;

    //operate
    public RelativeLayout topRL;
    public ImageView slideTopImg;
    public ImageView leftBack;
    public LinearLayout shopShareLL;
    public ImageView shareImg;
    public ImageView collectImg;
    public ImageView brokerageImg;
    public ImageView addToShopImg;
    public ImageView privilegeImg;
    public LinearLayout freeLL;

    /**
     * Every request on this screen goes through this presenter, and each answer comes back through
     * the CommodityDetailView methods.
     */
    public CommodityDetailPresenter commodityDetailPresenter;

    /**
     * The current product. getGoodsInfoSuccess replaces it entirely, getTBDetailSuccess may
     * overwrite its coupon URL, and every request builder reads pcode and numIid from it.
     */
    public CommodityDataVO cdvo;
    /**
     * User parsed from the "userInfo" preference; Gson gives null when nothing is stored, so each
     * level check tests for null first.
     */
    public UserInfoVO uivo;

    /**
     * Banner page views; the pager adapter and ViewPageIndicator both take their count from this
     * list.
     */
    public List<View> imageViewList = new ArrayList<>();
    //ArrayList用于Intent传值
    public ArrayList<String> topImageList = new ArrayList<>();
    /**
     * Detail image URLs. While it is empty, loadMoreImgLL fetches details on non-JDPF products
     * instead of toggling the section.
     */
    public List<String> detailList = new ArrayList<>();

    public List<CommentDataVO> commentList = new ArrayList<>();
    public CommentAdapter commentAdapter;

    public List<CommodityDataVO> similarList = new ArrayList<>();
    public CommodityAdapter similarAdapter;

    public List<CommodityArticlesDataVO> whyBuyList = new ArrayList<>();
    public WhyBuyAdapter whyBuyAdapter;

    public SharedPreferencesUtil sp;
    /**
     * The action type sent with the next collect request. "Y" means the product is not collected
     * yet and "N" means it is; "N" also selects the filled collect icon.
     */
    public String favorType = "Y";
    /**
     * Set to true once the banner has scrolled fully out of view; it chooses between the white and
     * the transparent toolbar icon sets.
     */
    public boolean isDisplay = false;
    /**
     * Comment pages count from 0, because getCommentSuccess treats number == totalPages - 1 as the
     * last page.
     */
    public int commentPageNo = 0;
    /**
     * Buy-reason pages count from 1, because getWhyBuySuccess treats current equal to pages as the
     * last page.
     */
    public int whyPageNo = 1;
    public int pageSize = 10;
    /**
     * Detail string stored by getTBDetailSuccess. It is either HTML with img tags, parsed locally,
     * or a value forwarded to getTBDetailFromAPI.
     */
    public String TBDetailUrl = "";

    public boolean isNeedPW = false;

    /**
     * Taken from the "ShareType" extra; the value "shop" changes how requestFailed handles an
     * "obtained" failure.
     */
    public String shareType = "";

    /**
     * Runs in this order: window and status bar setup, the helpers, reading the extras, view
     * setup, then the first product and collect-state requests.
     */
    @Override
    public void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); //透明导航栏
        setStatusBarFullTransparenNotColor(R.color.transparent);

        final RelativeLayout.LayoutParams topParams1 = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        //topView高度与状态栏高度相同，等同于topView与标题栏默认沉浸高度一致
        topParams1.height = getStateBarHight();
        topView.setLayoutParams(topParams1);

        sp = new SharedPreferencesUtil(this);
        // Built before any request below; every presenter call in this class depends on it.
        commodityDetailPresenter = new CommodityDetailPresenter(this, handler, this);

        Gson parser = new Gson();
        uivo = parser.fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);

        // Three possible product sources: a full CommodityDataVO, a SchemeDataVO, or a bare numIid
        // string. Below, the CommodityDataVO wins when its numIid is non-empty, then the numIid
        // string, then the scheme data.
        cdvo = (CommodityDataVO) getIntent().getSerializableExtra("CommodityDataVO");
        final SchemeDataVO sdvo = (SchemeDataVO) getIntent().getSerializableExtra("schemeData");
        String numIid = getIntent().getStringExtra("numIid");
        shareType = getIntent().getStringExtra("ShareType");

        // When none of the three carries a numIid, the screen stops after a toast. It returns
        // before initView, so no scroll listener or adapters are attached.
        if ((cdvo == null || "".equals(replaceStrNULL(cdvo.getNumIid())))
                && (sdvo == null || "".equals(replaceStrNULL(sdvo.getNumIid())))
                && "".equals(replaceStrNULL(numIid))) {
            showShortToast("");
            return;
        }

        initView();

        // A passed product is drawn immediately and only its images are requested. JDPF products
        // go to getJDGoodsInfo and all others to getTBGoodsInfo.
        if (cdvo != null && !"".equals(replaceStrNULL(cdvo.getNumIid()))) {
            initCommodityInfo();

            if (CommonUtils.isPlatform(cdvo, this, "JDPF")) {
                getJingdongDetail();
            } else {
                getTaoBaoDetail(replaceStrNULL(cdvo.getNumIid()));
            }
        } else {
            // cdvo gets an empty object so later reads don't hit null; getGoodsInfoSuccess
            // replaces it with the server data and then requests the images itself.
            cdvo = new CommodityDataVO();

            CommodityDetailSendVO cdsvo = new CommodityDetailSendVO();
            // The numIid extra takes priority; only the scheme-data path also sends a pcode.
            if (!"".equals(replaceStrNULL(numIid))) {
                cdsvo.setNumIid(numIid);
            } else {
                cdsvo.setPcode(replaceStrNULL(sdvo.getPcode()));
                cdsvo.setNumIid(replaceStrNULL(sdvo.getNumIid()));
            }
            commodityDetailPresenter.getGoodsInfo(cdsvo);
        }

        // Collect state is fetched only for logged-in users on JDPF products. cdvo here is either
        // the passed product or the empty object made above. The pcode comes from the scheme data
        // when it has one, else from cdvo.
        String loginStatus = sp.getAttribute("loginStatus");
        if ("Y".equals(loginStatus) && CommonUtils.isPlatform(cdvo, this, "JDPF")) {
            CommodityDetailSendVO cdsvo2 = new CommodityDetailSendVO();
            if (sdvo != null && !"".equals(replaceStrNULL(sdvo.getPcode()))) {
                cdsvo2.setPcode(replaceStrNULL(sdvo.getPcode()));
            } else {
                cdsvo2.setPcode(replaceStrNULL(cdvo.getPcode()));
            }
            commodityDetailPresenter.getCollectState(cdsvo2);
        }

        // Records a page-entry analytics event through MobclickAgent.
        MobclickAgent.onEvent(this, "16"); //进页统计
    }

    private void initView() {
        //顶部操作容器显示
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // getHitRect gives the scroll view's visible area, and getLocalVisibleRect is true
                // while any part of a child shows in it. So isDisplay turns true only once the
                // whole banner has left the screen.
                Rect mScrolledRect = new Rect();
                scrollView.getHitRect(mScrolledRect);
                if (imageRL.getLocalVisibleRect(mScrolledRect)) {
                    isDisplay = false;
                } else {
                    isDisplay = true;
                }

                // Called on every scroll step, so the toolbar colour and icon set follow the
                // scroll position continuously.
                initTopViewLL();

                // The back-to-top button appears once growthTV has scrolled out of view and hides
                // when it comes back.
                if (growthTV.getLocalVisibleRect(mScrolledRect)) {
                    slideTopImg.setVisibility(View.GONE);
                } else {
                    slideTopImg.setVisibility(View.VISIBLE);
                }
            }
        });

        // Adapters are attached before any data arrives, so the success callbacks only refill
        // their lists and notify.
        initCommentAdapter();
        initSimilarAdapter();
        initWhyBuyAdapter();
    }

    /**
     * Two icon sets: the "2" drawables on a white bar after the banner is gone, and the plain ones
     * over a transparent bar. favorType "N" picks the filled collect icon in either set, so a
     * favorType change shows on the next scroll even where the icon isn't redrawn directly.
     */
    private void initTopViewLL() {
        if (isDisplay) {
            leftBack.setBackgroundResource(R.drawable.goods_detail_back2);
            shareImg.setBackgroundResource(R.drawable.goods_detail_share2);
            if ("N".equals(favorType)) {
                collectImg.setBackgroundResource(R.drawable.goods_detail_collect2_on);
            } else {
                collectImg.setBackgroundResource(R.drawable.goods_detail_collect2);
            }

            topRL.setBackgroundColor(getResources().getColor(R.color.white));
            setStatusBarFullTransparenNotColor(R.color.white);
        } else {
            leftBack.setBackgroundResource(R.drawable.goods_detail_back);
            shareImg.setBackgroundResource(R.drawable.goods_detail_share);
            if ("N".equals(favorType)) {
                collectImg.setBackgroundResource(R.drawable.goods_detail_collect_on);
            } else {
                collectImg.setBackgroundResource(R.drawable.goods_detail_collect);
            }

            topRL.setBackgroundColor(getResources().getColor(R.color.transparent));
            setStatusBarFullTransparenNotColor(R.color.transparent);
        }
    }

    /**
     * Fills the title, source tag, prices and brokerage rows from cdvo. onActivityResult runs it
     * again after a login returns, so the tier rows can follow the new user level.
     */
    private void initCommodityInfo() {
        initShopOperate();

        // replaceStrNULL turns missing values into empty text, so a product with no power or title
        // shows blank fields rather than failing.
        growthTV.setText(CommonUtils.newBuilder("").append(replaceStrNULL(cdvo.getPower())).toString());

        commodityName.setText(CommonUtils.newBuilder("").append(replaceStrNULL(cdvo.getGoodsTitle())).toString());

        sourceTV.setBackgroundResource(R.drawable.source_taobao_bg);
        if (CommonUtils.isPlatform(cdvo, this, "TMPF")) {
            sourceTV.setText("");
        } else if (CommonUtils.isPlatform(cdvo, this, "JDPF")) {
            sourceTV.setText("");
        } else {
            sourceTV.setText("");
        }

        // Sign 3 on a TBPF or TMPF product, or any other sign on a JDPF product, relabels the buy
        // button; all other combinations keep the layout's text.
        if (cdvo.getSign() != null && 3 == cdvo.getSign()) {
            if (CommonUtils.isPlatform(cdvo, this, "TBPF") || CommonUtils.isPlatform(cdvo, this, "TMPF")) {
                buyTV.setText("前往淘宝购买");
            }
        } else {
            if (CommonUtils.isPlatform(cdvo, this, "JDPF")) {
                buyTV.setText("前往京东购买");
            }
        }

        // OR-ing the strike-through flag into the existing paint flags keeps the TextView's other
        // paint settings intact.
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //金额删除线
        originalPrice.setText(CommonUtils.newBuilder("")
                .append(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice()))).toString());
        saleNum.setText(DataDictionary.getSaleNum(replaceStrNULL(cdvo.getVolume())));

        // Price layout by sign. Sign 2 shows the market price as the final price plus the coupon
        // string. Sign 3 shows the final price when pcode is empty, else the market price, and
        // hides the coupon row. Anything else, including null, shows the final price, the struck
        // market price and the coupon amount.
        if (cdvo.getSign() != null && 2 == cdvo.getSign()) {
            originalPrice.setVisibility(View.GONE);
            priceLL.getChildAt(0).setVisibility(View.GONE);
            finalPrice.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
            coupnUnit.setVisibility(View.GONE);
            coupnContent.setText(replaceStrNULL(cdvo.getCouponStr()).replace("", ""));
        } else if (cdvo.getSign() != null && 3 == cdvo.getSign()) {
            originalPrice.setVisibility(View.GONE);
            priceLL.getChildAt(0).setVisibility(View.GONE);
            if ("".equals(replaceStrNULL(cdvo.getPcode()))) {
                finalPrice.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice())));
            } else {
                finalPrice.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getMarketPrice())));
            }
            couponRL.setVisibility(View.GONE);
        } else {
            finalPrice.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice())));
            coupnUnit.setVisibility(View.VISIBLE);
            coupnContent.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getCoupon())));
        }

        // The brokerage block appears only when the product has a commission; otherwise the whole
        // brokerageLL is hidden.
        if (!"".equals(replaceStrNULL(cdvo.getCommission()))) {
            String db = sp.getAttribute("brokerageDeploy");
            // With no stored deploy config, a built-in JSON supplies rates of 0.2, 0.5 and 0.8 for
            // the general, silver and gold tiers. Each row then shows DataDictionary.getBrokerage
            // of the commission and that tier's rate.
            db = "".equals(replaceStrNULL(db)) ? "{\"commonUserCommission\":0.2,\"silverUserCommission\":0.5,\"goldUserCommission\":0.8,\"domains\":\"https://api.app.example\",\"captchaType\":0}" : db;
            DeployDataVO ddvo = (DeployDataVO) CommonUtils.fromJson(db, DeployDataVO.class);
            generalBrokerageTV.setText(DataDictionary.getBrokerage(cdvo.getCommission(), ddvo.getCommonUserCommission()));
            silverBrokerageTV.setText(DataDictionary.getBrokerage(cdvo.getCommission(), ddvo.getSilverUserCommission()));
            goldBrokerageTV.setText(DataDictionary.getBrokerage(cdvo.getCommission(), ddvo.getGoldUserCommission()));

            // Level 2 hides the general row, and level 3 hides both the general and silver rows,
            // so each user sees their own tier and those above it. A null or any other level shows
            // all three.
            if (uivo != null && uivo.getUserLevel() != null && 2 == uivo.getUserLevel()) {
                generalLL.setVisibility(View.GONE);
            } else if (uivo != null && uivo.getUserLevel() != null && 3 == uivo.getUserLevel()) {
                generalLL.setVisibility(View.GONE);
                silverLL.setVisibility(View.GONE);
            }

            // The expected figure reuses the already formatted text of the user's own tier row:
            // silver for level 2, gold for level 3, general otherwise.
            String tempBrokerage = "";
            if (uivo != null && uivo.getUserLevel() != null && 2 == uivo.getUserLevel()) {
                tempBrokerage = silverBrokerageTV.getText().toString();
            } else if (uivo != null && uivo.getUserLevel() != null && 3 == uivo.getUserLevel()) {
                tempBrokerage = goldBrokerageTV.getText().toString();
            } else {
                tempBrokerage = generalBrokerageTV.getText().toString();
            }
            expectedBrokerageTV.setText("" + tempBrokerage + ")");
        } else {
            brokerageLL.setVisibility(View.GONE);
        }
    }

    private void initShopOperate() {
        addToShopImg.setVisibility(View.GONE); //加入橱窗不显示

        // TBPF and TMPF products show the combined shop-share container instead of separate
        // collect and share icons; every other platform gets the two icons.
        if (CommonUtils.isPlatform(cdvo, this, "TBPF") || CommonUtils.isPlatform(cdvo, this, "TMPF")) {
            shopShareLL.setVisibility(View.VISIBLE);
            collectImg.setVisibility(View.GONE);
            shareImg.setVisibility(View.GONE);
        } else {
            shopShareLL.setVisibility(View.GONE);
            collectImg.setVisibility(View.VISIBLE);
            shareImg.setVisibility(View.VISIBLE);
        }

        if ("".equals(replaceStrNULL(cdvo.getPcode()))) { //无商品编码时不显示评价和购买原因模块
            commentTabLL.setVisibility(View.GONE);
            whyBuyTabRL.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the banner and also starts two follow-up loads: similar products, and the detail
     * images through loadMoreImgLL. Every detail callback calls this method, so those loads begin
     * only once detail data has been handled.
     */
    private void initImageViewPager(List<String> imageStrArray) {
        getSimilarCommodity();

        //加载图文详情
        loadMoreImgLL();

        // The banner is made square at screen width, for example 1080 x 1080 px on a 1080 px
        // screen.
        LinearLayout.LayoutParams imageLp = (LinearLayout.LayoutParams) imageRL.getLayoutParams();
        imageLp.width = getScreenWidth();
        imageLp.height = getScreenWidth();
        imageRL.setLayoutParams(imageLp);

        // With no gallery images, a single page shows cdvo's pictUrl, and topImageList holds just
        // that URL for the share screen.
        if (imageStrArray == null || imageStrArray.size() == 0) {
            topImageList.clear();
            topImageList.add(replaceStrNULL(cdvo.getPictUrl()));

            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            try {
                DrawableTypeRequest<String> request = Glide.with(this).load(replaceStrNULL(cdvo.getPictUrl()));
                // Both listener methods return false, so Glide still sets the image or the error
                // drawable as usual; a ready image only hides the placeholder.
                request.listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        preloadingImg.setVisibility(View.GONE);
                        return false;
                    }
                });
                request.into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

            imageViewList.add(imageView);
        } else {
            topImageList.clear();
            // topImageList keeps every URL for sharing while the pager shows at most six. For
            // example, ten URLs give six pages and ten share entries.
            topImageList.addAll(imageStrArray);

            int size = imageStrArray.size() <= 6 ? imageStrArray.size() : 6;
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                try {
                    DrawableTypeRequest<String> request = Glide.with(this).load(replaceStrNULL(imageStrArray.get(i)));
                    request.listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            preloadingImg.setVisibility(View.GONE);
                            return false;
                        }
                    });
                    request.into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                imageViewList.add(imageView);
            }
        }

        // Pages are the prebuilt views in imageViewList, so the adapter adds and removes those
        // same objects instead of creating new ones per position.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return imageViewList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = imageViewList.get(position);
                // A View can have only one parent, so a page still attached elsewhere is detached
                // from that parent before it goes into the container.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeAllViews();
                }
                container.addView(view, 0);
                return imageViewList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView(imageViewList.get(position));
            }
        };

        // Starts on the first page; the indicator below is given the final page count, so it must
        // be added after imageViewList is filled.
        imagePager.setAdapter(pagerAdapter);
        imagePager.setCurrentItem(0);
        imagePager.addOnPageChangeListener(new ViewPageIndicator(this, imgViewPagerIndicatior, imageViewList.size(),
                R.drawable.page_indicator_on));
    }

    /**
     * Rebuilds detailImageLL from detailList. With no URLs it shows the no-detail notice and hides
     * the expand row.
     */
    private void initDetailImageList() {
        detailImageLL.removeAllViews();
        if (detailList.size() == 0) {
            noDetailImgLL.setVisibility(View.VISIBLE);
            loadMoreImgLL.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < detailList.size(); i++) {
                // Each URL's ImageView is added in list order before its image loads, so the
                // images keep their order even though Glide finishes them at different times.
                loadDetailImg(detailList.get(i));
            }
        }
    }

    /**
     * Creates the comment adapter on the first call and only refreshes it afterwards.
     */
    private void initCommentAdapter() {
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(this, commentList);
            commentAdapter.setHasStableIds(true);
        } else {
            commentAdapter.notifyDataSetChanged(commentList);
        }

        commentRV.setHasFixedSize(true);
        CommonUtils.setLayoutManager(this, commentRV);
        // Nested scrolling is off, so the list scrolls together with the outer NestedScrollView
        // instead of on its own.
        commentRV.setNestedScrollingEnabled(false);
        commentRV.setAdapter(commentAdapter);

        commentRV.setDrawingCacheEnabled(true);
        commentRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

        commentAdapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void replay(CommentDataVO cdvo) {

            }
        });
    }

    /**
     * Similar products use a two-column grid and stable ids, the same create-once pattern as the
     * comment adapter.
     */
    private void initSimilarAdapter() {
        if (similarAdapter == null) {
            similarAdapter = new CommodityAdapter(this, similarList);
            similarAdapter.setHasStableIds(true);
        } else {
            similarAdapter.notifyDataSetChanged(similarList);
        }

        similarRV.setHasFixedSize(true);
        similarAdapter.setType(0);
        similarRV.setLayoutManager(new MyGridLayoutManager(this, 2));
        similarRV.setNestedScrollingEnabled(false);
        similarRV.setAdapter(similarAdapter);

        similarRV.setDrawingCacheEnabled(true);
        similarRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        similarAdapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {

            @Override
            public void delete(CommodityDataVO cdvo, int position) {

            }

            @Override
            public void detail(CommodityDataVO cdvo) {
                // A tapped similar item opens another detail screen with that item in the
                // CommodityDataVO extra, which is the first source init checks.
                Intent intent = new Intent(NewCommodityDetailActivity.this, NewCommodityDetailActivity_.class);
                intent.putExtra("CommodityDataVO", cdvo);
                startActivity(intent);
            }
        });
    }

    /**
     * Buy-reason list setup, the same pattern as the comment list: the adapter is created once and
     * refreshed afterwards, the list is linear, and nested scrolling is off.
     */
    private void initWhyBuyAdapter() {
        if (whyBuyAdapter == null) {
            whyBuyAdapter = new WhyBuyAdapter(this, whyBuyList);
            whyBuyAdapter.setHasStableIds(true);
        } else {
            whyBuyAdapter.notifyDataSetChanged(whyBuyList);
        }

        whyBuyRV.setHasFixedSize(true);
        CommonUtils.setLayoutManager(this, whyBuyRV);
        whyBuyRV.setNestedScrollingEnabled(false);
        whyBuyRV.setAdapter(whyBuyAdapter);

        whyBuyRV.setDrawingCacheEnabled(true);
        whyBuyRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
    }

    public void addToShopImg() {
        if (!"".equals(sp.getAttribute("loginStatus"))) {
            startLogin(this, 0);
        } else {
            Gson parser = new Gson();
            uivo = parser.fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
            // A user with no relationId is offered store opening, which leads through
            // loadAuthorUrl and onActivityResult. A user who has one gets the product's pcode sent
            // to addGoods, and addGoodsSuccess then opens the store homepage.
            if (uivo.getRelationId() == null) { //未开店
                ShopOpenPromptPopWindows spopw = new ShopOpenPromptPopWindows(this);
                spopw.setClippingEnabled(false);
                spopw.showAtLocation((View) findViewById(R.id.body),
                        Gravity.CENTER, 0, 0);
                spopw.setOnItemClickListener(new ShopOpenPromptPopWindows.OnItemClickListener() {
                    @Override
                    public void openShow() {
                        loadAuthorUrl();
                    }
                });
            } else { //已开店
                ShopSearchVO ssvo = new ShopSearchVO();
                List<String> codes = new ArrayList<>();
                codes.add(replaceStrNULL(cdvo.getPcode()));
                ssvo.setPcodes(codes);
                commodityDetailPresenter.addGoods(ssvo);
            }
        }
    }

    public void brokerageImg() {
        loadH5("", "https://api.shop.example/index/h5/jjsm.html", "");
    }

    /**
     * Requires the "loginStatus" preference to be "Y", like the other account-bound actions here;
     * otherwise startLogin is called with 0.
     */
    public void privilegeImg() {
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(this, 0);
        } else {
            startActivity(new Intent(NewCommodityDetailActivity.this, PrivilegeActivity_.class));
        }
    }


    /**
     * Highlights the buy-reason tab. When no reasons are loaded yet, it only sends the request,
     * and getWhyBuySuccess switches the panels, so the content changes only after the response.
     */
    public void whyBuyTabRL() {
        detailTabLL.setBackgroundResource(R.drawable.goods_detail_tab_pre);
        CommonUtils.setTextColor(this, R.color.text_gray, (TextView) detailTabLL.getChildAt(0));

        commentTabLL.setBackgroundResource(R.drawable.goods_detail_tab_pre);
        CommonUtils.setTextColor(this, R.color.text_gray, (TextView) commentTabLL.getChildAt(0));

        whyBuyTabRL.setBackgroundResource(R.drawable.goods_detail_tab_on);
        CommonUtils.setTextColor(this, R.color.white, (TextView) whyBuyTabRL.getChildAt(0));

        if (whyBuyList == null || whyBuyList.size() == 0) {
            selectWhyBuy();
        } else {
            detailContentLL.setVisibility(View.GONE);
            commentContentLL.setVisibility(View.GONE);
            whyBuyContentLL.setVisibility(View.VISIBLE);
        }
    }

    public void leftBack() {
        finish();
    }

    public void slideTopImg() {
        scrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * Sharing needs a login; the share screen receives the current cdvo, including any coupon URL
     * already set by getTBDetailSuccess.
     */
    public void shareImg() {
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(this, 0);
        } else {
            Intent intent = new Intent(NewCommodityDetailActivity.this, CommodityShareActivity_.class);
            intent.putExtra("CommodityDataVO", cdvo);
            startActivity(intent);
        }
    }

    /**
     * Logged-in users who have a store share through the store share screen, along with every
     * banner URL. Others get a pop-up offering either store opening or plain sharing through
     * shareImg.
     */
    public void shopShareLL() {
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(this, 0);
        } else {
            Gson parser = new Gson();
            uivo = parser.fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
            if (uivo.getRelationId() != null) { //已开店
                Intent intent = new Intent(NewCommodityDetailActivity.this, ShopCommodityShareActivity_.class);
                intent.putExtra("CommodityDataVO", cdvo);
                intent.putStringArrayListExtra("imageList", topImageList);
                startActivity(intent);
            } else {
                CommoditySharePopWindows cspw = new CommoditySharePopWindows(this);
                cspw.setClippingEnabled(false);
                cspw.showAtLocation((View) findViewById(R.id.body),
                        Gravity.CENTER, 0, 0);
                cspw.setOnItemClickListener(new CommoditySharePopWindows.OnItemClickListener() {
                    @Override
                    public void openShow() {
                        loadAuthorUrl();
                    }

                    @Override
                    public void directShare() {
                        shareImg();
                    }
                });
            }
        }
    }

    /**
     * Sends favorType as the action plus a first-collection flag. The flag is true when nothing is
     * stored under the userId followed by "first_collection_comodity", for example the key
     * "42first_collection_comodity" for user 42.
     */
    public void collectImg() {
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(this, 0);
        } else {
            CommodityDetailSendVO cdsvo = new CommodityDetailSendVO();
            cdsvo.setPcode(replaceStrNULL(cdvo.getPcode()));
            cdsvo.setType(favorType);

            String d = sp.getAttribute(sp.getAttribute("userId") + "first_collection_comodity");
            if ("".equals(replaceStrNULL(d))) {
                cdsvo.setFirst(true);
            } else {
                cdsvo.setFirst(false);
            }

            commodityDetailPresenter.favorGoods(cdsvo);
        }
    }

    //绑定淘宝账号信息
    private void analysisTBSession(Session session, String url) {
        // Builds the binding request from the Alibc session: nick becomes the name and the last
        // eight characters of topAccessToken become the id. The url is passed along unchanged so
        // that bandSuccess can open it.
        String name = session.nick;
        String token = session.topAccessToken;
        String id = token.substring(token.length() - 8);

        SecurityCenterSendVO scsvo = new SecurityCenterSendVO();
        scsvo.setTbId(id);
        scsvo.setTbNick(name);
        commodityDetailPresenter.bandTB(scsvo, url);
    }

    /**
     * Opens the authorization page in WebViewCommenActivity_ with request code 10.
     * onActivityResult reads the returned accessToken extra and passes it to openStore.
     */
    private void loadAuthorUrl() {
        Intent intent = new Intent(this, WebViewCommenActivity_.class);
        intent.putExtra("h5Title", "");
        intent.putExtra("h5Url", "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&view=wap&redirect_uri=https://api.shop.example/happyBuy/relationBanding");
        intent.putExtra("h5Show", "Y");
        startActivityForResult(intent, 10);
    }

    /**
     * Logged-in users go straight to buyCommodity. Others see a prompt that still allows buying
     * without logging in, or starts the login.
     */
    public void buyTV() {
        String loginStatus = sp.getAttribute("loginStatus");
        if (!"Y".equals(loginStatus)) {
            LoginPromptPopWindows lppw = new LoginPromptPopWindows(this);
            lppw.setClippingEnabled(false);
            lppw.showAtLocation((View) findViewById(R.id.body),
                    Gravity.CENTER, 0, 0);
            lppw.setOnItemClickListener(new LoginPromptPopWindows.OnItemClickListener() {
                @Override
                public void buy() {
                    buyCommodity();
                }

                @Override
                public void login() {
                    startLogin(NewCommodityDetailActivity.this, 0);
                }
            });
        } else {
            buyCommodity();
        }
    }

    /**
     * JDPF products open by their coupon URL when one exists, else by numIid. All other products
     * go through buyTaoBaoCommodity with the coupon URL, which getTBDetailSuccess may have
     * replaced.
     */
    public void buyCommodity() {
        if (CommonUtils.isPlatform(cdvo, this, "JDPF")) {
            if ("".equals(replaceStrNULL(cdvo.getCouponPopularizeUrl()))) {
                goToJDPopWindows(replaceStrNULL(cdvo.getNumIid()));
            } else {
                goToJDPopWindows(replaceStrNULL(cdvo.getCouponPopularizeUrl()));
            }
        } else {
            buyTaoBaoCommodity(replaceStrNULL(cdvo.getCouponPopularizeUrl()));
        }
    }

    //前往京东购买前判断是否授权
    public void checkJDLogin(final String skuid) {
        // A successful check of any kind posts message 2 carrying the skuid to mHandler; an error
        // callback does nothing.
        KeplerApiManager.getWebViewService().checkLoginState(new ActionCallBck() {
            @Override
            public boolean onDateCall(int errCode, String jsondata) {
                Message message = new Message();
                message.what = 2;
                Bundle bundle = new Bundle();
                bundle.putString("skuid", skuid);
                message.setData(bundle);
                mHandler.sendMessage(message);
                return false;
            }

            @Override
            public boolean onErrCall(int errCode, String errMsg) {
                return false;
            }
        });
    }

    //校验是否授权
    private void JDLogin(final String skuid) {
        String loginStatus = sp.getAttribute("loginStatus");
        if (!"".equals(loginStatus)) {
            startLogin(this, 0);
        } else {
            String status = sp.getAttribute("init_jd_sdk_status");
            if (!"".equals(status)) {
                showShortToast("");
            } else {
                LoginListener mLoginListener = new LoginListener() {
                    @Override
                    public void authSuccess() {
                        checkJDLogin(skuid);
                    }

                    @Override
                    public void authFailed(int errCode) {
                    }
                };

                final String key = sp.getAttribute("userId") + sp.getAttribute("init_jd_sdk_status");
                String s = sp.getAttribute(key);
                if (!"".equals(replaceStrNULL(s))) {
                    AuthorizePopWindows apw = new AuthorizePopWindows(this, 2);
                    apw.setClippingEnabled(false);
                    apw.showAtLocation((View) findViewById(R.id.body),
                            Gravity.CENTER, 0, 0);
                    apw.setOnItemClickListener(new AuthorizePopWindows.OnItemClickListener() {
                        @Override
                        public void insure() {
                            //京东授权
                            sp.addAttribute(key, "");
                            KeplerApiManager.getWebViewService().login(NewCommodityDetailActivity.this, mLoginListener);
                        }
                    });
                } else {
                    //京东授权
                    KeplerApiManager.getWebViewService().login(this, mLoginListener);
                }
            }
        }
    }

    //接收授权回调
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // mHandler was created on the activity's thread without an explicit Looper, so this
            // runs on that thread's looper. Only what == 2 is handled, by passing the skuid on to
            // goToJDPopWindows.
            switch (msg.what) {
                case 2:
                    String skuid = msg.getData().getString("skuid");
                    goToJDPopWindows(skuid);
                    break;
            }
        }
    };

    public void goToJDPopWindows(final String skuid) {
        String status = sp.getAttribute("init_jd_sdk_status");
        // Requires init_jd_sdk_status to be "Y". It then records an analytics event and shows the
        // buy prompt with type 2, whose confirm button calls openJD.
        if (!"Y".equals(status)) {
            showShortToast("");
        } else {
            MobclickAgent.onEvent(this, "19");
            //前往京东购买前弹窗提示
            showPromptPW(2, skuid);
        }
    }

    /**
     * clearClipboard runs first and also finishes this activity, so the detail screen closes as
     * the external page opens.
     */
    public void openJD(final String code) {
        try {
            //清除剪切板
            clearClipboard();

            // Kepler opens the code in the native app when isPkgInstalled finds the checked
            // package, and in its own web view otherwise.
            if (isPkgInstalled(this, "com.jingdong.app.mall")) {
                // 设置跳转返回的页面id为空
                KeplerGlobalParameter.getSingleton().setJDappBackTagID("");
                // A code containing "http" is treated as a page URL and anything else as an item
                // id; this matches buyCommodity passing either a coupon URL or a numIid.
                if (code.contains("http")) {
                    KeplerApiManager.getWebViewService().openJDUrlPage(code, new KeplerAttachParameter(), this, null,
                            60000);
                } else {
                    KeplerApiManager.getWebViewService().openItemDetailsPage(code, new KeplerAttachParameter(), this, null,
                            60000);
                }
            } else {
                if (code.contains("http")) {
                    KeplerApiManager.getWebViewService().openJDUrlWebViewPage(code, new KeplerAttachParameter());
                } else {
                    KeplerApiManager.getWebViewService().openItemDetailsWebViewPage(code, new KeplerAttachParameter());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Users not logged in to this app open the purchase page directly. Logged-in users first sign
     * in with Alibc, and the session is bound on the server through analysisTBSession; bandSuccess
     * then shows the prompt that opens the page.
     */
    private void tbAuthorize(final String url) {
        String loginStatus = sp.getAttribute("loginStatus");
        if (!"Y".equals(replaceStrNULL(loginStatus))) {
            openTaoBao(url);
        } else {
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            alibcLogin.showLogin(new AlibcLoginCallback() {

                @Override
                public void onFailure(int i, String msg) {
                    //登录失败
                    Log.e("aaaa", msg);
                }

                @Override
                public void onSuccess(int i, String openId, String nickName) {
                    //获取TOPsession
                    Session session = AlibcLogin.getInstance().getSession();
                    analysisTBSession(session, url);
                }
            });
        }
    }

    /**
     * Two checks must pass: init_tb_sdk_status must be "Y", and isPkgInstalled must find the
     * checked package. Only then is an analytics event recorded.
     */
    private void buyTaoBaoCommodity(final String url) {
        String status = sp.getAttribute("init_tb_sdk_status");
        if (!"Y".equals(status)) {
            showShortToast("");
        } else {
            if (!isPkgInstalled(this, "com.taobao.taobao")) {
                showShortToast("");
            } else {
                MobclickAgent.onEvent(this, "19");
                // The per-user key is the userId followed by the status, which is always "Y" at
                // this point, for example "42Y". A logged-in user without "Y" stored under that
                // key first sees the authorization pop-up.
                final String key = sp.getAttribute("userId") + sp.getAttribute("init_tb_sdk_status");
                String s = sp.getAttribute(key);
                if (!"Y".equals(replaceStrNULL(s)) && "Y".equals(replaceStrNULL(sp.getAttribute("loginStatus")))) {
                    AuthorizePopWindows apw = new AuthorizePopWindows(this, 1);
                    apw.setClippingEnabled(false);
                    apw.showAtLocation((View) findViewById(R.id.body),
                            Gravity.CENTER, 0, 0);
                    apw.setOnItemClickListener(new AuthorizePopWindows.OnItemClickListener() {
                        @Override
                        public void insure() {
                            tbAuthorize(url);
                        }
                    });
                } else {
                    tbAuthorize(url);
                }
            }
        }
    }

    /**
     * clearClipboard runs first, which also closes this activity.
     */
    private void openTaoBao(String url) {
        clearClipboard();

        //唤起阿里百川组件
        AlibcShowParams showParams = new AlibcShowParams();
        // Auto open type, with the given back URL and a download prompt when native opening fails;
        // the trade callbacks below ignore both outcomes.
        showParams.setOpenType(OpenType.Auto);
        showParams.setClientType("");
        showParams.setBackUrl("mimefen://");
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        //淘客参数
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid("");
        HashMap<String, String> exParams = new HashMap<>();
        AlibcTrade.openByUrl(this, "", replaceStrNULL(url), null, null, null, showParams, taokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult result) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    //清空剪切板
    private void clearClipboard() {
        // Replaces the primary clip with empty plain text, then finishes the activity. Both
        // openers call this before launching an external page.
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, "");
        cm.setPrimaryClip(mClipData);
        finish();
    }

    /**
     * The brokerage text matches the user's tier, chosen the same way as for expectedBrokerageTV,
     * and a null sign is passed as 1. Confirming opens type 1 with openTaoBao and type 2 with
     * openJD, using the code captured here.
     */
    private void showPromptPW(int type, final String code) {
        String brokerage = "";
        if (uivo != null && uivo.getUserLevel() != null && 2 == uivo.getUserLevel()) {
            brokerage = silverBrokerageTV.getText().toString();
        } else if (uivo != null && uivo.getUserLevel() != null && 3 == uivo.getUserLevel()) {
            brokerage = goldBrokerageTV.getText().toString();
        } else {
            brokerage = generalBrokerageTV.getText().toString();
        }

        BuyPromptPopWindows bppw = new BuyPromptPopWindows(this, type, cdvo.getSign() == null ? 1 : cdvo.getSign(), brokerage, replaceStrNULL(cdvo.getCoupon()), replaceStrNULL(cdvo.getCouponStr()));
        bppw.setClippingEnabled(false);
        bppw.setOutsideTouchable(true); //点击外部关闭
        bppw.showAtLocation((View) findViewById(R.id.body),
                Gravity.CENTER, 0, 0);
        bppw.setOnItemClickListener(new BuyPromptPopWindows.OnItemClickListener() {
            @Override
            public void insure() {
                if (1 == type) {
                    openTaoBao(code);
                } else if (2 == type) {
                    openJD(code);
                }
            }
        });
    }

    /**
     * Requires login; the free-purchase screen receives the current cdvo.
     */
    public void freeLL() {
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(this, 0);
        } else {
            Intent intent = new Intent(this, OneButtonFreeActivity_.class);
            intent.putExtra("CommodityDataVO", cdvo);
            startActivity(intent);
        }
    }

    /**
     * Records an analytics event, then works like whyBuyTabRL. The first visit fetches page
     * commentPageNo and getCommentSuccess reveals the panel; with comments already loaded, it
     * switches at once.
     */
    public void commentTabLL() {
        MobclickAgent.onEvent(this, "17");
        detailTabLL.setBackgroundResource(R.drawable.goods_detail_tab_pre);
        CommonUtils.setTextColor(this, R.color.text_gray, (TextView) detailTabLL.getChildAt(0));

        commentTabLL.setBackgroundResource(R.drawable.goods_detail_tab_on);
        CommonUtils.setTextColor(this, R.color.white, (TextView) commentTabLL.getChildAt(0));

        whyBuyTabRL.setBackgroundResource(R.drawable.goods_detail_tab_pre);
        CommonUtils.setTextColor(this, R.color.text_gray, (TextView) whyBuyTabRL.getChildAt(0));

        if (commentList == null || commentList.size() == 0) {
            selectComment();
        } else {
            detailContentLL.setVisibility(View.GONE);
            commentContentLL.setVisibility(View.VISIBLE);
            whyBuyContentLL.setVisibility(View.GONE);
        }
    }

    /**
     * The detail tab needs no request, so the panels switch immediately.
     */
    public void detailTabLL() {
        detailTabLL.setBackgroundResource(R.drawable.goods_detail_tab_on);
        CommonUtils.setTextColor(this, R.color.white, (TextView) detailTabLL.getChildAt(0));

        commentTabLL.setBackgroundResource(R.drawable.goods_detail_tab_pre);
        CommonUtils.setTextColor(this, R.color.text_gray, (TextView) commentTabLL.getChildAt(0));

        whyBuyTabRL.setBackgroundResource(R.drawable.goods_detail_tab_pre);
        CommonUtils.setTextColor(this, R.color.text_gray, (TextView) whyBuyTabRL.getChildAt(0));

        detailContentLL.setVisibility(View.VISIBLE);
        commentContentLL.setVisibility(View.GONE);
        whyBuyContentLL.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps the row's space while the next page loads, and getCommentSuccess later sets
     * it to VISIBLE or GONE. Each tap asks for the following page: from page 0, the first tap
     * requests page 1.
     */
    public void loadMoreCommentLL() {
        loadMoreCommentLL.setVisibility(View.INVISIBLE);
        commentPageNo++;
        selectComment();
    }

    /**
     * The same pattern for buy reasons, except these pages count from 1, so the first tap requests
     * page 2.
     */
    public void loadMoreWhyLL() {
        loadMoreWhyLL.setVisibility(View.INVISIBLE);
        whyPageNo++;
        selectWhyBuy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 with RESULT_OK carries the authorization token on to openStore. Request 0,
        // with any result code, reloads the stored user and redraws the product info so the
        // brokerage rows follow the user's level.
        if (10 == requestCode && RESULT_OK == resultCode) {
            String accessToken = data.getStringExtra("accessToken");

            MineSendVO msvo = new MineSendVO();
            msvo.setSessionKey(accessToken);
            commodityDetailPresenter.openStore(msvo);
        } else if (requestCode == 0) {
            Gson parser = new Gson();
            uivo = parser.fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);

            initCommodityInfo();
        }
    }

    /**
     * For non-JDPF products with no detail URLs yet, this fetches them. HTML containing "<img" is
     * parsed here and anything else goes to getTBDetailFromAPI. Both routes call back here once
     * detailList has entries.
     */
    public void loadMoreImgLL() {
        //获取图文详情
        if (!CommonUtils.isPlatform(cdvo, this, "JDPF") && detailList.size() == 0) {
            if (TBDetailUrl.contains("<img")) {
                getTBDetailUrl(TBDetailUrl);
            } else {
                commodityDetailPresenter.getTBDetailFromAPI(TBDetailUrl);
            }
        } else {
            // Otherwise it toggles the detail section, building the image views only on the first
            // expand while detailImageLL is still empty.
            if (detailImageLL.getVisibility() == View.VISIBLE) {
                detailImageLL.setVisibility(View.GONE);

                ((TextView) loadMoreImgLL.getChildAt(0)).setText("");
                loadMoreImgLL.getChildAt(1).setBackgroundResource(R.drawable.goods_detail_load_more);
            } else {
                if (detailImageLL.getChildCount() == 0) {
                    initDetailImageList();
                }
                detailImageLL.setVisibility(View.VISIBLE);

                ((TextView) loadMoreImgLL.getChildAt(0)).setText("点击收起商品详细");
                loadMoreImgLL.getChildAt(1).setBackgroundResource(R.drawable.goods_detail_load_more_up);
            }
        }
    }

    @Override
    public void getGoodsInfoSuccess(CommodityDetailDataVO cddvo) {
        // Missing product data closes the screen. Otherwise cdvo is replaced and drawn, the favor
        // flag is applied, and the image request is sent, as init does for a passed product.
        if (cddvo != null && cddvo.getGoodsInfo() != null) {
            cdvo = cddvo.getGoodsInfo();

            //显示商品基本数据
            initCommodityInfo();
        } else {
            showShortToast("");
            finish();
            return;
        }

        // Only a true favor changes the state; the icon is picked from the current toolbar set.
        if (cddvo.getFavor() != null && cddvo.getFavor()) {
            favorType = "N";
            if (isDisplay) {
                collectImg.setBackgroundResource(R.drawable.goods_detail_collect2_on);
            } else {
                collectImg.setBackgroundResource(R.drawable.goods_detail_collect_on);
            }
        }

        if (CommonUtils.isPlatform(cdvo, this, "JDPF")) {
            getJingdongDetail(); //获取图片
        } else {
            getTaoBaoDetail(replaceStrNULL(cdvo.getNumIid())); //获取图片
        }
    }

    /**
     * Filters the gallery, converts the detail entries into detailList, and then builds the
     * banner, which in turn triggers the detail-image load.
     */
    @Override
    public void getDetailSuccess(CommodityDetailImgVO cdivo) {
        if (cdivo != null) {
            List<String> detailImageList = new ArrayList<>();
            if (cdivo.getImages() != null && cdivo.getImages().size() > 0) {
                detailImageList = cdivo.getImages();
            }

            //过滤数据，只显示正常的url地址（首张不过滤）
            for (int i = detailImageList.size() - 1; i > 0; i--) {
                // Walks backwards so removals don't shift entries not yet visited. It stops before
                // index 0, so the first entry stays even without an image extension: ["a",
                // "b.jpg", "c.gif"] becomes ["a", "b.jpg"].
                String url = detailImageList.get(i);
                if (!url.contains(".jpg") && !url.contains(".png") && !url.contains(".jpeg")) {
                    detailImageList.remove(i);
                }
            }

            if (cdivo.getDetails() != null && cdivo.getDetails().size() > 0) {
                noDetailImgLL.setVisibility(View.GONE);
                detailImageLL.setVisibility(View.VISIBLE);
                List<String> list = cdivo.getDetails();

                detailList.clear();
                for (String s : list) {
                    // Entries containing neither "http:" nor "https:" are passed through
                    // CommonUtils.concat before being stored.
                    if (!s.contains("http:") && !s.contains("https:")) {
                        s = CommonUtils.concat("", s);
                    }
                    detailList.add(s);
                }
            } else {
                noDetailImgLL.setVisibility(View.VISIBLE);
                detailImageLL.setVisibility(View.GONE);
            }

            //初始化轮播图（图文详情随之加载，故在detailList填好之后）
            initImageViewPager(detailImageList);
        } else {
            //初始化轮播图
            initImageViewPager(null);

            noDetailImgLL.setVisibility(View.VISIBLE);
            detailImageLL.setVisibility(View.GONE);
        }
    }

    /**
     * Prepares the gallery, the coupon URL and TBDetailUrl; the detail images themselves are
     * fetched later by loadMoreImgLL.
     */
    @Override
    public void getTBDetailSuccess(CommodityDetailImgVO cdivo) {
        if (cdivo != null) {
            List<String> detailImageList = new ArrayList<>();
            if (cdivo.getImages() != null && cdivo.getImages().size() > 0) {
                detailImageList = cdivo.getImages();
            }

            String url;
            for (int i = detailImageList.size() - 1; i >= 0; i--) {
                url = replaceStrNULL(detailImageList.get(i));
                // Unlike getDetailSuccess, this filter checks index 0 too. Because && binds
                // tighter than ||, an entry is dropped when it has none of the three extensions or
                // is empty: ["x.png", "y", ""] becomes ["x.png"].
                if (!url.contains(".jpg") && !url.contains(".png") && !url.contains(".jpeg") || "".equals(url)) {
                    detailImageList.remove(i);
                }
            }

            // A non-empty coupon click URL overrides cdvo's coupon URL, which buyCommodity and the
            // share screens later use.
            if (!"".equals(replaceStrNULL(cdivo.getCouponClickUrl()))) {
                cdvo.setCouponPopularizeUrl(replaceStrNULL(cdivo.getCouponClickUrl()));
            }
            // Kept for loadMoreImgLL, which initImageViewPager calls just below. An empty string
            // means there are no details, so the expand row is hidden.
            TBDetailUrl = replaceStrNULL(cdivo.getDetailStr());
            if ("".equals(TBDetailUrl)) {
                noDetailImgLL.setVisibility(View.VISIBLE);
                loadMoreImgLL.setVisibility(View.GONE);
            }

            //初始化轮播图
            initImageViewPager(detailImageList);
        } else {
            //初始化轮播图
            initImageViewPager(null);

            noDetailImgLL.setVisibility(View.VISIBLE);
            loadMoreImgLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDetailFromAPISuccess(String json) {
        //处理无法得到正常数据或非正常状态下数据情况
        try {
            // The response must have a "ret" array whose last entry contains "SUCCESS", and a
            // "data" object with "pcDescContent" HTML, which getTBDetailUrl then parses.
            JSONObject object = new JSONObject(json);
            if (object.has("ret") && object.has("data")) {
                JSONArray array = object.getJSONArray("ret");
                if (array.length() > 0 && ((String) array.get(array.length() - 1)).contains("SUCCESS")) {
                    JSONObject dataObject = object.getJSONObject("data");
                    if (dataObject.has("pcDescContent")) {
                        getTBDetailUrl(dataObject.getString("pcDescContent"));
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for any other shape, a non-string "ret" entry or a parse error; it shows the
        // no-detail state.
        noDetailImgLL.setVisibility(View.VISIBLE);
        loadMoreImgLL.setVisibility(View.GONE);
    }

    private void getTBDetailUrl(String originalUrl) {
        try {
            // Clears old URLs first, so a repeated parse replaces the list instead of adding
            // duplicates.
            detailList.clear();

            //匹配以//开头、以jpg或png结尾的最短字符串
            String pattern = "//.*?(jpg|png)";
            //将正则字符串 编译
            Pattern mPattern = Pattern.compile(pattern);
            String str = replaceStrNULL(originalUrl);
            //让模式 和 指定字符串 关联
            Matcher matcher = mPattern.matcher(str);
            //从字符串中获取符合条件的 子字符串
            while (matcher.find()) {
                // A match containing < or > has run across markup and is dropped. The remaining
                // matches start with two slashes, so "http:" is prepended to make them loadable.
                String trim = matcher.group().trim();
                if (!trim.contains("<") && !trim.contains(">")) {
                    detailList.add("http:" + matcher.group().trim());
                }
            }

            //加载图文详情（无图片时显示暂无详情）
            if (detailList.size() == 0) {
                noDetailImgLL.setVisibility(View.VISIBLE);
                loadMoreImgLL.setVisibility(View.GONE);
            } else {
                // With URLs found, loadMoreImgLL runs again and now takes its toggle branch,
                // because detailList is no longer empty.
                loadMoreImgLL();
            }
        } catch (Exception e) {
            e.printStackTrace();
            noDetailImgLL.setVisibility(View.VISIBLE);
            loadMoreImgLL.setVisibility(View.GONE);
        }
    }

    /**
     * Both image requests send cdvo's pcode and numIid. This one goes to the JDPF endpoint, the
     * next to the other endpoint.
     */
    private void getJingdongDetail() {
        CommodityDetailSendVO cdsvo = new CommodityDetailSendVO();
        cdsvo.setPcode(replaceStrNULL(cdvo.getPcode()));
        cdsvo.setNumIid(replaceStrNULL(cdvo.getNumIid()));
        commodityDetailPresenter.getJDGoodsInfo(cdsvo);
    }

    private void getTaoBaoDetail(String skuid) {
        CommodityDetailSendVO cdsvo = new CommodityDetailSendVO();
        cdsvo.setPcode(replaceStrNULL(cdvo.getPcode()));
        cdsvo.setNumIid(replaceStrNULL(cdvo.getNumIid()));
        commodityDetailPresenter.getTBGoodsInfo(cdsvo);
    }

    /**
     * Detail images load as bitmaps so the view can be sized to each image's own aspect ratio.
     */
    private void loadDetailImg(String url) {
        try {
            final ImageView imageView = new ImageView(this);
            final float scale = getResources().getDisplayMetrics().density;

            // The view is added before loading so it keeps its list position. An image rejected
            // below leaves its view at the default size with no bitmap.
            detailImageLL.addView(imageView);
            //以Bitmap方式加载图片
            DrawableTypeRequest<String> request = Glide.with(this).load(replaceStrNULL(url));
            BitmapTypeRequest<String> bitmapRequest = request.asBitmap();
            // Integer.MIN_VALUE for both sizes asks Glide for the original bitmap size (its
            // SIZE_ORIGINAL), so the checks below see the real dimensions.
            bitmapRequest.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> animation) {
                    int bitmapWidth = resource.getWidth();
                    int bitmapHeight = resource.getHeight();
                    // Images taller than 2000 px, or under 100 px in either dimension, are
                    // skipped; for example, a 750 x 2400 strip is not shown.
                    if (bitmapHeight > 2000 || bitmapWidth < 100 || bitmapHeight < 100) {
                        return;
                    }

                    //imageView宽度为屏幕宽度减去30dp（转为px，即30 * scale + 0.5f），高度按图片比例缩放
                    ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
                    imageParams.width = getScreenWidth() - (int) (scale * 30.0F + 0.5F);
                    // For example, a 1080 px screen at density 3 gives a width of 1080 - 90 = 990,
                    // and a 750 x 1500 bitmap then gets 990 * 1500 / 750 = 1980 px of height.
                    imageParams.height = imageParams.width * bitmapHeight / bitmapWidth;
                    imageView.setLayoutParams(imageParams);
                    imageView.setImageBitmap(resource);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page commentPageNo, with pageSize items, for cdvo's pcode and numIid;
     * getCommentSuccess handles the answer.
     */
    private void selectComment() {
        CommodityDetailSendVO cdsvo = new CommodityDetailSendVO();
        cdsvo.setPcode(cdvo.getPcode());
        cdsvo.setNumIid(cdvo.getNumIid());
        cdsvo.setPlatform(CommonUtils.isPlatform(cdvo, this, "") || CommonUtils.isPlatform(cdvo, this, "") || CommonUtils.isPlatform(cdvo, this, "")?
                "":replaceStrNULL(cdvo.getPlatform()));
        cdsvo.setPageNO(commentPageNo);
        cdsvo.setPageSize(pageSize);
        commodityDetailPresenter.getCommentList(cdsvo);
    }

    /**
     * Requests page whyPageNo, with pageSize items; getWhyBuySuccess handles the answer.
     */
    private void selectWhyBuy() {
        CommodityDetailSendVO cdsvo = new CommodityDetailSendVO();
        cdsvo.setPcode(replaceStrNULL(cdvo.getPcode()));
        cdsvo.setPageNO(whyPageNo);
        cdsvo.setPageSize(pageSize);
        cdsvo.setNumIid(cdvo.getNumIid());
        commodityDetailPresenter.selectWhyBuy(cdsvo);
    }

    private void getSimilarCommodity() {
        CommodityDetailSendVO cdsvo = new CommodityDetailSendVO();
        cdsvo.setNumIid(replaceStrNULL(cdvo.getNumIid()));
        // The category is sent only when cdvo has one; getSimilarSuccess fills the grid.
        if (cdvo.getCategoryId() != null) {
            cdsvo.setCategoryId(cdvo.getCategoryId());
        }
        commodityDetailPresenter.selectSimilar(cdsvo);
    }

    @Override
    public void requestFailed(String type, String message) {
        // An "obtained" failure on a screen opened with ShareType "shop" offers to remove the
        // product from the store; any other "obtained" failure closes the screen with a toast.
        // Other types only show the message, except "detail", which also closes.
        if ("obtained".equals(type)) {
            if ("shop".equals(replaceStrNULL(shareType))) {
                showObtainedPW();
            } else {
                showShortToast("该商品已下架或失效");
                finish();
            }
        } else {
            showShortToast(message);
            if ("detail".equals(type)) {
                finish();
            }
        }
    }

    /**
     * Confirm sends deleteStoreGoods, and deleteSuccess then returns RESULT_OK to the caller and
     * closes; cancel just closes.
     */
    private void showObtainedPW() {
        ObtainedPopWindows opw = new ObtainedPopWindows(this);
        opw.setClippingEnabled(false);
        opw.setOutsideTouchable(true);
        opw.showAtLocation((View) findViewById(R.id.body),
                Gravity.CENTER, 0, 0);
        opw.setOnItemClickListener(new ObtainedPopWindows.OnItemClickListener() {
            @Override
            public void insure() {
                ShopSearchVO ssvo = new ShopSearchVO();
                ssvo.setPcode(replaceStrNULL(cdvo.getPcode()));
                commodityDetailPresenter.deleteStoreGoods(ssvo);
            }

            @Override
            public void cancel() {
                finish();
            }
        });
    }

    /**
     * The url is the one passed through tbAuthorize and analysisTBSession; the prompt's confirm
     * opens it with openTaoBao.
     */
    @Override
    public void bandSuccess(String url) {
        //跳转淘宝前弹窗提示
        showPromptPW(1, url);
    }

    @Override
    public void bandFailed(String message) {
        showShortToast(message);
        // After the toast, any active Alibc login is ended; both logout callbacks are ignored.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()) {
            alibcLogin.logout(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                }

                @Override
                public void onFailure(int i, String s) {
                }
            });
        }
    }

    @Override
    public void getSimilarSuccess(SimilarCommodityListVO sclvo) {
        // The end marker shows whatever arrives. The similar section appears only for a non-empty
        // list, which replaces the previous contents.
        detailEndLL.setVisibility(View.VISIBLE);

        if (sclvo != null && sclvo.getSimilarGoods() != null && sclvo.getSimilarGoods().size() > 0) {
            similarLL.setVisibility(View.VISIBLE);
            List<CommodityDataVO> cdvolist = sclvo.getSimilarGoods();

            similarList.clear();
            similarList.addAll(cdvolist);
            similarAdapter.notifyDataSetChanged(similarList);
        }
    }

    /**
     * Only a true favor marks the product as collected; false or null leaves favorType as it was.
     */
    @Override
    public void getCollectStateSuccess(Boolean favor) {
        if (favor != null && favor) {
            favorType = "N";
            if (isDisplay) {
                collectImg.setBackgroundResource(R.drawable.goods_detail_collect2_on);
            } else {
                collectImg.setBackgroundResource(R.drawable.goods_detail_collect_on);
            }
        }
    }

    @Override
    public void favorSuccess(Boolean type) {
        // Flips favorType and redraws the collect icon in the current toolbar set, so the next
        // collectImg call sends the opposite action.
        if ("Y".equals(favorType)) {
            favorType = "N";
            if (isDisplay) {
                collectImg.setBackgroundResource(R.drawable.goods_detail_collect2_on);
            } else {
                collectImg.setBackgroundResource(R.drawable.goods_detail_collect_on);
            }
        } else {
            favorType = "Y";
            if (isDisplay) {
                collectImg.setBackgroundResource(R.drawable.goods_detail_collect2);
            } else {
                collectImg.setBackgroundResource(R.drawable.goods_detail_collect);
            }
        }

        // type true marks the user's first collection. "N" is stored under a key that
        // CommonUtils.buildKey builds from the userId and the first-collection suffix, and a
        // growth toast is shown.
        if (type != null && type) {
            StringBuilder builder = new StringBuilder();
            sp.addAttribute(CommonUtils.buildKey(sp, "userId", builder, "first_collection_comodity"), "N");
            showShortToast("首次收藏商品,生长力+4");
        } else {
            if ("".equals(favorType)) {
                showShortToast("");
            } else {
                showShortToast("");
            }
        }
    }

    @Override
    public void getCommentSuccess(CommodityCommentListVO ccvo) {
        // Comment pages count from 0, so with totalPages 3, page 2 shows the end marker and any
        // earlier page shows load-more.
        if (ccvo.getNumber() == ccvo.getTotalPages() - 1) {
            commentEndLL.setVisibility(View.VISIBLE);
            loadMoreCommentLL.setVisibility(View.GONE);
        } else {
            loadMoreCommentLL.setVisibility(View.VISIBLE);
            commentEndLL.setVisibility(View.GONE);
        }

        if (ccvo.getContent() != null && ccvo.getContent().size() > 0) {
            noCommentInfoLL.setVisibility(View.GONE);
            commentInfoRL.setVisibility(View.VISIBLE);

            // Page 0 replaces the list and later pages append to it.
            if (commentPageNo == 0) {
                commentList.clear();
            }

            List<CommentDataVO> temp = ccvo.getContent();
            commentList.addAll(temp);
            commentAdapter.notifyDataSetChanged(commentList);
            detailContentLL.setVisibility(View.GONE);
            commentContentLL.setVisibility(View.VISIBLE);
            whyBuyContentLL.setVisibility(View.GONE);
        } else {
            // An empty page keeps the items already shown; the no-comment notice appears only when
            // totalElements is 0.
            if (ccvo.getTotalElements() == 0) {
                noCommentInfoLL.setVisibility(View.VISIBLE);
                commentInfoRL.setVisibility(View.GONE);
            }

            detailContentLL.setVisibility(View.GONE);
            commentContentLL.setVisibility(View.VISIBLE);
            whyBuyContentLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void getWhyBuySuccess(CommodityArticlesListVO calvo) {
        // Buy-reason pages count from 1, so current equal to pages marks the end; equals compares
        // the boxed values.
        if (calvo.getCurrent().equals(calvo.getPages())) {
            whyEndLL.setVisibility(View.VISIBLE);
            loadMoreWhyLL.setVisibility(View.GONE);
        } else {
            whyEndLL.setVisibility(View.GONE);
            loadMoreWhyLL.setVisibility(View.VISIBLE);
        }

        if (calvo.getRecords() != null && calvo.getRecords().size() > 0) {
            whyDataRL.setVisibility(View.VISIBLE);
            noWhyDataLL.setVisibility(View.GONE);

            List<CommodityArticlesDataVO> temp = calvo.getRecords();
            // Page 1 replaces the list and later pages append; the buy-reason panel is shown in
            // every case.
            if (1 == whyPageNo) {
                whyBuyList.clear();
            }
            whyBuyList.addAll(temp);
            whyBuyAdapter.notifyDataSetChanged(whyBuyList);
        } else if (calvo.getTotal().intValue() == 0) {
            whyDataRL.setVisibility(View.GONE);
            noWhyDataLL.setVisibility(View.VISIBLE);
        }

        detailContentLL.setVisibility(View.GONE);
        commentContentLL.setVisibility(View.GONE);
        whyBuyContentLL.setVisibility(View.VISIBLE);
    }

    /**
     * Returns RESULT_OK so the caller can react to the product's removal from the store, then
     * closes.
     */
    @Override
    public void deleteSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void openStoreSuccess(Long relationId) {
        // A returned relationId is saved into the stored userInfo JSON, so later getRelationId
        // checks on this screen see the store as open.
        if (relationId != null) {
            uivo.setRelationId(relationId);
            sp.addAttribute("userInfo", new Gson().toJson(uivo));
        }

        // The store homepage opens with isFirst true whether or not a relationId came back.
        goToHomepage(true);
    }

    @Override
    public void addGoodsSuccess() {
        showShortToast("添加商品成功");
        goToHomepage(false);
    }

    /**
     * Copies the id, name, avatar and level from uivo into ShopDataVO, and passes ownerType "1"
     * and isFirst as extras to the store homepage.
     */
    private void goToHomepage(boolean isFirst) {
        ShopDataVO sdvo = new ShopDataVO();
        sdvo.setUserId(replaceStrNULL(uivo.getUserId()));
        sdvo.setUserName(replaceStrNULL(uivo.getNickName()));
        sdvo.setHeadPortrait(replaceStrNULL(uivo.getHeadPortrait()));
        sdvo.setUserLevel(uivo.getUserLevel());
        Intent intent = new Intent(NewCommodityDetailActivity.this, ShopHomepageActivity_.class);
        intent.putExtra("ownerType", "1");
        intent.putExtra("ShopDataVO", sdvo);
        intent.putExtra("isFirst", isFirst);
        startActivity(intent);
    }
}
