package com.mimefen.lxlife.ui.mine.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.imagetools.glide.transform.BlurTransformation;
import com.common.helper.util.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.ui.mine.vo.VIPCommodityDataVO;

public class MemberScheduleActivity extends NewBaseActivity {

    public ImageButton leftBack;

    public LinearLayout commodityInfoLL;

    public LinearLayout scheduleLL1;

    public LinearLayout scheduleLL2;

    public LinearLayout scheduleLL3;

    public LinearLayout scheduleLL4;

    public Button customerServiceBtn;

    public Button copyBtn;

    public ImageView scheduleImg1;

    public ImageView scheduleImg2;

    public ImageView scheduleImg3;

    public ImageView scheduleImg4;

    //commodityInfoLL
    public ImageView commodityImg;

    public TextView buyPrice;

    public TextView commodityName;

    public TextView commodityType;

    public TextView saleNum;

    public VIPCommodityDataVO vdVO = new VIPCommodityDataVO();

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        vdVO = (VIPCommodityDataVO) getIntent().getSerializableExtra("VIPCommodityDataVO");
        if ("".equals(replaceStrNULL(vdVO.getPcode()))){
            showShortToast("参数异常");
            return;
        }
        initView();
    }

    private void initView(){
        commodityImg = (ImageView) commodityInfoLL.findViewById(R.id.commodityImg);
        buyPrice = (TextView) commodityInfoLL.findViewById(R.id.buyPrice);
        commodityName = (TextView) commodityInfoLL.findViewById(R.id.commodityName);
        commodityType = (TextView) commodityInfoLL.findViewById(R.id.commodityType);
        saleNum = (TextView) commodityInfoLL.findViewById(R.id.saleNum);
        CommonUtils.setTextColor(this,R.color.level_color_2,commodityType);
        initInfo();
    }

    private void initInfo(){
        DrawableTypeRequest<String> request = Glide.with(this).load(replaceStrNULL(vdVO.getPicImg()));
        // default image
        request.error(R.drawable.commodity_default_bg3);
        request.transform(new BitmapTransformation[]{new BlurTransformation(this, 5)});
        request.into(commodityImg);
        commodityName.setText(replaceStrNULL(vdVO.getGoodsName()));
        buyPrice.setText(replaceStrNULL(DataDictionary.getPrice(vdVO.getPrice())));
        if (2 == vdVO.getType()){
            //2高级，其余普通
            commodityType.setText("购物赠送高级特权");
        }else {
            commodityType.setText("购物赠送普通特权");
        }
        saleNum.setText(DataDictionary.getSaleNum((vdVO.getVolume() + "")));
    }

    public void leftBack() {
        finish();
    }

    public void customerServiceBtn(){
        startActivity(new Intent(this,CustomerServiceActivity_.class));

    }

}
