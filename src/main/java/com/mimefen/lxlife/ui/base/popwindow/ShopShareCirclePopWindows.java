/*
 * Asks the user to confirm or cancel, in a full-screen popup with two text buttons. The
 * constructor inflates the layout, binds both texts to onClick and sets a ViewFlipper holding the
 * layout as the content view. Cancel dismisses without a callback; confirm calls insure on the
 * listener, when one is set, and then dismisses.
 */
package com.mimefen.lxlife.ui.base.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import helper.common.support.util.CommonUtils;

import com.mimefen.lxlife.R;

/**
 * 店铺分享确认
 */
public class ShopShareCirclePopWindows extends PopupWindow implements OnClickListener {
	
	/**
	 * Left null unless setOnItemClickListener is called; while null, confirm behaves like cancel
	 * and only closes the window.
	 */
	public OnItemClickListener onItemClickListener;
	
	public Activity mContext;
	public View mMenuView;
	
	public ViewFlipper viewfipper;
	public TextView insureTV,cancelTV;
	
	public ShopShareCirclePopWindows(Activity context) {
		super(context);
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.shop_share_circle_pop_windows, null);
		
		viewfipper = new ViewFlipper(mContext);
		CommonUtils.applyLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, viewfipper);
		
		cancelTV = (TextView) mMenuView.findViewById(R.id.cancelTV);
		insureTV = (TextView) mMenuView.findViewById(R.id.insureTV);
		cancelTV.setOnClickListener(this);
		insureTV.setOnClickListener(this);
		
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
			case R.id.cancelTV:
				// Cancel is not reported, since the listener interface has only insure.
				dismiss();
			break;
			case R.id.insureTV:
				if(onItemClickListener!=null){
					onItemClickListener.insure();
				}
				// Runs after insure returns, so any work the listener does in that call happens
				// while the popup is still on screen.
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
		public void insure();
	}
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}
	
}
