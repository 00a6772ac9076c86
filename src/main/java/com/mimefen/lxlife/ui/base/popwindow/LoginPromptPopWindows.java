/*
 * Builds a full-screen popup offering two choices. A buyTV tap calls the listener's buy and a
 * loginTV tap calls login. Each tap notifies the optional listener first and then dismisses the
 * window.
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

public class LoginPromptPopWindows extends PopupWindow implements OnClickListener {
	public OnItemClickListener onItemClickListener;
	public View mMenuView;
	public Activity mContext;
	public ViewFlipper viewfipper;

	public TextView buyTV,loginTV;
	
	public LoginPromptPopWindows(final Activity context) {
		super(context);
		this.mContext=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.login_prompt_pop_windows, null);
		
		viewfipper = new ViewFlipper(mContext);
		// WRAP_CONTENT is passed for the flipper here, while the window below is set to
		// MATCH_PARENT, so content size and window size are chosen separately.
		CommonUtils.setLayoutSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, viewfipper);
		
		buyTV =(TextView) mMenuView.findViewById(R.id.buyTV);
		loginTV =(TextView) mMenuView.findViewById(R.id.loginTV);
		
		buyTV.setOnClickListener(this);
		loginTV.setOnClickListener(this);
		
		viewfipper.addView(mMenuView);
		
		this.setContentView(viewfipper);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Focusable lets the popup take input focus; the setting takes effect when the window is
		// shown.
		this.setFocusable(true);
		
		CommonUtils.setPopupBackground(0,LoginPromptPopWindows.this);
	}

	@Override
	public void onClick(View v) {
		// Dispatch goes by view id, so only the two views registered in the constructor reach a
		// callback; any other id falls to default and does nothing.
		switch (v.getId()) {
				case R.id.buyTV:
					if (onItemClickListener != null) {
						onItemClickListener.buy();
					}
					this.dismiss();
					break;
				case R.id.loginTV:
					if (onItemClickListener != null) {
						onItemClickListener.login();
					}
					this.dismiss();
					break;
			default:
				break;
		}
	}
	public interface OnItemClickListener {
		public void buy();
		public void login();
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		
		super.showAtLocation(parent, gravity, x, y);
		
	}

}
