/*
 * Full-screen popup shown while the user is being redirected, showing the rebate amount, an
 * optional coupon and their sum as the expected gain. The constructor fills the views from its
 * arguments, computes the sum with BigDecimal, and starts a progress animation on MyProgressView
 * right away. When that animation ends the popup calls OnItemClickListener.insure() and dismisses
 * itself, so the caller's next step happens without any click; the popup has no buttons.
 */
package com.mimefen.lxlife.ui.base.popwindow;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.common.util.helper.CommonUtils;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.view.MyProgressView;

import java.math.BigDecimal;

public class BuyPromptPopWindows extends PopupWindow {
    public Activity mContext;
    public View mMenuView;
    public ViewFlipper viewfipper;

    public TextView coupnNameTV,promotTV,brokerageTV,coupnAmountTV,expectedAmountTV;
    public ImageView appImg;
    public LinearLayout coupnLL;//优惠券

    public MyProgressView myProgressView;


    public BuyPromptPopWindows(Activity context, int appType, int coupnType, String brokerage,String coupn,String coupnName) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.buy_prompt_pop_windows, null);
        viewfipper = new ViewFlipper(context);
        CommonUtils.setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, viewfipper);

        appImg=(ImageView)mMenuView.findViewById(R.id.appImg);//app图片
        coupnLL=(LinearLayout)mMenuView.findViewById(R.id.coupnLL);//优惠券容器
        promotTV=(TextView)mMenuView.findViewById(R.id.promotTV);//正在为您跳转
        brokerageTV=(TextView)mMenuView.findViewById(R.id.brokerageTV);//商品返利金额
        coupnNameTV=(TextView)mMenuView.findViewById(R.id.coupnNameTV);//优惠券名称
        coupnAmountTV=(TextView)mMenuView.findViewById(R.id.coupnAmountTV);//优惠券金额
        expectedAmountTV=(TextView)mMenuView.findViewById(R.id.expectedAmountTV);//获得加惠
        myProgressView=(MyProgressView)mMenuView.findViewById(R.id.myProgressView);//进度

        // appType 1 and 2 each pick a logo and a redirect message; other values keep the layout
        // defaults.
        if(1==appType){
            appImg.setBackgroundResource(R.drawable.logo_taobao);
            promotTV.setText("正在为您跳转淘宝...");
        }else if(2==appType){
            appImg.setBackgroundResource(R.drawable.logo_jingdong);
            promotTV.setText("正在为您跳转京东...");
        }
        brokerageTV.setText(brokerage);
        // coupnType 1 shows the coupon amount derived from coupn by DataDictionary.getPrice, 2
        // shows coupnName as the amount text, and any other value hides the coupon block.
        if(1==coupnType){
            coupnLL.setVisibility(View.VISIBLE);
            coupnNameTV.setText("");
            coupnAmountTV.setText(DataDictionary.getPrice(coupn)+"");
        }else if(2==coupnType){
            coupnLL.setVisibility(View.VISIBLE);
            coupnNameTV.setText("");
            coupnAmountTV.setText(coupnName.replace("", ""));
        }else {
            coupnLL.setVisibility(View.GONE);
        }

        // An empty coupn becomes "0" so that the BigDecimal below can parse it; a null or
        // non-numeric coupn makes that constructor throw.
        if("".equals(coupn)){
            coupn="0";
        }
        // Brokerage goes through a double and coupn goes straight to BigDecimal. For brokerage
        // "1.5" and coupn "3" the text is "4.5". With both empty it is "0.0", because
        // BigDecimal.valueOf(0.0) keeps one decimal place.
        BigDecimal mBrokerage1 = BigDecimal.valueOf(Double.parseDouble("".equals(brokerage) ? "0" : brokerage));
        BigDecimal mCoupnAmount = new BigDecimal(coupn);
        expectedAmountTV.setText(CommonUtils.newStringBuilder("").append(mBrokerage1.add(mCoupnAmount).toString()).toString());





        myProgressView.setColor( this.mContext.getResources().getColor(R.color.level_color_1));
        // Both values are scaled by screen density and rounded by adding 0.5 before truncating; at
        // density 3.0 the radius is 3 and the progress value is 300.
        myProgressView.setRadius((int) (1 * this.mContext.getResources().getDisplayMetrics().density + 0.5f));
        myProgressView.setProgress((int) (100 * this.mContext.getResources().getDisplayMetrics().density + 0.5f));
        myProgressView.setDuration(2000);
        myProgressView.startAnim();
        // The animation already started in the constructor, not when the popup is shown, so its
        // end and the resulting insure() and dismiss() are timed from construction.
        myProgressView.getAnimator().addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onItemClickListener.insure();
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        viewfipper.addView(mMenuView);
        setContentView(viewfipper);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);

        CommonUtils.setBackgroundColor(0, this);
    }

    public interface OnItemClickListener{
        void insure();
    }

    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
