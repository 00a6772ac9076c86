/*
 * Lets a logged-in user check whether a product link qualifies for a free order, view the product,
 * and start a helper-boost order. A link typed into the search box, or a product passed in the
 * launching intent, goes to the presenter through searchCommodity. The presenter answers through
 * checkDetailSuccess, which fills the product card and the boost panel, or through requestFailed.
 * The boost tab sets freeType, and initiateOrder sends the product with that type. initiateSuccess
 * then opens the share screen with the new order id. platform, pcode, cdVO, freeType and
 * targetHelpers are state shared across these callbacks.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import c.i.a.b.a_2;

import com.bumptech.glide.Glide;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.home.OneButtonFreePresenter;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.InitiateSendVO;
import com.mimefen.lxlife.ui.home.vo.MyFreeSendVO;
import com.mimefen.lxlife.view.home.OneButtonFreeView;

import common.app.util.helper.CommonUtils;

/**
 * 一键免单--初始界面
 */
public class OneButtonFreeActivity extends NewBaseActivity implements OneButtonFreeView {

    /**
     * View fields are assigned by the subclass's onViewChanged before init runs; none of them is
     * set anywhere in this class.
     */
    public ImageButton leftBack;
    public Button newUserBoostBtn;
    public Button friendBostBtn;
    public LinearLayout ruleLL;
    public LinearLayout commodityLL;
    public LinearLayout newUserBoostLL;
    public LinearLayout friendBoostLL;
    public LinearLayout cannotFreeLL;
    public TextView minAmountTV;
    public TextView ruleTV;
    public TextView rulePrompt;
    public TextView boostNeedNum;
    public TextView boostStandard;
    public TextView afterCouponPrice;
    public TextView commodityName;
    public TextView originalPrice;
    public TextView saleNum;
    public ImageView deleteImg;
    public ImageView commodityImg;
    public ImageView sourceImg;
    public EditText searchET;
    public ScrollView scrollView;
    public RelativeLayout taobaoRL;
    public RelativeLayout tianmaoRL;
    public RelativeLayout jingdongRL;
    public RelativeLayout pinduoduoRL;

    /**
     * Set in init and read for the "loginStatus" attribute before each search and each order.
     */
    public SharedPreferencesUtil sp;
    /** 平台*/
    public String platform = "";
    /** 商品code*/
    public String pcode = "";
    /** 免单方式 1-好友免单，2-新用户免单*/
    public int freeType = 1;
    /** 目标助力人数*/
    public int targetHelpers = 0;
    /** 商品信息*/
    public CommodityDataVO cdVO;
    /**
     * Created in init with this activity as its view, so its results come back through
     * requestFailed, checkDetailSuccess and initiateSuccess.
     */
    public OneButtonFreePresenter oneButtonFreePresenter;

    @Override
    public void requestFailed(String type, String why) {
        showShortToast(why);
        // Only a failed "check" lookup clears the search box and its platform and returns to the
        // rules view; other failures only show the message.
        if ("check".equals(type)) {
            platform = "";
            searchET.setText("");
            deleteImg.setVisibility(View.GONE);
            ruleLL.setVisibility(View.VISIBLE);
            commodityLL.setVisibility(View.GONE);
        }
    }

    /**
     * Clear-button handler; it resets to the same state as a failed check, including clearing
     * platform so the next link is detected again.
     */
    public void deleteImg() {
        platform = "";
        searchET.setText("");
        deleteImg.setVisibility(View.GONE);
        ruleLL.setVisibility(View.VISIBLE);
        commodityLL.setVisibility(View.GONE);
    }

    public void leftBack() {
        finish();
    }

    public void ruleTV() {
        // The same loadH5 call pattern is used by the three tutorial handlers below: a title, a
        // page and the flag "Y".
        loadH5("免单规则说明", "https://api.app.example/index/h5/mdgz.html", "Y");
    }

    public void taobaoRL() {
        // 淘宝教程 H5
        loadH5("淘宝教程", "https://api.app.example/index/h5/tbzp.html", "Y");
    }

    public void tianmaoRL() {
        // 天猫教程 H5
        loadH5("天猫教程", "https://api.app.example/index/h5/tmzp.html", "Y");
    }

    public void jingdongRL() {
        // 京东教程 H5
        loadH5("京东教程", "https://api.app.example/index/h5/jdzpin.html", "Y");
    }

    public void newUserBoostLL() {
        initBoostInfo("new");
    }

    public void friendBoostLL() {
        initBoostInfo("friend");
    }

