/*
 * Runs the screen where a user confirms a free-order application, picks a delivery address, and
 * sees whether a price difference must be paid on top. The flow runs in order. `init` validates
 * the `FreeDataVO` extra, fills the product card, and asks the presenter to check the goods price.
 * The presenter answers through `checkSuccess`, which sets the default address and the free or
 * surcharge state, or through `requestFailed`. A submit sends the order id and `addrId`, and
 * `orderSuccess` swaps the form for a completion panel. Fields hold state between these steps, and
 * `onActivityResult` handles the schedule and address screens.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import c.i.a.b.a_2;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.presenter.home.FreeOrderPresenter;
import com.mimefen.lxlife.ui.base.vo.CustomerServiceInfoVO;
import com.mimefen.lxlife.ui.home.vo.FreeDataVO;
import com.mimefen.lxlife.ui.home.vo.MyFreeSendVO;
import com.mimefen.lxlife.ui.mine.activity.ChooseAddressActivity_;
import com.mimefen.lxlife.ui.mine.vo.AddressDataVO;
import com.mimefen.lxlife.view.home.FreeOrderView;

import java.math.BigDecimal;

/**
 * 免单申请下单
 */
public class FreeOrderActivity extends NewBaseActivity implements FreeOrderView {

    /**
     * The presenter gets this activity as its view, so its results come back through
     * `checkSuccess`, `orderSuccess` and `requestFailed`.
     */
    public FreeOrderPresenter freeOrderPresenter;

    public ImageButton leftBack, backHome;

    public TextView titleTV, oldLinkTV, actualAmount, freeAmount, spreadAmount, spreadAmount2, finishPromptTV;

    public LinearLayout finishLL, commodityInfoLL, noNeedSpreadLL, needSpreadLL;

    public Button scheduleBtn, insureSubmitBtn, insurePayBtn;

    public ScrollView orderScrollView;

    public CheckBox check1, check2;

    public ImageView qrcode1, qrcode2, qrcode3;

    public ImageView commodityImg, sourceImg;

    public TextView commodityName, commodityPrice, remainingDays, boostStatus;

    public LinearLayout remainingLL, boostLL;

    public Button chooseAddressBtn;

    /**
     * Order data from the launching intent; `init` closes the screen unless it is present and
     * carries an order id.
     */
    public FreeDataVO fdVO;

    public SharedPreferencesUtil sp;

    /**
     * Stays true until `checkSuccess` receives a non-empty surcharge, and picks which completion
     * message `orderSuccess` shows.
     */
    public boolean isFree = true;

    /**
     * Zero means no address is chosen; both submit buttons refuse to send while it is zero.
     */
    public long addrId = 0;

    /**
     * Stays null unless the price check returns a non-empty surcharge amount.
     */
    public String premnim = null;

    public CustomerServiceInfoVO csivo;

    @Override
    public void init() {
        // Stores the cached customer-service JSON that `initQRCode` reads and may write under the
        // key "serviceInfo".
        sp = c.a.a.a.CommonUtils.createSharedPreferences(this, R.color.white, this);
        freeOrderPresenter = new FreeOrderPresenter(this, handler, this);
        fdVO = (FreeDataVO) getIntent().getSerializableExtra("FreeDataVO");
        // Returning here keeps the view setup and the price request from running with missing
        // order data.
        if (fdVO == null || fdVO.getOrderId() == null) {
            showShortToast("参数异常");
            finish();
            return;
        }
        // Views must be looked up before the price check, because `checkSuccess` writes to
        // `chooseAddressBtn` and `boostStatus`.
        initView();
        MyFreeSendVO mfsvo = new MyFreeSendVO();
        mfsvo.setOrderId(fdVO.getOrderId());
        freeOrderPresenter.checkGoodsPrice(mfsvo);
        initQRCode();
    }

    public void leftBack() {
        finish();
    }

    /**
     * A click listener is attached to this view, but the body does nothing.
     */
    public void oldLinkTV() {

    }

    public void backHome() {
        // Result code 123 tells the caller to go back to the home screen; `onActivityResult`
        // passes the same code on when a child screen returns it.
        setResult(123);
        finish();
    }

