/*
 * Full-screen, focusable popup prompting for login, with a close image and a login image. The
 * constructor inflates farm_login_prompt_pop_windows into a ViewFlipper used as the window content
 * and sends both image clicks to onClick. Close only dismisses; login calls the optional
 * OnItemClickListener.login() and then dismisses.
 */
package com.mimefen.lxlife.ui.base.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import app.common.util.helper.CommonUtils;

import com.mimefen.lxlife.R;

public class FarmLoginPromptPopWindows extends PopupWindow  implements View.OnClickListener {
    public Activity mContext;
    public View mMenuView;
    public ViewFlipper viewfipper;

    public ImageView closeImg,loginImg;

    public FarmLoginPromptPopWindows(Activity context) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.farm_login_prompt_pop_windows, null);
        viewfipper = new ViewFlipper(context);
        // The flipper wraps its content, while the window itself fills the parent.
        CommonUtils.setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, viewfipper);

        closeImg=(ImageView)mMenuView.findViewById(R.id.closeImg);
        closeImg.setOnClickListener(this);
        loginImg=(ImageView)mMenuView.findViewById(R.id.loginImg);
        loginImg.setOnClickListener(this);
        viewfipper.addView(mMenuView);
        setContentView(viewfipper);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // Focusable so the popup receives key input while it is shown.
        setFocusable(true);

        CommonUtils.setBackgroundColor(0, this);
    }

    public interface OnItemClickListener{
        void login();
    }

    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Maps null and the literal text "null" to an empty string and returns anything else
     * unchanged; for example "null" gives "" and "abc" gives "abc".
     */
    public String replaceStrNULL(String StrParameter){
        if (StrParameter == null || "null".equals(StrParameter)) {
            return "";
        }else {
            return StrParameter;
        }
    }

    @Override
    public void onClick(View v) {
        // Both cases dismiss the popup; only the login image notifies the listener, and only when
        // one is set.
        switch (v.getId()) {
            case R.id.closeImg:
                dismiss();
                break;
            case R.id.loginImg:
                if(onItemClickListener!=null){
                    onItemClickListener.login();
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
