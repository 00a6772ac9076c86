/*
 * Builds the configuration object for the one-tap phone-number login screen of the login SDK. It
 * inflates a spinning loading view and a bottom row of WeChat and password login icons, and wires
 * those icons to ShanYanActivity when that is the given context. A top offset is chosen from the
 * screen height in dp, and the logo, number field, slogan and login button are placed relative to
 * it. Colours, sizes, agreement links and the custom row are then set on an
 * ApiConfig.ConfigBuilder before it is built.
 */
package com.mimefen.lxlife.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vendor.support.core.data.load.helper.TextChecker;
import app.auth2.ApiConfig;
import vendor.login.sdk.view.AuthConfig;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.ui.login.activity.ShanYanActivity;

import java.util.ArrayList;

public class ShanYan {
    public static ApiConfig getUiConfig(final Context context) {

        // The loading view is inflated without a parent, so its layout params are set by hand to
        // fill and centre it. Its spinner animation is started before it is handed to the builder
        // as loadingView.
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        ImageView imgLoading = (ImageView) view.findViewById(R.id.img);
        TextView count = (TextView) view.findViewById(R.id.tipTextView);
        imgLoading.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
        count.setText("");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);


        RelativeLayout canvas = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.shanyan_other_login_item, null);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        canvas.setLayoutParams(params1);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) canvas.getLayoutParams();
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts a 134 dp bottom margin to pixels, rounded to nearest. At density 3 this is 402
        // + 0.5, so 402 px.
        lp.setMargins(0, 0, 0, (int) (134 * scale + 0.5f));
        canvas.requestLayout();
        ImageView wxImg = (ImageView) canvas.findViewById(R.id.wxImg);//微信登录
        ImageView pwImg = (ImageView) canvas.findViewById(R.id.pwImg);//密码登录

        wxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless the context is a ShanYanActivity, so any other caller
                // gets icons that ignore clicks.
                if (context instanceof ShanYanActivity) {
                    ((ShanYanActivity) context).wechatLogin();
                }
            }
        });
        pwImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof ShanYanActivity) {
                    ((ShanYanActivity) context).passwordLogin();
                }
            }
        });
        // 根据设备适配logo位置
        float hpx = context.getResources().getDisplayMetrics().heightPixels;
        // Converts the screen height to dp, and screens under 667 dp tall get a top offset of 28
        // instead of 58. For example, 1920 px at density 3 is 640 dp, so 28 is used.
        int ww = (int) (hpx / scale + 0.5f);
        int tMargin;
        if (ww < 667){
            tMargin = 28;
        } else {
            tMargin = 58;//logo上位置为58
        }


        //Java代码方式配置UI
        Drawable bg = context.getResources().getDrawable(R.drawable.white);
        Drawable left = context.getResources().getDrawable(R.drawable.shanyan_back);
        Drawable icon = context.getResources().getDrawable(R.drawable.shanyan_login_logo);
        Drawable loginbtn = context.getResources().getDrawable(R.drawable.shanyan_button_bg);
        ApiConfig.ConfigBuilder builder = new ApiConfig.ConfigBuilder();
        builder.backgroundDrawable = bg; // 背景图
        builder.navColor = Color.parseColor("#FFFFFF"); //导航栏背景色
        builder.navTitle = ""; //导航栏标题
        builder.navTitleColor = 0xff080808; //导航栏标题颜色
        builder.navReturnBtnImgDrawable = left; //导航栏返回按键图片
        builder.navReturnHidden = false;
        builder.navReturnImgHeight = 10;
        builder.navReturnImgWidth = 17;
        builder.navReturnBtnOffsetX = 16;
        builder.navHidden = false;
        builder.logoImgDrawable = icon; //logo图片
        builder.logoImgHeight = 87;
        builder.logoImgWidth = 87;
        builder.logoOffsetY = tMargin;
        builder.logoHidden = false;
        builder.numberColor = 0xff000000; //号码栏字体颜色
        // The number field, slogan and login button share the same base offset, so with 28 they
        // sit at 138, 167 and 243, and with 58 at 168, 197 and 273.
        builder.numFieldOffsetY = tMargin + 110;
        builder.numberSize = 15;
        builder.sloganTextColor = 0xffc0c0c0;
        builder.sloganOffsetY = tMargin + 139;
        builder.sloganTextSize = 9;
        builder.logBtnText = "本机号码一键登录/注册"; //登录按键文本
        builder.logBtnTextColor = 0xffffffff;
        builder.logBtnBackgroundDrawable = loginbtn; //登录按键背景
        builder.logBtnOffsetY = tMargin + 215;
        builder.logBtnTextSize = 13;
        builder.logBtnWidth = 345;
        builder.logBtnHeight = 40;
        //协议名，协议链接
        if (TextChecker.check("用户注册协议") && TextChecker.check("https://api.host.example/index/regist.html")) {
            builder.appPrivacyOneName = "用户注册协议";
            builder.appPrivacyOneUrl = "https://api.host.example/index/regist.html";
        } else {
            builder.appPrivacyOneUrl = "";
            builder.appPrivacyOneName = "";
        }
        if (TextChecker.check("用户隐私政策") && TextChecker.check("https://api.host.example/index/hide.html")) {
            builder.appPrivacyTwoName = "用户隐私政策";
            builder.appPrivacyTwoUrl = "https://api.host.example/index/hide.html";
        } else {
            builder.appPrivacyTwoUrl = "";
            builder.appPrivacyTwoName = "";
        }
        builder.privacyTextSize = 10; //隐私条款字体大小
        builder.privacyBaseColor = 0xffaeaeae; //协议字体默认颜色
        builder.privacyClauseColor = 0xffffbb36; //协议字体选中颜色
        builder.privacyOffsetY = 46;
        builder.privacyState = false;
        builder.privacyWithBookTitleMark = true;
        builder.privacyTextPrefix = "";
        builder.privacyTextSuffix = "";
        builder.operatorPrivacyPrefix = "";
        builder.privacyHint = "并授权本应用获取本机号码";
        builder.loadingView = view;

        // The custom-view list is created if the builder has none. The bottom login row is then
        // added to it as one AuthConfig entry.
        if (builder.mMiddleCustomView == null) {
            builder.mMiddleCustomView  = new ArrayList<>();
        }

        AuthConfig canvasAuthConfig = new AuthConfig();//创建一个配置实体对象
        canvasAuthConfig.clickAuthFinish = false;
        canvasAuthConfig.hidden = false;
        canvasAuthConfig.view = canvas;//传递一个自定义的View
        builder.mMiddleCustomView.add(canvasAuthConfig);//添加到mMiddleCustomView集合中
        ApiConfig apiConfig = builder.build();

        return apiConfig;
    }
}
