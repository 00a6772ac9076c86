/*
 * Shows a full-screen confirmation popup for an invite-code error. It is built from one inflated
 * layout wrapped in a ViewFlipper. The constructor wires both buttons to this object's onClick,
 * which closes the window on either tap and calls the listener's insure only for the confirm
 * button. Without a listener set through setOnItemClickListener, the window still closes.
 */
package com.mimefen.lxlife.ui.base.popwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import common.app.base.utils.CommonUtils;

import com.mimefen.lxlife.R;

public class InviteCodeErrorPopWindows extends PopupWindow implements OnClickListener {
	/**
	 * Null until setOnItemClickListener is called; onClick checks it before each callback.
	 */
	public OnItemClickListener onItemClickListener;
	public View mMenuView;
	public Activity mContext;
	public ViewFlipper viewfipper;

	public ImageView image;
	public TextView cancelTV,insureTV;
	
	public InviteCodeErrorPopWindows(final Activity context) {
		super(context);
		this.mContext=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent means the layout root's layout_ attributes are not applied
		// here.
		mMenuView = inflater.inflate(R.layout.invite_code_error_pop_windows, null);
		
		viewfipper = new ViewFlipper(mContext);
		CommonUtils.setLayoutSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, viewfipper);
		
		image = (ImageView) mMenuView.findViewById(R.id.image);
		cancelTV =(TextView) mMenuView.findViewById(R.id.cancelTV);
		insureTV =(TextView) mMenuView.findViewById(R.id.insureTV);
		
		cancelTV.setOnClickListener(this);
		insureTV.setOnClickListener(this);
		
		// The inflated layout becomes the flipper's only child, and the flipper, not the layout,
		// is set as content below.
		viewfipper.addView(mMenuView);
		
		this.setContentView(viewfipper);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		
		CommonUtils.setPopupBackground(0,InviteCodeErrorPopWindows.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
				case R.id.cancelTV:
				// Cancel only closes the window; no listener method is called for it.
				this.dismiss();
				break;
				case R.id.insureTV:
				if (onItemClickListener != null) {
					onItemClickListener.insure();
				}
				this.dismiss();
				break;
			default:
				break;
		}
	}
	/**
	 * Turns null or the literal text "null" into an empty string and returns any other input
	 * unchanged, e.g. "null" gives "" and "abc" stays "abc".
	 */
	public String replaceStrNULL(String str){
		if(str==null||"null".equals(str)){
			str="";
		}
		return str;
	}
	public interface OnItemClickListener {
		public void insure();
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		
		super.showAtLocation(parent, gravity, x, y);
		
	}

}
