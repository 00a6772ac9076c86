/*
 * Shows a full-screen prompt with a close image and an open image, and reports a tap on the open
 * image to a listener. The constructor inflates the layout, binds both images to onClick and sets
 * a ViewFlipper holding the layout as the content view. Close only dismisses; open calls openShow
 * first, if a listener is set, then dismisses.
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
 * 开店提示
 */
public class ShopOpenPromptPopWindows extends PopupWindow implements OnClickListener {
	
	public OnItemClickListener onItemClickListener;
	
	public Activity mContext;
	public View mMenuView;
	
	public ViewFlipper viewfipper;
	public ImageView closeImg,openImg;
	
	public ShopOpenPromptPopWindows(Activity context) {
		super(context);
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.shop_open_prompt_pop_windows, null);
		
		viewfipper = new ViewFlipper(mContext);
		// The flipper gets WRAP_CONTENT in both directions, while the window itself is set to
		// MATCH_PARENT below.
		CommonUtils.applyLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, viewfipper);
		
		closeImg = (ImageView) mMenuView.findViewById(R.id.closeImg);
		closeImg.setOnClickListener(this);
		openImg = (ImageView) mMenuView.findViewById(R.id.openImg);
		openImg.setOnClickListener(this);
		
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
				// Closing is not reported to the listener, whose interface has only openShow.
				dismiss();
			break;
			case R.id.openImg :
				if(onItemClickListener!=null){
					onItemClickListener.openShow();
				}
				dismiss();
			break;
			default :
			break;
		}
	}
	
	/**
	 * Maps null and the literal text "null" to an empty string and returns any other input as it
	 * is; "null" gives "", while "Null" comes back unchanged because the match is case-sensitive.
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
	
	public static interface OnItemClickListener {
		public void openShow();
	}
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}
	
}
