/*
 * Shows a full-screen notice whose only control, a close image, dismisses it. The constructor
 * inflates the layout, binds the close image and installs a ViewFlipper wrapping the layout as the
 * focusable content view, sized to the whole window.
 */
package com.mimefen.lxlife.ui.base.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import helper.common.support.util.CommonUtils;

import com.mimefen.lxlife.R;

/**
 * 开店成功
 */
public class ShopOpenSuccessPopWindows extends PopupWindow implements OnClickListener {
	
	/**
	 * Its type declares no methods, so onClick never calls it; setting one changes nothing about
	 * what a tap does.
	 */
	public OnItemClickListener onItemClickListener;
	
	public Activity mContext;
	public View mMenuView;
	
	public ViewFlipper viewfipper;
	public ImageView closeImg;
	
	public ShopOpenSuccessPopWindows(Activity context) {
		super(context);
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.shop_open_success_pop_windows, null);
		
		viewfipper = new ViewFlipper(mContext);
		// WRAP_CONTENT for the flipper, while the window below is sized MATCH_PARENT both ways.
		CommonUtils.applyLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, viewfipper);
		
		closeImg = (ImageView) mMenuView.findViewById(R.id.closeImg);
		closeImg.setOnClickListener(this);
		
		viewfipper.addView(mMenuView);
		this.setContentView(viewfipper);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		
		CommonUtils.applyBackground(0x00000000, this);
		
	}
	
	
	
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.closeImg :
				
				
				dismiss();
				
			break;
			default :
			break;
		}
	}
	
	
	
	
	
	/**
	 * Null or the exact string "null" yields ""; any other string, including "", is returned as it
	 * is.
	 */
	public String replaceStrNULL(String str) {
		if (str == null || "null".equals(str)) {
			return "";
		}
		return str;
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	/**
	 * Declares no methods; it only gives setOnItemClickListener a parameter type.
	 */
	public static interface OnItemClickListener {
		
	}
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}
	
}
