/*
 * Shows a full-screen notice that closes when its single text control is tapped. The constructor
 * inflates the layout, binds that text to onClick and sets a ViewFlipper containing the layout as
 * the focusable content view. There is no listener, so nothing outside learns of the tap.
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
 * 临时号码提示
 */
public class TempNumberPopWindows extends PopupWindow implements OnClickListener {

	public Activity mContext;
	public View mMenuView;
	
	public ViewFlipper viewfipper;
	public TextView knowTV;
	
	public TempNumberPopWindows(Activity context) {
		super(context);
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.temp_number_pop_windows, null);
		
		viewfipper = new ViewFlipper(mContext);
		// The flipper is WRAP_CONTENT both ways, while the window itself is set to MATCH_PARENT
		// below.
		CommonUtils.applyLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, viewfipper);
		
		knowTV = (TextView) mMenuView.findViewById(R.id.knowTV);
		knowTV.setOnClickListener(this);
		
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
			case R.id.knowTV :
				// Any other id falls to default and does nothing; knowTV is the only view given
				// this listener.
				dismiss();
			break;
			default :
			break;
		}
	}
	
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}
	
}
