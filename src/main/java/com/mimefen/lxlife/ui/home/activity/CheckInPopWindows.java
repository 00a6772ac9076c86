/*
 * Shows a full-screen check-in popup: the constructor inflates the check_in_pop_windows layout,
 * wraps it in a ViewFlipper as the window content, and makes the window fill its parent and take
 * focus. It also logs analytics event "62" through MobclickAgent whenever a popup is built. The
 * close image is the only control wired here and dismisses the window; setOnItemClickListener only
 * stores its listener.
 */
package com.mimefen.lxlife.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import common.app.ui.utils.CommonUtils;

import com.mimefen.lxlife.R;
import com.umeng.analytics.MobclickAgent;

/**
 *签到弹窗
 */
public class CheckInPopWindows extends PopupWindow implements View.OnClickListener {
    public View mMenuView;
    public Activity mContext;
    public ViewFlipper viewfipper;
    public OnItemClickListener onItemClickListener;
    public ImageView closeImg;

    public CheckInPopWindows(Activity context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.check_in_pop_windows, null);
        viewfipper = new ViewFlipper(context);
        CommonUtils.setSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, viewfipper);
        this.closeImg = (ImageView) this.mMenuView.findViewById(R.id.closeImg);
        this.closeImg.setOnClickListener(this);
        // Counted on every construction, not on every show, so building a popup that is never
        // shown still records the event.
        MobclickAgent.onEvent(this.mContext,"62");

        viewfipper.addView(mMenuView);
        // 设置弹出窗口的View
        this.setContentView(viewfipper);
        // 设置弹出窗口的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置弹出窗口的高
        this.setHeight(LayoutParams.FILL_PARENT);
        // 设置弹出窗口可点击
        this.setFocusable(true);
        // 设置弹出窗口动画效果
        CommonUtils.setAnimationStyle(0, this);
    }

    public interface OnItemClickListener{
        void checkIn();
    }

    @Override
    public void onClick(View v) {
        // Only the close image registers this class as its click listener, so any other id is
        // ignored.
        if(v.getId() == R.id.closeImg) {
            dismiss();
        }
    }

    /**
     * Maps null and the literal text "null" to an empty string and returns any other value
     * unchanged, e.g. "null" -> "" and "abc" -> "abc".
     */
    public String replaceStrNULL(String oldStr){
        String newStr = "";
        if(oldStr != null && !"null".equals(oldStr)){
            newStr = oldStr;
        }
        return newStr;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Adds nothing to PopupWindow's behaviour; the call goes straight to the superclass.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
