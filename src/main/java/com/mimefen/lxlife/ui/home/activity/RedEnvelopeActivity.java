/*
 * Shows a red-envelope page scaled to the screen width and offers to open Alipay. Tapping the
 * Alipay button logs an analytics event and checks that an app handles Alipay's scheme. It then
 * asks for confirmation in a leave-app popup, copies the order text to the clipboard and launches
 * Alipay in a new task.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.ui.base.popwindow.LeaveAppPopWindows;
import com.umeng.analytics.MobclickAgent;

public class RedEnvelopeActivity extends NewBaseActivity {
    public RelativeLayout readRL;      //页面主体
    public ImageButton leftBack;
    public TextView orderTV;           //订单号
    public TextView helpTV;            //帮助
    public ImageView openZFBBtn;       //打开支付宝

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);

        // The page is 1.6 × the screen width tall, and the order text sits 66% of the way down.
        // For a 1080 px screen: height 1728, top margin 1140 after truncation.
        int screenWidth = getScreenWidth();
        ViewGroup.LayoutParams layoutParams = readRL.getLayoutParams();
        layoutParams.width = screenWidth;
        double height = (double) screenWidth * 1.6;
        layoutParams.height = (int) height;
        readRL.setLayoutParams(layoutParams);

        setMargins(orderTV, (int) (height * 0.66));
    }

    public void leftBack() {
        finish();
    }

    public void helpTV() {
        loadH5("领红包攻略", "https://app.example/index/wcred.html", "Y");
    }

    public void openZFBBtn() {
        // The event is logged before the install check, so taps count even when Alipay is missing.
        MobclickAgent.onEvent(RedEnvelopeActivity.this, "10");
        if (!isAliPayInstalled(RedEnvelopeActivity.this)) {
            showShortToast("您还未安装支付宝");
        } else {
            LeaveAppPopWindows popupWindows = new LeaveAppPopWindows(this, 3);
            popupWindows.setClippingEnabled(false);
            // The popup is centred on the view with id body; copying and launching wait for the
            // user to confirm.
            popupWindows.showAtLocation((View) findViewById(R.id.body), Gravity.CENTER, 0, 0);
            popupWindows.setOnItemClickListener(new LeaveAppPopWindows.OnItemClickListener() {
                @Override
                public void insure() {
                    openAlipayPayPage();
                }
            });
        }
    }

    //打开支付宝
    public void openAlipayPayPage() {
        // Copy first, so the order text is already on the clipboard when Alipay opens.
        copy();
        Uri uri = Uri.parse("alipayqr://platformapi/startapp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    //判断是否安装支付宝
    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity handles the URI, which is read
        // as Alipay not being installed.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    private void copy() {
        String storeId = replaceStrNULL(getTextStr(orderTV));
        // Nothing is copied when the order text is empty.
        if ("".equals(storeId)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("text", storeId);
        cmb.setPrimaryClip(clipData);
    }

    //动态设置距离上方距离
    public void setMargins(View view, int top) {
        // Only MarginLayoutParams carry margins; with any other type the view is left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(0, top, 0, 0);
            view.requestLayout();
        }
    }
}
