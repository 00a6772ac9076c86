/*
 * Full-screen, focusable popup offering two image buttons, one for sharing directly and one for
 * opening a shopping app. The constructor inflates commodity_share_pop_windows into a ViewFlipper
 * set as the window content and routes both image clicks to onClick. Each click calls the matching
 * OnItemClickListener method when a listener is set, and then dismisses the popup.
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

public class CommoditySharePopWindows extends PopupWindow   implements View.OnClickListener {
    public Activity mContext;
    public View mMenuView;
    public ViewFlipper viewfipper;

    public ImageView directImg,openImg;


    public CommoditySharePopWindows(Activity context) {
        super(context);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.commodity_share_pop_windows, null);
        viewfipper = new ViewFlipper(context);
        // The flipper itself wraps its content, while the window below is set to fill the parent.
        CommonUtils.setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, viewfipper);

        directImg=(ImageView)mMenuView.findViewById(R.id.directImg);//直接分享
        directImg.setOnClickListener(this);
        openImg=(ImageView)mMenuView.findViewById(R.id.openImg);//打开购物app
        openImg.setOnClickListener(this);

        viewfipper.addView(mMenuView);
        setContentView(viewfipper);
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        setFocusable(true);
        CommonUtils.setBackgroundColor(0, this);
    }

    /**
     * directShare() answers directImg and openShow() answers openImg; the popup dismisses itself
     * after either.
     */
    public interface OnItemClickListener{
        void directShare();
        void openShow();

    }

    /**
     * Optional; without it both images still just close the popup.
     */
    public OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    @Override
    public void onClick(View v) {
        // Ids other than the two images are ignored.
        switch (v.getId()) {
            case R.id.directImg:
                if(onItemClickListener!=null){
                    onItemClickListener.directShare();
                }
                dismiss();
                break;
            case R.id.openImg:
                if(onItemClickListener!=null){
                    onItemClickListener.openShow();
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