    private void initView() {
        // These views are searched inside `commodityInfoLL` and not the whole layout, so
        // `commodityInfoLL` must already be bound when this runs.
        commodityImg = (ImageView) commodityInfoLL.findViewById(R.id.commodityImg);
        sourceImg = (ImageView) commodityInfoLL.findViewById(R.id.sourceImg);
        commodityName = (TextView) commodityInfoLL.findViewById(R.id.commodityName);
        commodityPrice = (TextView) commodityInfoLL.findViewById(R.id.commodityPrice);
        remainingDays = (TextView) commodityInfoLL.findViewById(R.id.remainingDays);
        boostStatus = (TextView) commodityInfoLL.findViewById(R.id.boostStatus);
        remainingLL = (LinearLayout) commodityInfoLL.findViewById(R.id.remainingLL);
        boostLL = (LinearLayout) commodityInfoLL.findViewById(R.id.boostLL);
        chooseAddressBtn = (Button) commodityInfoLL.findViewById(R.id.chooseAddressBtn);
        initCommodityInfo();
    }

    /**
     * 初始化产品信息
     */
    private void initCommodityInfo() {
        // On this screen the card shows the address button and hides the remaining-days and boost
        // rows.
        boostLL.setVisibility(View.GONE);
        remainingLL.setVisibility(View.GONE);
        chooseAddressBtn.setVisibility(View.VISIBLE);
        // Product image loads without a fade, uses a default drawable on error, and applies one
        // bitmap transformation before display.
        DrawableTypeRequest<String> imageRequest = Glide.with(this).load(replaceStrNULL(fdVO.getGoodsImg()));
        imageRequest.dontAnimate();
        imageRequest.error(R.drawable.commodity_default_bg3);
        imageRequest.transform(new BitmapTransformation[]{new a_2(this, 5)});
        imageRequest.into(commodityImg);
        DataDictionary.commodityPlatfrom(sourceImg, replaceStrNULL(fdVO.getPlatform()));
        commodityName.setText(replaceStrNULL(fdVO.getGoodsName()));
        // The raw total is formatted by `DataDictionary.getPrice` and prefixed with the yuan sign.
        commodityPrice.setText(new StringBuilder("¥").append(DataDictionary.getPrice(fdVO.getTotalMoney())).toString());
    }

    public void scheduleBtn() {
        Intent scheduleIntent = new Intent(FreeOrderActivity.this, FreeScheduleActivity_.class);
        scheduleIntent.putExtra("FreeDataVO", fdVO);
        // Request code 1 is matched in `onActivityResult` to pass on result 123.
        startActivityForResult(scheduleIntent, 1);
    }

    public void insureSubmitBtn() {
        if (addrId == 0) {
            showShortToast("请选择收货地址");
            return;
        }
        MyFreeSendVO mfsvo = new MyFreeSendVO();
        mfsvo.setFreeOrderId(fdVO.getOrderId());
        mfsvo.setAddrId(addrId);
        // The order id is sent as the free-order id, and the result arrives in `orderSuccess` or
        // `requestFailed`.
        freeOrderPresenter.submitOrder(mfsvo);
    }

    /**
     * Builds and sends exactly the same request as `insureSubmitBtn`.
     */
    public void insurePayBtn() {
        if (addrId == 0) {
            showShortToast("请选择收货地址");
            return;
        }
        MyFreeSendVO mfsvo = new MyFreeSendVO();
        mfsvo.setFreeOrderId(fdVO.getOrderId());
        mfsvo.setAddrId(addrId);
        freeOrderPresenter.submitOrder(mfsvo);
    }

    public void check1() {
        // Keeps the two checkboxes mutually exclusive: clicking one clears the other, and the
        // clicked box keeps the state its own toggle gave it.
        if (check2.isChecked()) check2.setChecked(false);
    }

    public void check2() {
        if (check1.isChecked()) check1.setChecked(false);
    }

