/*
 * Shows a full-screen popup with a large open image and a close image, and reports which one was
 * tapped. The constructor inflates the layout, binds both images, and resizes the open image to
 * the screen width at a fixed aspect ratio. It then sets a ViewFlipper wrapping the layout as the
 * content view. Each tap calls the matching listener method, cancel or openTB, when a listener is
 * set, and then dismisses.
 */
package com.mimefen.lxlife.ui.base.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import helper.common.support.util.CommonUtils;

import com.mimefen.lxlife.R;

/**
 * 淘宝红包展示
 */
public class TBRedEnvelopePopWindows extends PopupWindow implements OnClickListener {
	
	public OnItemClickListener onItemClickListener;
	
	public Activity mContext;
	public View mMenuView;
	
	public ViewFlipper viewfipper;
	public ImageView closeImg,openImg;
	
	public TBRedEnvelopePopWindows(Activity context) {
		super(context);
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.tb_red_envelope_pop_windows, null);
		
		viewfipper = new ViewFlipper(mContext);
		CommonUtils.applyLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, viewfipper);
		
		closeImg = (ImageView) mMenuView.findViewById(R.id.closeImg);
		closeImg.setOnClickListener(this);
		openImg = (ImageView) mMenuView.findViewById(R.id.openImg);
		openImg.setOnClickListener(this);
		// 图片按屏幕宽度等比缩放
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// The cast works only if openImg's parent in the inflated layout is a LinearLayout; any
		// other parent type throws ClassCastException here.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) openImg.getLayoutParams();
		lp.width = screenWidth;
		// Height is width times 1.152, truncated to int; a screen 1080 pixels wide gives 1244.16,
		// stored as 1244.
		lp.height = (int) ((double)screenWidth * 1.152);
		openImg.setLayoutParams(lp);
		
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
				if(onItemClickListener!=null){
					onItemClickListener.cancel();
				}
				// Cancel reaches the listener before the window closes, just as openTB does below.
				dismiss();
			break;
			case R.id.openImg :
				if(onItemClickListener!=null){
					onItemClickListener.openTB();
				}
				dismiss();
			break;
			default :
			break;
		}
	}
	
	/**
	 * Null and the exact string "null" both become ""; other values pass through unchanged.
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
		public void openTB();
		public void cancel();
	}
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}
	
}
