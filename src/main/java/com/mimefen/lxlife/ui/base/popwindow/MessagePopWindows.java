/*
 * Builds a generic two-button message popup whose message, button labels and optional prompt line
 * all come from constructor arguments. Left and right taps call the matching listener method, if
 * one is set, and then dismiss. The prompt line is hidden when no prompt text is given.
 */
package com.mimefen.lxlife.ui.base.popwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import common.app.base.utils.CommonUtils;

import com.mimefen.lxlife.R;

public class MessagePopWindows extends PopupWindow implements OnClickListener {
	public OnItemClickListener onItemClickListener;
	public View mMenuView;
	public Activity mContext;
	public ViewFlipper viewfipper;

	public TextView leftTV,rightTV,messageTV,promptTV;
	
	/**
	 * All four strings are shown as passed; only prompt is checked for null or empty.
	 */
	public MessagePopWindows(final Activity context,String message,String left,String right,String prompt) {
		super(context);
		this.mContext=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.message_pop_windows, null);
		
		viewfipper = new ViewFlipper(mContext);
		CommonUtils.setLayoutSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, viewfipper);
		
		leftTV =(TextView) mMenuView.findViewById(R.id.leftTV);
		rightTV =(TextView) mMenuView.findViewById(R.id.rightTV);
		messageTV =(TextView) mMenuView.findViewById(R.id.messageTV);
		promptTV =(TextView) mMenuView.findViewById(R.id.promptTV);
		
		messageTV.setText(message);
		leftTV.setText(left);
		rightTV.setText(right);
		promptTV.setText(prompt);
		// Both null and "" hide the prompt row with GONE, so passing "" collapses the row instead
		// of leaving a blank gap, while a blank string such as " " still shows.
		if (null==prompt||"".equals(prompt)) {
			promptTV.setVisibility(View.GONE);
		}
		
		leftTV.setOnClickListener(this);
		rightTV.setOnClickListener(this);
		
		viewfipper.addView(mMenuView);
		
		this.setContentView(viewfipper);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		
		CommonUtils.setPopupBackground(0,MessagePopWindows.this);
	}

	@Override
	public void onClick(View v) {
		// Each branch calls the listener before dismiss, so the callback runs while the window is
		// still showing.
		switch (v.getId()) {
				case R.id.leftTV:
					if (onItemClickListener != null) {
						onItemClickListener.left();
					}
					this.dismiss();
					break;
				case R.id.rightTV:
					if (onItemClickListener != null) {
						onItemClickListener.right();
					}
					this.dismiss();
					break;
			default:
				break;
		}
	}
	/**
	 * left and right map to leftTV and rightTV, whose labels are whatever the caller passed to the
	 * constructor.
	 */
	public interface OnItemClickListener {
		public void left();
		public void right();
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		
		super.showAtLocation(parent, gravity, x, y);
		
	}

}