    @Override
    public void checkSuccess(Long commodityAddId, String premnim) {
        // A null id means the user has no default address, so `addrId` drops to zero and the
        // button invites adding one.
        if (commodityAddId == null) {
            addrId = 0;
            chooseAddressBtn.setText("新增地址");
            boostStatus.setText("您还未添加收货地址");
        } else {
            addrId = commodityAddId;
            boostStatus.setText("已使用默认收货地址");
        }
        // A null or empty surcharge means the order is fully free and only the no-surcharge panel
        // is shown.
        if (TextUtils.isEmpty(premnim)) {
            isFree = true;
            noNeedSpreadLL.setVisibility(View.VISIBLE);
        } else {
            isFree = false;
            this.premnim = premnim;
            noNeedSpreadLL.setVisibility(View.GONE);
            oldLinkTV.setVisibility(View.VISIBLE);
            needSpreadLL.setVisibility(View.VISIBLE);
            freeAmount.setText(DataDictionary.getPrice(fdVO.getTotalMoney()) + "元");
            spreadAmount.setText(DataDictionary.getPrice(this.premnim) + "元");
            spreadAmount2.setText(DataDictionary.getPrice(this.premnim) + "元");
            // The payable total is the goods total plus the surcharge. For example, "10.00" and
            // "2.50" become 10.0 + 2.5 = 12.5, and `getPrice` formats that before "元" is appended.
            BigDecimal bd1 = BigDecimal.valueOf(Double.parseDouble(fdVO.getTotalMoney()));
            BigDecimal bd2 = BigDecimal.valueOf(Double.parseDouble(this.premnim));
            actualAmount.setText(DataDictionary.getPrice(bd1.add(bd2).toString()) + "元");
        }
    }

    public void chooseAddressBtn() {
        Intent intent = new Intent(FreeOrderActivity.this, ChooseAddressActivity_.class);
        intent.putExtra("addrId", addrId);
        // Passes the current `addrId` so the chooser knows the present choice; request code 2 is
        // handled in `onActivityResult`.
        startActivityForResult(intent, 2);
    }

    @Override
    public void orderSuccess() {
        submitSuccess();
        // Branches on the state left by the last `checkSuccess` call.
        if (isFree) {
            finishPromptTV.setText("平台正在优先处理您的订单。");
        } else {
            c.a.a.a.AppUtils.setTextColor(this, R.color.level_color_2, finishPromptTV);
            finishPromptTV.setText("本次下单已补差价" + DataDictionary.getPrice(premnim) + "元");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the schedule screen answers 123, this screen forwards the same code and closes, so
        // the chain unwinds to home.
        if (1 == requestCode && 123 == resultCode) {
            setResult(123);
            finish();
        }
        // -1 is `Activity.RESULT_OK`; the chosen address replaces the default and becomes the id
        // sent on submit.
        if (2 == requestCode && -1 == resultCode) {
            AddressDataVO addvo = (AddressDataVO) data.getSerializableExtra("AddressDataVO");
            addrId = addvo.getId();
            chooseAddressBtn.setText("更换地址");
            boostStatus.setText("已使用选择的收货地址");
        }
    }

    /**
     * Hides the form and the link text and shows the back-home button and completion panel; the
     * title changes to the finished state.
     */
    private void submitSuccess() {
        titleTV.setText("下单完成");
        orderScrollView.setVisibility(View.GONE);
        oldLinkTV.setVisibility(View.GONE);
        backHome.setVisibility(View.VISIBLE);
        finishLL.setVisibility(View.VISIBLE);
    }

    /**
     * 二维码信息
     */
    private void initQRCode() {
        // Reads cached service info. If nothing parses, a built-in default is parsed and also
        // stored, so later launches find it in preferences.
        csivo = new Gson().fromJson(sp.getAttribute("serviceInfo"), CustomerServiceInfoVO.class);
        if (csivo == null) {
            csivo = (CustomerServiceInfoVO) c.a.a.a.CommonUtils.parseJson("{\"type\":2,\"account\":\"service01\",\"qrCode\":\"http://img.shop.example/1563979888.jpeg\",\"remark\":\"在线客服\",\"isDefault\":1}", CustomerServiceInfoVO.class);
            sp.addAttribute("serviceInfo", "{\"type\":2,\"account\":\"service01\",\"qrCode\":\"http://img.shop.example/1563979888.jpeg\",\"remark\":\"在线客服\",\"isDefault\":1}");
        }
        // The same QR code image is loaded into all three image views.
        Glide.with(this).load(replaceStrNULL(csivo.getQrCode())).into(qrcode1);
        Glide.with(this).load(replaceStrNULL(csivo.getQrCode())).into(qrcode2);
        Glide.with(this).load(replaceStrNULL(csivo.getQrCode())).into(qrcode3);
    }

    @Override
    public void requestFailed(String msg) {
        showShortToast(msg);
    }

}
