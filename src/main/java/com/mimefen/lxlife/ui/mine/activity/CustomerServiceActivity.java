/*
 * Shows the customer service contact kept as a JSON string in shared preferences and lets the user
 * copy it. init parses that string with Gson, picks the QQ or WeChat prompt from its type and
 * loads the QR code with Glide. copyTV puts the shown account on the clipboard. rightTV passes
 * rightClickType "Y" to the shop college; a screen started with that extra finishes on rightTV
 * instead, so the two screens do not keep stacking.
 */
package com.mimefen.lxlife.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.ui.base.vo.CustomerServiceInfoVO;
import com.mimefen.lxlife.ui.shop.activity.ShopCollegeActivity_;

/**
 * 客服: the customer service account cached under sp "serviceInfo" (QQ for type 1, else WeChat)
 * with its QR code; copyTV copies the account. rightTV opens the shop college, which can come back
 * here; opened from there (extra rightClickType non-empty) it just closes.
 */
public class CustomerServiceActivity extends NewBaseActivity {

    public ImageButton leftBack;
    public TextView rightTV, promptTV, account, copyTV;
    public ImageView QRCode;

    public SharedPreferencesUtil sp;
    public CustomerServiceInfoVO csivo;
    /**
     * getStringExtra returns null when the extra is absent, so init can overwrite this "" default
     * with null; rightTV therefore compares it through replaceStrNULL.
     */
    public String rightClickType = "";

    @Override
    public void init() {
        setStatusBarFullTransparent(R.color.white);
        sp = new SharedPreferencesUtil(this);
        rightClickType = getIntent().getStringExtra("rightClickType");

        // Gson returns null for a null or empty string, so the empty VO below keeps the getters
        // from running on null.
        csivo = new Gson().fromJson(sp.getAttribute("serviceInfo"), CustomerServiceInfoVO.class);
        if (csivo == null) {
            csivo = new CustomerServiceInfoVO();
        }
        account.setText(replaceStrNULL(csivo.getAccount()));
        // The type is checked for null before unboxing; an absent type, like any value other than
        // 1, gets the WeChat prompt.
        if (csivo.getType() != null && 1 == csivo.getType()) {
            promptTV.setText("您可以添加下方官方客服QQ咨询。");
        } else {
            promptTV.setText("您可以添加下方官方客服微信咨询。");
        }
        Glide.with(this).load(replaceStrNULL(csivo.getQrCode())).into(QRCode);
    }

    public void leftBack() {
        finish();
    }

    public void rightTV() {
        if ("".equals(replaceStrNULL(rightClickType))) {
            Intent intent = new Intent(this, ShopCollegeActivity_.class);
            intent.putExtra("rightClickType", "Y");
            startActivity(intent);
        } else {
            finish();
        }
    }

    public void copyTV() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies what the TextView shows rather than csivo's field, so the clipboard matches the
        // screen.
        cm.setPrimaryClip(ClipData.newPlainText("text", replaceStrNULL(getTextStr(account))));
        showShortToast("复制成功");
    }
}
