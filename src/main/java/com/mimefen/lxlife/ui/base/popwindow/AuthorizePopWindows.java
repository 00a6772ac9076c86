/*
 * Full-screen, focusable popup asking the user to grant authorization, with a cancel button and a
 * confirm button. The constructor inflates authorize_pop_windows, wraps it in a ViewFlipper that
 * becomes the window content, and fills the logo, title and prompt according to appType. Clicks
 * come back through onClick: cancel only dismisses, while confirm first calls the optional
 * OnItemClickListener.insure() and then dismisses.
 */
package com.mimefen.lxlife.ui.base.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.common.util.helper.CommonUtils;

import com.mimefen.lxlife.R;

public class AuthorizePopWindows extends PopupWindow   implements View.OnClickListener {
    public Activity mContext;
    public View mMenuView;
    public ViewFlipper viewfipper;

    public TextView  prompt, cancelTV ,insureTV,appName;
    public ImageView appImg;

    public AuthorizePopWindows(Activity context, int appType) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.authorize_pop_windows, null);
        viewfipper = new ViewFlipper(context);
        CommonUtils.setLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, viewfipper);
        appImg=(ImageView)mMenuView.findViewById(R.id.appImg);
        appName=(TextView)mMenuView.findViewById(R.id.appName);
        cancelTV=(TextView)mMenuView.findViewById(R.id.cancelTV);
        insureTV=(TextView)mMenuView.findViewById(R.id.insureTV);
        prompt=(TextView)mMenuView.findViewById(R.id.prompt);
        // appType 1 and 2 each choose their own logo, title text and prompt text; any other value
        // leaves whatever the layout defines.
        if(1==appType){
            appImg.setBackgroundResource(R.drawable.logo_taobao);
            appName.setText("需要淘宝授权");
            prompt.setText("淘宝授权后购物或相关活动 才能获得收益");
            appName.setTextColor(Color.parseColor("#333333"));
        }else if(2==appType){
            appImg.setBackgroundResource(R.drawable.logo_jingdong);
            appName.setText("需要京东授权");
            prompt.setText("京东授权后购物或相关活动 才能获得收益");
            appName.setTextColor(Color.parseColor("#333333"));
        }
        // Both buttons report to this class's onClick, which tells them apart by view id.
        cancelTV.setOnClickListener(this);
        insureTV.setOnClickListener(this);
        viewfipper.addView(mMenuView);
        setContentView(viewfipper);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // Focusable so the popup receives key input while it is shown.
        setFocusable(true);
        CommonUtils.setBackgroundColor(0, this);
    }

    public interface OnItemClickListener{
        void insure();
    }

    /**
     * Optional; when it is null the confirm button still closes the popup.
     */
    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelTV:
                dismiss();
                break;
            case R.id.insureTV:
                if(onItemClickListener!=null){
                    onItemClickListener.insure();
                }
                dismiss();
                break;

        }

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
}
