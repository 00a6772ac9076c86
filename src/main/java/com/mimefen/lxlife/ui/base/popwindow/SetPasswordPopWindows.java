/*
 * Shows a full-screen popup with a message, a confirm label and an optional prompt line, then
 * reports which of two controls the user tapped. The constructor inflates the layout, fills the
 * three texts, and wires the close image and confirm text to onClick. It then installs a
 * ViewFlipper wrapping the layout as the content view. onClick calls the listener, if one was set,
 * before dismissing, so the callback runs while the window is still showing.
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import helper.common.support.util.CommonUtils;

import com.mimefen.lxlife.R;

/**
 * 设置密码提示
 */
public class SetPasswordPopWindows extends PopupWindow implements OnClickListener {
	
	/**
	 * Set through setOnItemClickListener; while it is null, both taps just dismiss the popup.
	 */
	public OnItemClickListener onItemClickListener;
	
	public Activity mContext;
	/**
	 * Root of the inflated layout; every child view is looked up from it, and it is the flipper's
	 * only child.
	 */
	public View mMenuView;
	
	public ViewFlipper viewfipper;
	public ImageView colseImg;
	public TextView messageTV,insureTV,promptTV;
	
	public SetPasswordPopWindows(Activity context, String message, String insure, String prompt) {
		super(context);
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.set_password_code_pop_windows, null);
		
		viewfipper = new ViewFlipper(mContext);
		CommonUtils.applyLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, viewfipper);
		
		colseImg = (ImageView) mMenuView.findViewById(R.id.colseImg);
		insureTV = (TextView) mMenuView.findViewById(R.id.insureTV);
		messageTV = (TextView) mMenuView.findViewById(R.id.messageTV);
		promptTV = (TextView) mMenuView.findViewById(R.id.promptTV);
		messageTV.setText(message);
		insureTV.setText(insure);
		promptTV.setText(prompt);
		// A null or empty prompt hides its line with GONE, so it takes no space; any other text,
		// even blanks, stays visible.
		if(prompt==null||"".equals(prompt)){
			promptTV.setVisibility(View.GONE);
		}
		
		colseImg.setOnClickListener(this);
		insureTV.setOnClickListener(this);
		
		viewfipper.addView(mMenuView);
		this.setContentView(viewfipper);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Focusable, so the popup takes focus and key events while it is shown.
		this.setFocusable(true);
		
		CommonUtils.applyBackground(0x00000000, this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.colseImg :
				if (onItemClickListener != null) {
					onItemClickListener.close();
				}
				// Dismiss runs after the callback in both cases, so the popup closes whatever the
				// listener does unless the listener throws.
				dismiss();
			break;
			case R.id.insureTV:
				if(onItemClickListener!=null){
					onItemClickListener.insure();
				}
				dismiss();
			break;
			default :
			break;
		}
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	public static interface OnItemClickListener {
		public void close();
		public void insure();
	}
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}
	
}
