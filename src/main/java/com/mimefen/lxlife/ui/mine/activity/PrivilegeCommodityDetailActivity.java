/*
 * Displays one commodity passed in through the intent: title, sales, price, Q&A, an image
 * carousel, detail images, paged comments and paged "why buy" articles. It then hands the purchase
 * to the Taobao trade SDK or the JD Kepler SDK. init checks the intent data, builds the views,
 * fills the header info and asks the presenter for the detail. Results come back asynchronously
 * through the PrivilegeCommodityDetailView callbacks, which fill lists owned by this activity and
 * switch which content section is visible. Buying, sharing and adding to a shop read login and SDK
 * flags from SharedPreferences, and opening either store app first clears the clipboard and
 * finishes this activity.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.common.helper.CommonUtils;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.base.view.ViewPageIndicator;
import com.mimefen.lxlife.presenter.shop.PrivilegeCommodityDetailPresenter;
import com.mimefen.lxlife.ui.base.popwindow.AuthorizePopWindows;
import com.mimefen.lxlife.ui.base.popwindow.ShopOpenPromptPopWindows;
import com.mimefen.lxlife.ui.buy.activity.CommodityShareActivity_;
import com.mimefen.lxlife.ui.buy.adapter.CommentAdapter;
import com.mimefen.lxlife.ui.buy.adapter.WhyBuyAdapter;
import com.mimefen.lxlife.ui.buy.vo.CommentDataVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityArticlesDataVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityArticlesListVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityCommentListVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeCommodityDetailImgVO;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeDataVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.ui.shop.activity.ShopHomepageActivity_;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.mine.PrivilegeCommodityDetailView;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.bean.KeplerGlobalParameter;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@EActivity(R.layout.privilege_commodity_detail_activity)
public class PrivilegeCommodityDetailActivity extends NewBaseActivity implements PrivilegeCommodityDetailView{

    @ViewById
    public TextView topView;
    @ViewById
    public RelativeLayout topRL;
    @ViewById
    public ImageView leftBack;
    @ViewById
    public ImageView exclusiveImg;
    @ViewById
    public ImageView shareImg;
    /**
     * Its scroll listener, set in initView, drives both the header colour and the back-to-top
     * button.
     */
    @ViewById
    public NestedScrollView scrollView;//定义scrollview
    @ViewById
    public RelativeLayout imageRL;
    @ViewById
    public ImageView preloadingImg;
    @ViewById
    public ViewPager imagePager;
    @ViewById
    public LinearLayout imgViewPagerIndicatior;
    @ViewById
    public TextView commodityName;
    @ViewById
    public TextView sourceTV;
    @ViewById
    public TextView saleNum;
    @ViewById
    public TextView finalPrice;
    @ViewById
    public LinearLayout QALL;
    @ViewById
    public LinearLayout QAContentLL;
    @ViewById
    public LinearLayout recommendReasonLL;
    @ViewById
    public TextView recommendReasonTV;
    @ViewById
    public LinearLayout growthLL;
    @ViewById
    public ImageView addToShopImg;
    @ViewById
    public LinearLayout buyLL;
    @ViewById
    public ImageView buyImg;
    @ViewById
    public ImageView slideTopImg;
    @ViewById
    public LinearLayout detailTabLL;
    @ViewById
    public LinearLayout commentTabLL;
    @ViewById
    public RelativeLayout whyBuyTabRL;
    @ViewById
    public LinearLayout detailContentLL;
    @ViewById
    public LinearLayout detailImageLL;
    @ViewById
    public LinearLayout noDetailImgLL;
    @ViewById
    public LinearLayout loadMoreImgLL;
    @ViewById
    public LinearLayout commentContentLL;
    @ViewById
    public RecyclerView commentRV;
    @ViewById
    public LinearLayout commentEndLL;
    @ViewById
    public LinearLayout loadMoreCommentLL;
    @ViewById
    public LinearLayout noCommentInfoLL;
    @ViewById
    public RelativeLayout commentInfoRL;
    @ViewById
    public LinearLayout whyBuyContentLL;
    @ViewById
    public RecyclerView whyBuyRV;
    @ViewById
    public LinearLayout whyEndLL;
    @ViewById
    public LinearLayout loadMoreWhyLL;
    @ViewById
    public RelativeLayout whyDataRL;
    @ViewById
    public LinearLayout noWhyDataLL;
    @ViewById
    public RecyclerView similarRV;

    /**
     * sp holds the login and SDK-init flags and the user info as JSON; uivo is parsed from that
     * JSON here, parsed again in addToShopImg and written back in openStoreSuccess.
     */
    public SharedPreferencesUtil sp;
    public UserInfoVO uivo;

    /**
     * Read from the intent extra "Type" with default 1; initView styles the page silver for 1 and
     * gold for 2.
     */
    public int type=1;//当前商品类型
    /**
     * These are the carousel page views; the pager adapter returns them directly as its page
     * objects, so this list is what the pager shows.
     */
    public List<View> imageViewList = new ArrayList<>();
    /**
     * Keeps every carousel URL, including any beyond the six that get a page.
     */
    public ArrayList<String> topImageList = new ArrayList<>();
    /**
     * Detail image URLs after getDetailSuccess has added a scheme where one was missing;
     * initDetailImageList builds one ImageView per entry.
     */
    public List<String> detailList = new ArrayList<>();
    /**
     * Both lists are shared by reference with their adapters, so callbacks mutate them in place
     * and then notify the adapter.
     */
    public List<CommentDataVO> commentList = new ArrayList<>();
    public List<CommodityArticlesDataVO> whyBuyList = new ArrayList<>();
    public CommentAdapter commentAdapter;
    public WhyBuyAdapter whyBuyAdapter;
    /**
     * True once the top image area has scrolled fully out of view; initTopViewLL then turns the
     * header white.
     */
    public boolean isDisplay=false;//记录顶部图片是够可见
    /**
     * Comment pages are zero-based and why-buy pages are one-based, which is why the two success
     * callbacks test the last page differently; both request pageSize items.
     */
    public int commentPageNo=0,whyPageNo=1,pageSize = 10;

    public PrivilegeCommodityDetailPresenter commodityDetailPresenter;
    public CommodityDataVO cdvo;//公共商品列表数据
    public PrivilegeDataVO pdVO;//专属商品问答列表数据
    /**
     * Set by getDetailSuccess and passed to the JD or Taobao flow by buyLL; it stays empty until
     * the detail response arrives.
     */
    public String buyUrl = "";

    @Override
    public void init() {
        // The navigation bar is made translucent and the status bar transparent, so topView is
        // sized to the status bar height to keep the header's content below it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//透明导航栏
        setStatusBarFullTransparenNotColor(R.color.transparent);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        lp.height = getStateBarHight();
        topView.setLayoutParams(lp);
        sp = new SharedPreferencesUtil(this);
        // The presenter reports results back through this activity's view callbacks, such as
        // getDetailSuccess and requestFailed.
        commodityDetailPresenter = new PrivilegeCommodityDetailPresenter(this, handler , this);
        Gson gson = new Gson();
        uivo = gson.fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
        //从列表中获取前页面传递过来的数据
        type = getIntent().getIntExtra("Type", 1);
        cdvo = (CommodityDataVO) getIntent().getSerializableExtra("CommodityDataVO");
        pdVO = (PrivilegeDataVO) getIntent().getSerializableExtra("PrivilegeDataVO");

        // Without a commodity and its pcode the detail request cannot be built, so init shows a
        // toast and stops; the activity stays open but unfilled.
        if(cdvo == null || "".equals(replaceStrNULL(cdvo.getPcode()))) {
            showShortToast("");
            return;
        }
        // initView runs first so the adapters exist before any network callback notifies them, and
        // getDetail comes last because it starts the asynchronous request.
        initView();
        initCommodityInfo();
        getDetail();
        // The Q&A section is filled at once from the intent data; it does not wait for the detail
        // request.
        initQALL(pdVO.getVipQAList());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one loadAuthorUrl uses to start the authorization web page.
        switch (requestCode){
            case 10:
                if(RESULT_OK == resultCode){
                    // The web page returns an accessToken extra, and the presenter uses it as the
                    // session key to open the store; success arrives in openStoreSuccess.
                    String sessionKey = data.getStringExtra("accessToken");
                    MineSendVO msVO = new MineSendVO();
                    msVO.setSessionKey(sessionKey);
                    commodityDetailPresenter.openStore(msVO);
                }
                break;
            default:
                break;
        }
    }

    //监听scrollView滑动高度
    private void initView(){
        // Runs on every scroll step, so initTopViewLL and the status bar colour are reapplied each
        // time.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect bounds = new Rect();
                PrivilegeCommodityDetailActivity.this.scrollView.getHitRect(bounds);
                // getLocalVisibleRect returns true while any part of imageRL is on screen, and it
                // writes the visible part into bounds. While that holds, the header stays
                // transparent over the image.
                if (PrivilegeCommodityDetailActivity.this.imageRL.getLocalVisibleRect(bounds)) {//图片背景可见
                    isDisplay=false;
                } else {//图片背景不可见
                    isDisplay=true;
                }
                initTopViewLL();//动态改变top颜色
                // The back-to-top button appears only after growthLL has scrolled completely out
                // of view.
                if (PrivilegeCommodityDetailActivity.this.growthLL.getLocalVisibleRect(bounds)) {//动画不可见
                    slideTopImg.setVisibility(View.GONE);
                } else {//动画可见
                    slideTopImg.setVisibility(View.VISIBLE);
                }
            }
        });

        // Adapters are set up here, before any data exists, so that later callbacks only need to
        // append and notify.
        initCommentAdapter();
        initWhyBuyAdapter();
        if (addToShopImg.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) addToShopImg.getLayoutParams();
            DisplayMetrics metric = getResources().getDisplayMetrics();
            // The screen width is converted to dp, despite the variable's name. Example: 1080 px
            // at density 3 gives 360 dp, so the top margin is (360-80)*3+0.5, which is 840 px, and
            // the right margin is 19*3+0.5, which is 57 px. Because the image area is square at
            // screen width, this puts the button 80 dp above the image's bottom edge.
            int height = (int) (getScreenWidth() / metric.density + 0.5f);//屏幕宽度
            marginParams.setMargins(0, (int)(((height-80)*metric.density)+0.5f), (int) (19*metric.density+0.5f), 0);
            addToShopImg.requestLayout();
        }

        // The add-to-shop button is hidden and the share button shown, whatever the type.
        addToShopImg.setVisibility(View.GONE);
        shareImg.setVisibility(View.VISIBLE);
        //商品类型判断
        if(1 == type){
            //专属，下单、滑块背景
            exclusiveImg.setBackgroundResource(R.drawable.silver_exclusive2);
            buyImg.setBackgroundResource(R.drawable.silver_privilege_buy_bg);
            slideTopImg.setBackgroundResource(R.drawable.silver_slide_top);
            buyLL.setBackgroundResource(R.drawable.silver_buy_bg);
            ((TextView) buyLL.getChildAt(1)).setText("");
            recommendReasonLL.setBackgroundColor(Color.parseColor("#F5F5F5"));
            ((TextView) recommendReasonLL.getChildAt(0)).setTextColor(Color.parseColor("#727880"));
            recommendReasonTV.setTextColor(Color.parseColor("#727880"));
        }else if(2 == type){
            exclusiveImg.setBackgroundResource(R.drawable.gold_exclusive2);
            buyImg.setBackgroundResource(R.drawable.gold_privilege_buy_bg);
            slideTopImg.setBackgroundResource(R.drawable.gold_slide_top);
            buyLL.setBackgroundResource(R.drawable.gold_buy_bg);
            ((TextView) buyLL.getChildAt(1)).setText("");
            recommendReasonLL.setBackgroundColor(Color.parseColor("#FFF3E0"));
            ((TextView) recommendReasonLL.getChildAt(0)).setTextColor(Color.parseColor("#8D6D54"));
            recommendReasonTV.setTextColor(Color.parseColor("#8D6D54"));
        }
    }

    //根据顶部图片是否可见改变top颜色
    private void initTopViewLL() {
        // Once the image area has gone, the header turns white with dark icons; while it shows,
        // the header is transparent with light icons.
        if (isDisplay) {
            leftBack.setBackgroundResource(R.drawable.goods_detail_back2);
            shareImg.setBackgroundResource(R.drawable.goods_detail_share2);
            topRL.setBackgroundColor(getResources().getColor(R.color.white));
            setStatusBarFullTransparenNotColor(R.color.white);
        } else {
            leftBack.setBackgroundResource(R.drawable.goods_detail_back);
            shareImg.setBackgroundResource(R.drawable.goods_detail_share);
            topRL.setBackgroundColor(getResources().getColor(R.color.transparent));
            setStatusBarFullTransparenNotColor(R.color.transparent);
        }
    }

    /**
     * 商品名、来源、销售数量、价格
     */
    private void initCommodityInfo() {
        // The source badge background is the Taobao one in all cases; only its text is chosen by
        // platform below.
        sourceTV.setBackgroundResource(R.drawable.source_taobao_bg);
        commodityName.setText(CommonUtils.stringBuilder("").append(replaceStrNULL(cdvo.getGoodsTitle())).toString());
        if(CommonUtils.isPlatform(cdvo,this,"")){
            sourceTV.setText("");
        }else if(CommonUtils.isPlatform(cdvo,this,"")){
            sourceTV.setText("");
        }else{
            sourceTV.setText("");
        }
        saleNum.setText(DataDictionary.getSaleNum(replaceStrNULL(cdvo.getVolume())));//销售数量
        finalPrice.setText(DataDictionary.getPrice(replaceStrNULL(cdvo.getFinalPrice())));//价格
    }

    //详细商品图片
    private void initDetailImageList() {
        // Child views are cleared first so that calling this again (for example from
        // loadMoreImgLL) does not duplicate images.
        detailImageLL.removeAllViews();
        // An empty list shows the "no detail images" state and hides the expand/collapse toggle.
        if (detailList.size() == 0) {
            noDetailImgLL.setVisibility(View.VISIBLE);
            loadMoreImgLL.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < detailList.size(); i++) {
                loadDetailImg(detailList.get(i));
            }
        }
    }

    //初始化商品详情图片
    private void loadDetailImg(String imgUrl) {
        try {
            // The ImageView is added to the layout before its download starts, so images appear in
            // detailList order however the downloads finish.
            final ImageView imgView = new ImageView(this);
            final float scale = getResources().getDisplayMetrics().density;
            detailImageLL.addView(imgView);
            Glide.with(this)
                    .load(replaceStrNULL(imgUrl))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // Only images up to 2000 px tall and at least 100 px in each side are
                            // shown; others leave their ImageView empty.
                            if (height <= 2000 && width >= 100 && height >= 100) {//控制超长图片显示
                                ViewGroup.LayoutParams para = imgView.getLayoutParams();
                                // The image spans the screen width minus 30 dp, and its height
                                // keeps the aspect ratio. Example: a 1080 px screen at density 3
                                // gives 990 px, and a 750x1000 bitmap then gets 990*1000/750,
                                // which is 1320 px tall. The multiplication comes before the
                                // division so integer division does not lose precision.
                                para.width = getScreenWidth() - (int) (30 * scale + 0.5f);//计算出 屏幕宽度和图片的差值
                                para.height = (para.width) * height / width;
                                imgView.setLayoutParams(para);
                                imgView.setImageBitmap(resource);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initImageViewPager(List<String> topImgList) {
        // imageRL is made a square as wide as the screen, which the add-to-shop margin in initView
        // relies on.
        final LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) imageRL.getLayoutParams();
        para.width = getScreenWidth();
        para.height = getScreenWidth();
        imageRL.setLayoutParams(para);
        // With no carousel data, a single page is built from the list picture pictUrl.
        if (topImgList == null || topImgList.size() == 0) {//获取不的轮播图数据时，用默认图片
            topImageList.clear();
            topImageList.add(replaceStrNULL(cdvo.getPictUrl()));
            ImageView imgView = new ImageView(this);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            try {
                Glide.with(this).load(replaceStrNULL(cdvo.getPictUrl())).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on with its default handling, so the image
                        // is still set into the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The placeholder is hidden when the first image finishes loading.
                        preloadingImg.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imgView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageViewList.add(imgView);
        } else {
            topImageList.clear();
            topImageList.addAll(topImgList);
            int viewSize = topImgList.size();
            // At most six pages are built, although topImageList keeps all URLs. Example: nine
            // URLs give six pages and six indicator dots.
            if (topImgList.size() > 6) {
                viewSize = 6;
            } else {
                viewSize = topImgList.size();
            }

            for (int i = 0; i < viewSize; i++) {
                ImageView imgView = new ImageView(this);
                imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                try {
                    Glide.with(this).load(replaceStrNULL(topImgList.get(i)))
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    preloadingImg.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(imgView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                imageViewList.add(imgView);
            }
        }
        //-----------------图片轮播控制------------------
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = imageViewList.get(position);
                ViewGroup parent = (ViewGroup) view.getParent();
                // A View can have only one parent, and these views are reused after destroyItem,
                // so any leftover parent is emptied before the view is added again.
                if (parent != null) {
                    parent.removeAllViews();
                }
                container.addView(imageViewList.get(position), 0);
                return imageViewList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view leaves the container but stays in imageViewList, so instantiateItem can
                // reuse it.
                container.removeView(imageViewList.get(position));
            }
        };
        imagePager.setAdapter(pagerAdapter);
        imagePager.setCurrentItem(0);
        // The indicator gets the same count as getCount, so the dots match the pages.
        imagePager.addOnPageChangeListener(new ViewPageIndicator(this, imgViewPagerIndicatior, imageViewList.size(), R.drawable.page_indicator_on));
    }


    /**
     * Rebuilds the Q&A block from scratch with one inflated item per entry; an empty list leaves
     * the block empty.
     */
    private void initQALL(List<CommodityArticlesDataVO> QAList){
        QAContentLL.removeAllViews();
        for (int i = 0; i < QAList.size(); i++) {
            // With a null parent the item's root layout params are not applied, so QAContentLL's
            // defaults decide its size.
            View view = LayoutInflater.from(this).inflate(R.layout.privilege_commodity_qa_item, null);
            TextView QTV = (TextView) view.findViewById(R.id.QContentTV);
            TextView ATV = (TextView) view.findViewById(R.id.AContentTV);
            QTV.setText(replaceStrNULL(QAList.get(i).getTitle()));
            ATV.setText(replaceStrNULL(QAList.get(i).getContent()));
            QAContentLL.addView(view);
        }
    }

    private void initCommentAdapter() {
        // The adapter is created once and wraps the activity's list; later calls only refresh it.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(this, commentList);
            commentAdapter.setHasStableIds(true);
        } else {
            commentAdapter.notifyDataSetChanged(commentList);
        }
        commentRV.setHasFixedSize(true);
        CommonUtils.initVerticalLayout(this, commentRV);
        // Nested scrolling is turned off so the list scrolls with the outer NestedScrollView
        // instead of on its own.
        commentRV.setNestedScrollingEnabled(false);
        commentRV.setAdapter(commentAdapter);
        commentRV.setDrawingCacheEnabled(true);
        commentRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);

        //评论回复监听
        commentAdapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void replay(CommentDataVO cdvo) {
            }
        });
    }

    private void initWhyBuyAdapter() {
        // Same pattern as initCommentAdapter: one adapter per activity sharing whyBuyList.
        if (whyBuyAdapter == null) {
            whyBuyAdapter = new WhyBuyAdapter(this, whyBuyList);
            whyBuyAdapter.setHasStableIds(true);
        } else {
            whyBuyAdapter.notifyDataSetChanged(whyBuyList);
        }
        whyBuyRV.setHasFixedSize(true);
        CommonUtils.initVerticalLayout(this, whyBuyRV);
        whyBuyRV.setNestedScrollingEnabled(false);
        whyBuyRV.setAdapter(whyBuyAdapter);
        whyBuyRV.setDrawingCacheEnabled(true);
        whyBuyRV.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
    }

    /**
     * Sends pcode and numIid; the presenter answers with getDetailSuccess, or with requestFailed
     * using code "detail", which closes the page.
     */
    private void getDetail() {
        CommodityDetailSendVO cdsvo = new CommodityDetailSendVO();
        cdsvo.setPcode(replaceStrNULL(cdvo.getPcode()));
        cdsvo.setNumIid(replaceStrNULL(cdvo.getNumIid()));
        commodityDetailPresenter.getVipGoodsDetail(cdsvo);
    }

    /**
     * Builds the binding request from the Alibc session after login; success continues in
     * bandSuccess, which opens Taobao with the same url.
     */
    private void analysisTBSession(Session s, String url){
        String nick = s.nick;
        String accessToken = s.topAccessToken;
        // The id is the last eight characters of the access token, so the token must be at least
        // eight characters long.
        String tbID = accessToken.substring(accessToken.length()-8);
        SecurityCenterSendVO scsvo = new SecurityCenterSendVO();
        scsvo.setTbId(tbID);
        scsvo.setTbNick(nick);
        commodityDetailPresenter.bandTB(scsvo,url);
    }

    @Override
    public void getDetailSuccess(PrivilegeCommodityDetailImgVO pcdVO) {
        if(pcdVO != null){
            // If the detail carries no link of its own, the item URL from the list data is used
            // for buying.
            if("".equals(pcdVO.getUrl())){//获取推广链接
                buyUrl = cdvo.getItemUrl();
            }else {
                buyUrl = pcdVO.getUrl();
            }
            // An empty list, rather than null, goes to initImageViewPager when there are no
            // images; both lead to the pictUrl fallback.
            List<String> imgList = new ArrayList<>();
            if (pcdVO.getImages() != null && pcdVO.getImages().size() > 0) {
                imgList = pcdVO.getImages();
            }
            initImageViewPager(imgList);

            if (pcdVO.getDetails() != null && pcdVO.getDetails().size() > 0) {
                noDetailImgLL.setVisibility(View.GONE);
                loadMoreImgLL.setVisibility(View.VISIBLE);
                List<String> detailImg = pcdVO.getDetails();
                detailList.clear();
                //统一的补全图片
                for (String s : detailImg) {
                    // Entries with neither an http: nor an https: scheme are passed through
                    // CommonUtils.concat before being stored.
                    if (!s.contains("http:") && !s.contains("https:")) {
                        s = CommonUtils.concat("",s);
                    }
                    detailList.add(s);
                }
                // The detail images are built at once, so they exist before the user first expands
                // the section.
                initDetailImageList();
            } else {
                noDetailImgLL.setVisibility(View.VISIBLE);
                loadMoreImgLL.setVisibility(View.GONE);
            }

            if(pcdVO.getArticles() != null && pcdVO.getArticles().size() > 0){
                List<CommodityArticlesDataVO> articleList = pcdVO.getArticles();
                int articleSize = articleList.size();
                // Only the first article of type 3 fills the recommendation reason, because the
                // loop breaks after it. The local type hides the field of the same name, so the
                // page's commodity type does not change.
                for(int i = 0; i < articleSize; i++){
                    CommodityArticlesDataVO cadVO = articleList.get(i);
                    Integer type = cadVO.getType();
                    if(3 == type){
                        recommendReasonLL.setVisibility(View.VISIBLE);
                        recommendReasonTV.setText(replaceStrNULL(cadVO.getContent()));
                        break;
                    }
                }
            }
        }else{//获取详情失败
            // With no detail, the carousel falls back to pictUrl and the page shows the "no detail
            // images" state.
            initImageViewPager(null);
            noDetailImgLL.setVisibility(View.VISIBLE);
            loadMoreImgLL.setVisibility(View.GONE);
        }
    }

    //加载更多详情图片
    @Click
    public void loadMoreImgLL() {
        // Toggles the detail image section; on expand it rebuilds the images only if none exist
        // yet.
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

    //加载更多评论数据
    @Click
    public void loadMoreCommentLL(){
        // The button is made INVISIBLE, which keeps its space, until getCommentSuccess sets it
        // again; this blocks repeated taps while a page is loading.
        loadMoreCommentLL.setVisibility(View.INVISIBLE);
        commentPageNo++;
        selectComment();
    }

    //获取评论数据集合
    private void selectComment(){
        CommodityDetailSendVO cdsvo = new CommodityDetailSendVO();
        // The platform sent with the request is chosen by CommonUtils.isPlatform, falling back to
        // the commodity's own platform field.
        cdsvo.setPcode(cdvo.getPcode());
        cdsvo.setNumIid(cdvo.getNumIid());
        if(CommonUtils.isPlatform(cdvo,this,"")){
            cdsvo.setPlatform("");
        }else if(CommonUtils.isPlatform(cdvo,this,"")){
            cdsvo.setPlatform("");
        }else if(CommonUtils.isPlatform(cdvo,this,"")){
            cdsvo.setPlatform("");
        }else{
            cdsvo.setPlatform(replaceStrNULL(cdvo.getPlatform()));
        }
        cdsvo.setPageNO(commentPageNo);
        cdsvo.setPageSize(pageSize);
        commodityDetailPresenter.getCommentList(cdsvo);
    }

    @Override
    public void getCommentSuccess(CommodityCommentListVO data) {
        // Pages are zero-based here. Example: with totalPages 3, the third request returns number
        // 2, so the end marker shows and the load-more button is hidden.
        if(data.getNumber() == data.getTotalPages() - 1){
            commentEndLL.setVisibility(View.VISIBLE);
            loadMoreCommentLL.setVisibility(View.GONE);
        }else{
            loadMoreCommentLL.setVisibility(View.VISIBLE);
            commentEndLL.setVisibility(View.GONE);
        }
        if(data.getContent() != null && data.getContent().size() > 0){
            noCommentInfoLL.setVisibility(View.GONE);
            commentInfoRL.setVisibility(View.VISIBLE);
            // Page 0 replaces the list and later pages append to it, so the adapter sees the list
            // grow.
            if(commentPageNo == 0){
                commentList.clear();
            }
            List<CommentDataVO> comment = data.getContent();
            commentList.addAll(comment);
            commentAdapter.notifyDataSetChanged(commentList);
        }else {
            // An empty page shows the empty state only when the total count is zero; otherwise the
            // comments already loaded stay visible.
            if(data.getTotalElements() == 0){//总条数
                noCommentInfoLL.setVisibility(View.VISIBLE);
                commentInfoRL.setVisibility(View.GONE);
            }
        }
        // Whatever came back, the comment section becomes the visible content.
        detailContentLL.setVisibility(View.GONE);
        commentContentLL.setVisibility(View.VISIBLE);
        whyBuyContentLL.setVisibility(View.GONE);
    }

    //加载更多原因数据
    @Click
    public void loadMoreWhyLL(){
        // Hidden the same way as the comment button, until getWhyBuySuccess decides whether more
        // pages exist.
        loadMoreWhyLL.setVisibility(View.INVISIBLE);
        whyPageNo++;
        selectWhyBuy();
    }

    //获取原因数据集合
    private void selectWhyBuy(){
        CommodityDetailSendVO cdsvo = new CommodityDetailSendVO();
        cdsvo.setPcode(replaceStrNULL(cdvo.getPcode()));
        cdsvo.setPageNO(whyPageNo);
        cdsvo.setPageSize(pageSize);
        cdsvo.setNumIid(cdvo.getNumIid());
        commodityDetailPresenter.selectWhyBuy(cdsvo);
    }

    @Override
    public void getWhyBuySuccess(CommodityArticlesListVO data) {
        // Pages are one-based here. Example: with pages 3, the response with current 3 is the last
        // one.
        if(data.getCurrent() == data.getPages()){
            whyEndLL.setVisibility(View.VISIBLE);
            loadMoreWhyLL.setVisibility(View.GONE);
        }else{
            whyEndLL.setVisibility(View.GONE);
            loadMoreWhyLL.setVisibility(View.VISIBLE);
        }
        if(data.getRecords() != null && data.getRecords().size() > 0){
            whyDataRL.setVisibility(View.VISIBLE);
            noWhyDataLL.setVisibility(View.GONE);
            List<CommodityArticlesDataVO> cadvo = data.getRecords();
            // Page 1 replaces the list and later pages append to it.
            if(1 == whyPageNo){
                whyBuyList.clear();
            }
            whyBuyList.addAll(cadvo);
            whyBuyAdapter.notifyDataSetChanged(whyBuyList);
        }else{
            if(data.getTotal() == 0){//总条数
                whyDataRL.setVisibility(View.GONE);
                noWhyDataLL.setVisibility(View.VISIBLE);
            }
        }
        // The why-buy section becomes the visible content after every response.
        detailContentLL.setVisibility(View.GONE);
        commentContentLL.setVisibility(View.GONE);
        whyBuyContentLL.setVisibility(View.VISIBLE);
    }


    //返回
    @Click
    public void leftBack(){
        finish();
    }

    //添加商品至小店
    @Click
    public void addToShopImg() {
        if (!"".equals(sp.getAttribute("loginStatus"))) {//未登陆
            startLogin(this, 0);
        } else {
            // User info is parsed again from preferences so that a relationId saved since init is
            // seen.
            uivo = new Gson().fromJson(sp.getAttribute("userInfo"), UserInfoVO.class);
            // A null relationId means no shop yet, so a prompt offers to open one through the
            // Taobao authorization page instead of adding the goods.
            if (uivo.getRelationId() == null) {//未开店
                ShopOpenPromptPopWindows sopPrompt = new ShopOpenPromptPopWindows(this);
                sopPrompt.setClippingEnabled(false);
                sopPrompt.showAtLocation((View) this.findViewById(R.id.body), Gravity.CENTER, 0, 0);
                sopPrompt.setOnItemClickListener(new ShopOpenPromptPopWindows.OnItemClickListener() {
                    @Override
                    public void openShow() {
                        loadAuthorUrl();
                    }
                });
            } else {//已开店
                // With a shop, the single pcode is sent to the presenter; on success
                // addGoodsSuccess opens the shop homepage.
                ShopSearchVO shopvo = new ShopSearchVO();
                List<String> goodsPcodeList = new ArrayList<>();
                goodsPcodeList.add(replaceStrNULL(cdvo.getPcode()));
                shopvo.setPcodes(goodsPcodeList);
                commodityDetailPresenter.addGoods(shopvo);
            }
        }
    }

    //跳转淘宝授权页面
    private void loadAuthorUrl(){
        Intent intent = new Intent(this, WebViewCommenActivity_.class);
        intent.putExtra("h5Title", "");
        String authorLinToken = "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_TAOBAO_APP_KEY&view=wap&redirect_uri=https://api.shopping.example/happyBuy/relationBanding";
        intent.putExtra("h5Url", authorLinToken);
        intent.putExtra("h5Show", "Y");
        // The result comes back to onActivityResult under request code 10.
        startActivityForResult(intent,10);
    }

    @Override
    public void openStoreSuccess(Long relationId) {
        // A non-null relationId is written into uivo and saved, so later taps on add-to-shop treat
        // the shop as open.
        if(relationId != null){
            uivo.setRelationId(relationId);
            sp.addAttribute("userInfo",new Gson().toJson(uivo));
        }
        goToHomepage(true);
    }

    @Override
    public void addGoodsSuccess() {
        showShortToast("添加商品成功");
        goToHomepage(false);
    }

    /**
     * Opens the user's own shop homepage from the cached uivo; isFirst is true after opening a
     * store and false after adding goods.
     */
    private void goToHomepage(boolean jump){
        ShopDataVO sdsvo = new ShopDataVO();
        sdsvo.setUserId(replaceStrNULL(uivo.getUserId()));//用户ID
        sdsvo.setUserName(replaceStrNULL(uivo.getNickName()));//用户昵称
        sdsvo.setHeadPortrait(replaceStrNULL(uivo.getHeadPortrait()));//用户头像
        sdsvo.setUserLevel(uivo.getUserLevel());//用户等级
        Intent intent = new Intent(this, ShopHomepageActivity_.class);
        intent.putExtra("ownerType", "1");
        intent.putExtra("ShopDataVO", sdsvo);
        intent.putExtra("isFirst",jump);
        startActivity(intent);
    }

    //分享
    @Click
    public void shareImg(){
        // Sharing needs loginStatus "Y"; otherwise the login flow starts.
        if (!"Y".equals(sp.getAttribute("loginStatus"))) {//未登陆
            startLogin(this, 0);
        } else {
            Intent intent = new Intent(this,CommodityShareActivity_.class);
            intent.putExtra("CommodityDataVO", cdvo);
            startActivity(intent);
        }
    }

    //购买
    @Click
    public void buyLL(){
        // JD commodities go to the Kepler flow and all others to Taobao, both using buyUrl from
        // the detail response.
        if(CommonUtils.isPlatform(cdvo,this,"JDPF")){
            goToJDPopWindows(buyUrl);
        }else {
            buyTaoBaoCommodity(buyUrl);
        }
    }

    /**
     * The parameter carries the purchase URL despite its name.
     */
    private void buyTaoBaoCommodity(final String authorId){
        String tbSdkStatus = sp.getAttribute("init_tb_sdk_status");
        // Taobao buying needs the SDK-init flag to be "Y" and the Taobao app to be installed;
        // otherwise only a toast appears.
        if (!"Y".equals(tbSdkStatus)) {
            showShortToast("");
            return;
        } else {
            if(!NewBaseActivity.isPkgInstalled(this,"com.taobao.taobao")){
                showShortToast("");
                return;
            }
        }
        MobclickAgent.onEvent(this, "19");
        // The preference key is the user id joined with the SDK status value. Example: user id 42
        // with status Y reads the key 42Y.
        String tb_switch = sp.getAttribute("userId")+sp.getAttribute("init_tb_sdk_status");
        // A logged-in user without that flag first confirms in the authorization popup; everyone
        // else goes straight to tbAuthorize.
        if(!"Y".equals(replaceStrNULL(sp.getAttribute(tb_switch))) && "Y".equals(replaceStrNULL(sp.getAttribute("loginStatus")))){
            final AuthorizePopWindows authorizePopWindows = new AuthorizePopWindows(this,1);
            authorizePopWindows.setClippingEnabled(false);
            authorizePopWindows.showAtLocation((View) this.findViewById(R.id.body),
                    Gravity.CENTER, 0, 0);
            authorizePopWindows.setOnItemClickListener(new AuthorizePopWindows.OnItemClickListener() {
                @Override
                public void insure() {
                    tbAuthorize(authorId);
                }
            });
        }else{
            tbAuthorize(authorId);
        }
    }

    private void clearClipboard(){
        // The primary clip is replaced with empty plain text.
        ClipboardManager cbmMgr = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);//清空剪切板内容
        ClipData cpData = ClipData.newPlainText(null,"");
        cbmMgr.setPrimaryClip(cpData);
        // finish only asks for the activity to close, so the caller still goes on to launch the
        // store after this returns.
        finish();
    }

    //跳转京东购买平台
    public void goToJDPopWindows(final String authorId) {
        // JD buying needs the JD SDK-init flag to be "Y"; the same analytics event "19" is logged
        // as for Taobao.
        String jdSdkStatus = sp.getAttribute("init_jd_sdk_status");
        if (!"Y".equals(jdSdkStatus)) {
            showShortToast("");
            return;
        }
        MobclickAgent.onEvent(this, "19");
        openJD(authorId);//跳转原链接
    }

    public void openJD(String url) {
        try {
            clearClipboard();
            // With the JD app installed, the Kepler in-app pages are used; otherwise the Kepler
            // web-view pages are used.
            if (NewBaseActivity.isPkgInstalled(this, "com.jingdong.app.mall")) {// 客户端可用
                KeplerGlobalParameter.getSingleton().setJDappBackTagID("");
                // A value containing "http" is opened as a URL page; any other value is treated as
                // an item id for the item details page.
                if(url.contains("http")){
                    KeplerApiManager.getWebViewService().openJDUrlPage(url, new KeplerAttachParameter(), PrivilegeCommodityDetailActivity.this, null, 60000);
                }else{
                    KeplerApiManager.getWebViewService().openItemDetailsPage(url, new KeplerAttachParameter(), PrivilegeCommodityDetailActivity.this, null, 60000);
                }
            } else {// 客户端未安装
                if(url.contains("http")){
                    KeplerApiManager.getWebViewService().openJDUrlWebViewPage(url, new KeplerAttachParameter());
                }else{
                    KeplerApiManager.getWebViewService().openItemDetailsWebViewPage(url, new KeplerAttachParameter());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void tbAuthorize(final String url){
        // A logged-in app user goes through Alibc login and account binding before Taobao opens;
        // others open Taobao directly.
        if("Y".equals(replaceStrNULL(sp.getAttribute("loginStatus")))){
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                    // After login, the session gives the nick and token that analysisTBSession
                    // binds to the account.
                    Session session = AlibcLogin.getInstance().getSession();
                    analysisTBSession(session,url);
                }

                @Override
                public void onFailure(int i, String s) {

                }
            });
        }else{
            openTaoBao(url);
        }
    }

    //淘宝登录解析信息绑定
    @Override
    public void bandSuccess(String url) {
        openTaoBao(url);
    }

    @Override
    public void bandFailed(String msg){
        showShortToast(msg);
        // After a failed binding the Alibc session is logged out, so the next attempt shows the
        // Taobao login again.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()){
            alibcLogin.logout(new AlibcLoginCallback(){
                @Override
                public void onSuccess(int i, String s, String s1) {

                }
                @Override
                public void onFailure(int i, String s) {
                }
            });
        }
    }

    private void openTaoBao(final String url){
        // The clipboard is cleared and this activity finished before the trade page is opened.
        clearClipboard();
        AlibcShowParams showParams = new AlibcShowParams();
        showParams.setOpenType(OpenType.Auto); // 设置open type 为Auto(open type 规定，open方式。Native(手淘打开)/H5(浏览器内打开)/Auto(默认，优先无线，失败再wap))
        showParams.setClientType(""); // 设置client type（‘taobao’或者'tmall'）
        showParams.setBackUrl("mimefen://"); // 设置顶部back url 设置后页面顶部出现返回按钮
        showParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);// 在使用手淘打开时，executeType规定，如果系统解析失败。AlibcFailModeCancel(默认，打开失败时，回调失败并不打开任何页面);AlibcFailModeJumpH5 (打开失败时，跳转h5页面，类似open type选为h5);AlibcFailModeJumpDOWNLOAD(打开失败时，直接跳转下载页面，无回调)
        AlibcTaokeParams taokeParams = new AlibcTaokeParams("","","");
        taokeParams.setPid("");
        HashMap<String, String> trackParams = new HashMap<>();//请求参数，非必填
        // The trade page is opened from the url with the show, taoke and tracking parameters built
        // above.
        AlibcTrade.openByUrl(this, "", replaceStrNULL(url), null, null, null, showParams, taokeParams, trackParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    //回到顶部
    @Click
    public void slideTopImg(){
        // Scrolls the outer NestedScrollView to the top; the scroll listener then hides this
        // button again.
        scrollView.fullScroll(View.FOCUS_UP);
    }

    //详情标签监听
    @Click
    public void detailTabLL(){
        // The detail tab only switches styles and visibility and sends no request, since the
        // detail data came with getDetailSuccess.
        detailTabLL.setBackgroundResource(R.drawable.goods_detail_tab_on);
        CommonUtils.setTextColor(this,R.color.white,(TextView)detailTabLL.getChildAt(0));
        commentTabLL.setBackgroundResource(R.drawable.goods_detail_tab_pre);
        CommonUtils.setTextColor(this,R.color.text_gray,(TextView)commentTabLL.getChildAt(0));
        whyBuyTabRL.setBackgroundResource(R.drawable.goods_detail_tab_pre);
        CommonUtils.setTextColor(this,R.color.text_gray,(TextView)whyBuyTabRL.getChildAt(0));
        detailContentLL.setVisibility(View.VISIBLE);
        commentContentLL.setVisibility(View.GONE);
        whyBuyContentLL.setVisibility(View.GONE);
    }

    //评价标签监听
    @Click
    public void commentTabLL(){
        MobclickAgent.onEvent(this, "17");
        detailTabLL.setBackgroundResource(R.drawable.goods_detail_tab_pre);
        CommonUtils.setTextColor(this, R.color.text_gray, (TextView) detailTabLL.getChildAt(0));
        commentTabLL.setBackgroundResource(R.drawable.goods_detail_tab_on);
        CommonUtils.setTextColor(this, R.color.white, (TextView) commentTabLL.getChildAt(0));
        whyBuyTabRL.setBackgroundResource(R.drawable.goods_detail_tab_pre);
        CommonUtils.setTextColor(this, R.color.text_gray, (TextView) whyBuyTabRL.getChildAt(0));
        // Comments are fetched only the first time; after that the tab just shows what is already
        // loaded, and getCommentSuccess switches the section itself after a fetch.
        if (commentList != null && commentList.size() != 0) {
            detailContentLL.setVisibility(View.GONE);
            commentContentLL.setVisibility(View.VISIBLE);
            whyBuyContentLL.setVisibility(View.GONE);
        } else {
            selectComment();
        }
    }

    //为什么选标签监听
    @Click
    public void whyBuyTabRL(){
        detailTabLL.setBackgroundResource(R.drawable.goods_detail_tab_pre);
        CommonUtils.setTextColor(this, R.color.text_gray, (TextView) detailTabLL.getChildAt(0));
        commentTabLL.setBackgroundResource(R.drawable.goods_detail_tab_pre);
        CommonUtils.setTextColor(this, R.color.text_gray, (TextView) commentTabLL.getChildAt(0));
        whyBuyTabRL.setBackgroundResource(R.drawable.goods_detail_tab_on);
        CommonUtils.setTextColor(this, R.color.white, (TextView) whyBuyTabRL.getChildAt(0));
        // Like the comment tab, it requests page whyPageNo only while the list is empty.
        if (whyBuyList != null && whyBuyList.size() != 0) {
            detailContentLL.setVisibility(View.GONE);
            commentContentLL.setVisibility(View.GONE);
            whyBuyContentLL.setVisibility(View.VISIBLE);
        } else {
            selectWhyBuy();
        }
    }

    @Override
    public void requestFailed(String msgCode, String msg) {
        showShortToast(msg);
        // Only a failed detail request closes the page, because nothing else can be shown without
        // it; other failures just show the message.
        if("detail".equals(msgCode)){
            finish();
        }
    }

}
