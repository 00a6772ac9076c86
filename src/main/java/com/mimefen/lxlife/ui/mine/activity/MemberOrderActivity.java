/*
 * Shows the order page for the membership commodity passed in the "VIPCommodityDataVO" extra.
 * MemberOrderActivity_ assigns the views and calls init(). init() stops after a toast when pcode
 * is empty, and otherwise calls initInfo. initInfo reads customer-service info from shared
 * preferences as JSON, loads the QR code and a blurred product image with Glide, and fills the
 * name, price and privilege texts. The address and schedule buttons open other screens for a
 * result. insurePayBtn swaps in the success panel and sets the back result to -1, which
 * MemberCommodityActivity treats as RESULT_OK.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.imagetools.glide.transform.BlurTransformation;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.ui.base.vo.CustomerServiceInfoVO;
import com.mimefen.lxlife.ui.mine.vo.VIPCommodityDataVO;

/**
 * 会员权益（购买商品订单）
 */
public class MemberOrderActivity extends NewBaseActivity {
    /**
     * This only delegates to super. The replies from the address chooser (2) and the schedule
     * screen (1) are not read here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public ImageButton leftBack;
    public TextView titleTV, commodityName, commodityType, addressPrompt, price, welfareTV, price2, promptTV1, promptTV2;
    public ImageView commodityImg, memberImg, qrcode;
    public Button chooseAddressBtn, insurePayBtn, scheduleBtn;
    public CheckBox check1, check2;
    public LinearLayout successLL;
    public ScrollView scrollView;

    /**
     * The value leftBack returns. It is 0 until insurePayBtn sets it to -1.
     */
    public int resultCodeStr = 0;
    public VIPCommodityDataVO vdVO = new VIPCommodityDataVO();
    public SharedPreferencesUtil sp;
    /**
     * Filled in initInfo from the "serviceInfo" preference.
     */
    public CustomerServiceInfoVO csivo;

    @Override
    public void init() {
        setStatusBarFullTransparenNotColor(R.color.white);
        sp = new SharedPreferencesUtil(this);
        vdVO = (VIPCommodityDataVO) getIntent().getSerializableExtra("VIPCommodityDataVO");
        // If pcode is empty, initInfo is skipped and every text and image keeps its layout
        // default.
        if ("".equals(replaceStrNULL(vdVO.getPcode()))) {
            showShortToast("参数异常");
            return;
        }
        initInfo();
    }

    private void initInfo() {
        // Gson turns the JSON string stored under "serviceInfo" into a CustomerServiceInfoVO.
        csivo = new Gson().fromJson(sp.getAttribute("serviceInfo"), CustomerServiceInfoVO.class);
        Glide.with(this).load(replaceStrNULL(csivo.getQrCode())).into(qrcode);
        // The placeholder shows while the image loads, and the loaded image is drawn through a
        // BlurTransformation with a value of 5.
        Glide.with(this).load(replaceStrNULL(vdVO.getPicImg())).placeholder(R.drawable.commodity_default_bg3).transform(new BlurTransformation(this, 5)).into(commodityImg);
        commodityName.setText(replaceStrNULL(vdVO.getGoodsName()));
        // The same formatted price fills three views: price, price2 and promptTV1.
        price.setText(replaceStrNULL(DataDictionary.getPrice(vdVO.getPrice())));
        price2.setText(replaceStrNULL(DataDictionary.getPrice(vdVO.getPrice())));
        promptTV1.setText(replaceStrNULL(DataDictionary.getPrice(vdVO.getPrice())));
        // Only type 2 selects the advanced-privilege texts. Every other value, including 1, gets
        // the ordinary-privilege texts in all three views.
        if (2 == vdVO.getType()) {
            commodityType.setText("购物赠送高级特权");
            welfareTV.setText("赠送一年高级特权");
            promptTV2.setText("赠送一年高级特权");
        } else {
            commodityType.setText("购物赠送普通特权");
            welfareTV.setText("赠送一年普通特权");
            promptTV2.setText("赠送一年普通特权");
        }
    }

    public void leftBack() {
        // After insurePayBtn this sends -1 (RESULT_OK), so MemberCommodityActivity finishes too.
        // Otherwise it sends 0.
        setResult(resultCodeStr);
        finish();
    }

    public void chooseAddressBtn() {
        // Request code 2.
        startActivityForResult(new Intent(this, ChooseAddressActivity_.class), 2);
    }

    public void scheduleBtn() {
        Intent intent = new Intent(this, MemberScheduleActivity_.class);
        intent.putExtra("VIPCommodityDataVO", vdVO);
        // Request code 1, passing the same commodity object on.
        startActivityForResult(intent, 1);
    }

    public void insurePayBtn() {
        // 切换到购买成功界面，返回时结果为 -1
        resultCodeStr = -1;
        titleTV.setText("购买成功");
        scrollView.setVisibility(View.GONE);
        successLL.setVisibility(View.VISIBLE);
    }
}