    /**
     * freeType must be set before initiateOrder, which sends it, and initiateSuccess also passes
     * it on; without login the user is sent to the login screen and nothing is recorded.
     */
    public void newUserBoostBtn() {
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            freeType = 2;
            initiateOrder();
        }else
            startLogin(this, 0);
    }

    public void friendBostBtn() {
        if ("Y".equals(sp.getAttribute("loginStatus"))) {
            freeType = 1;
            initiateOrder();
        }else
            startLogin(this, 0);
    }

    @Override
    public void init() {
        // sp must exist before searchCommodity runs below, because that method reads the login
        // status.
        sp = CommonUtils.initSharedPreferences(this, R.color.white, OneButtonFreeActivity.this);
        oneButtonFreePresenter = new OneButtonFreePresenter(this, handler, this);

        // A product passed in the intent is searched at once; its platform is set first so
        // searchCommodity skips link detection, and its pcode is kept for checkDetailSuccess to
        // copy.
        cdVO = (CommodityDataVO) getIntent().getSerializableExtra("CommodityDataVO");
        if (cdVO != null && !"".equals(replaceStrNULL(cdVO.getNumIid()))) {
            platform = replaceStrNULL(cdVO.getPlatform());
            searchCommodity(cdVO.getNumIid());
            pcode = cdVO.getPcode();
        }
        initView();
        // Runs after initView has attached the TextWatcher, so non-empty prefilled text also shows
        // the clear button.
        searchET.setText(replaceStrNULL(getIntent().getStringExtra("content")));
    }

    private void initView() {
        // 搜索事件
        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a lookup; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 点击回车键触发
                    searchCommodity(getTextStr(searchET));
                    return true;
                }
                return false;
            }
        });

        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the clear button in step with the box: shown for any text, hidden when
                // empty.
                if (!"".equals(getTextStr(searchET))) {
                    deleteImg.setVisibility(View.VISIBLE);
                }else {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });
    }

    /** 查询商品是否支持免单，若支持，则展示对应的商品信息，反之则友情提示*/
    private void searchCommodity(String data) {
        // Rules are checked in order: empty input, then login, then platform detection.
        if ("".equals(data)) {
            showShortToast("请输入要免单的商品链接");
            return;
        }

        if (!"Y".equals(sp.getAttribute("loginStatus"))) {
            startLogin(this, 0);
            return;
        }

        // Detection runs only while platform is empty, so a platform preset from the intent is
        // kept. A link matching neither prefix leaves platform empty and is sent as typed.
        if ("".equals(platform)) {
            if (data.contains("https://m.tb.cn")) {
                platform = "TBPF";
            } else if (data.contains("https://item.m.jd.com") || data.contains("https://item.jd.com")) {
                platform = "JDPF";
                // Reduces an item link to its id, e.g. a link ending in "/12345.html?x" splits to
                // ".../12345" and then to "12345".
                data = data.split("\\.html")[0];
                String[] d = data.split("/");
                data = d[d.length - 1];
            }
        }

        MyFreeSendVO myFreeSendVO = new MyFreeSendVO();
        myFreeSendVO.setKeyword(data);
        myFreeSendVO.setPlatform(platform);
        // The answer arrives in checkDetailSuccess, or in requestFailed with type "check".
        oneButtonFreePresenter.checkFreeOrderGoods(myFreeSendVO);
    }

    @Override
    public void checkDetailSuccess(CommodityDataVO commodityDataVO) {
        // Cleared at once so the next search detects its platform from the new link.
        platform = "";

        if (commodityDataVO == null || "".equals(replaceStrNULL(commodityDataVO.getNumIid()))) {
            showShortToast("未获取到商品信息");
            return;
        }
        cdVO = commodityDataVO;
        // Copies the pcode from the launching intent, when there is one, onto the new product so
        // initiateOrder sends it.
        if (!"".equals(replaceStrNULL(pcode))) cdVO.setPcode(pcode);
        initCommodityInfo();

        ruleLL.setVisibility(View.GONE);
        commodityLL.setVisibility(View.VISIBLE);

        // The warning is shown only when a minimum price exists and the market price is below it,
        // e.g. market 20 and min 30 shows the warning with 30; otherwise the boost panel is shown.
        if (!"".equals(replaceStrNULL(commodityDataVO.getMinPrice())) && Double.parseDouble(replaceStrNULL(commodityDataVO.getMarketPrice())) < Double.parseDouble(replaceStrNULL(commodityDataVO.getMinPrice()))) {
            cannotFreeLL.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            minAmountTV.setText(CommonUtils.toSpannable("平台最低免单金额").append(replaceStrNULL(commodityDataVO.getMinPrice())).append("元").toString());
        }else {
            cannotFreeLL.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
        // The new-user tab is the default each time a product is loaded.
        initBoostInfo("new");
    }

    @Override
    public void selectSuccess() {

    }

    private void initCommodityInfo() {
        // 原价加删除线
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // 加载商品图片
        Glide.with(this)
                .load(replaceStrNULL(cdVO.getPictUrl()))
                .dontAnimate()
                .placeholder(R.drawable.commodity_default_bg3)
                .transform(new a_2(this, 5))
                .into(commodityImg);
        // DataDictionary picks the platform icon for sourceImg from the product's platform code.
        DataDictionary.commodityPlatfrom(sourceImg, replaceStrNULL(cdVO.getPlatform()));
        commodityName.setText(replaceStrNULL(cdVO.getGoodsTitle()));
        originalPrice.setText(CommonUtils.toSpannable("¥").append(DataDictionary.getPrice(replaceStrNULL(cdVO.getMarketPrice()))).toString());
        saleNum.setText(DataDictionary.getSaleNum(replaceStrNULL(cdVO.getVolume())));
        // Both price views show the market price; the original-price view gets the "¥" prefix and
        // the strike-through.
        afterCouponPrice.setText(DataDictionary.getPrice(replaceStrNULL(cdVO.getMarketPrice())));
    }

    private void initBoostInfo(String type) {
        // Needs cdVO loaded and numeric prices. Rounds up, e.g. market price 75.6 and avg 10 give
        // ceil(7.56) = 8 helpers, which initiateSuccess passes on.
        targetHelpers = (int) Math.ceil(Double.parseDouble(cdVO.getMarketPrice()) / Double.parseDouble(replaceStrNULL(cdVO.getAvg())));
        rulePrompt.setText(Html.fromHtml(getResourceString(R.string.boost_friend) + "<font color=\'#ff9c11\'>规则说明</font>。"));

        // Each tab layout holds a label at child 0 and an indicator at child 1. The chosen tab
        // gets black text and a visible indicator, and only its order button is shown.
        if ("friend".equals(type)) {
            CommonUtils.setTextColor(this, R.color.text_color, (TextView) newUserBoostLL.getChildAt(0));
            newUserBoostLL.getChildAt(1).setVisibility(View.INVISIBLE);
            CommonUtils.setTextColor(this, R.color.black, (TextView) friendBoostLL.getChildAt(0));
            friendBoostLL.getChildAt(1).setVisibility(View.VISIBLE);
            newUserBoostBtn.setVisibility(View.GONE);
            friendBostBtn.setVisibility(View.VISIBLE);

            String num = getResourceString(R.string.boost_friend_num) + "<font color=\'#ff9c11\'>" + targetHelpers + "人</font>";
            boostNeedNum.setText(Html.fromHtml(num + "。"));

            String standard = "<font color=\'#ff9c11\'>乐享好友</font>" + getResourceString(R.string.boost_friend_standard);
            boostStandard.setText(Html.fromHtml(standard));
        }else {
            CommonUtils.setTextColor(this, R.color.black, (TextView) newUserBoostLL.getChildAt(0));
            newUserBoostLL.getChildAt(1).setVisibility(View.VISIBLE);
            CommonUtils.setTextColor(this, R.color.text_color, (TextView) friendBoostLL.getChildAt(0));
            friendBoostLL.getChildAt(1).setVisibility(View.INVISIBLE);
            newUserBoostBtn.setVisibility(View.VISIBLE);
            friendBostBtn.setVisibility(View.GONE);

            String num = getResourceString(R.string.boost_new_num) + "<font color=\'#ff9c11\'>" + targetHelpers + "人</font>";
            boostNeedNum.setText(Html.fromHtml(num + "。"));

            String standard = CommonUtils.toSpannable("<font color=\'#ff9c11\'>新用户</font>").append(getResourceString(R.string.boost_new_standard)).toString();
            boostStandard.setText(Html.fromHtml(standard));
        }
    }

    private void initiateOrder() {
        // Converts yuan to cents, rounded, e.g. 75.6 gives 7560.
        int price = (int) Math.round(Double.parseDouble(replaceStrNULL(cdVO.getMarketPrice())) * 100);
        InitiateSendVO initiateSendVO = new InitiateSendVO();
        initiateSendVO.setPcode(replaceStrNULL(cdVO.getPcode()));
        initiateSendVO.setGoodsId(replaceStrNULL(cdVO.getNumIid()));
        initiateSendVO.setPlatform(replaceStrNULL(cdVO.getPlatform()));
        initiateSendVO.setGoodsName(replaceStrNULL(cdVO.getGoodsTitle()));
        initiateSendVO.setGoodsImgUrl(replaceStrNULL(cdVO.getPictUrl()));
        // The total is sent in cents, computed above.
        initiateSendVO.setTotalMoney(price);
        initiateSendVO.setType(freeType);
        initiateSendVO.setItemUrl(replaceStrNULL(cdVO.getItemUrl()));
        // A successful call arrives in initiateSuccess with the new order's id.
        oneButtonFreePresenter.initiate(initiateSendVO);
    }

    @Override
    public void initiateSuccess(Long DbID) {
        // Hands the product, order id, helper count and free type to the share screen, then
        // finishes so Back does not return here.
        Intent intent = new Intent(this, FreeShareActivity_.class);
        intent.putExtra("CommodityDataVO", cdVO);
        intent.putExtra("orderId", DbID);
        intent.putExtra("targetHelpers", targetHelpers);
        intent.putExtra("freeType", freeType);
        startActivity(intent);
        finish();
    }
}
