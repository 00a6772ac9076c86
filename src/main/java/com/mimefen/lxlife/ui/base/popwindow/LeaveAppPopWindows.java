/*
 * Builds a full-screen confirmation popup that shows an app logo picked by an int type from 1 to
 * 4. Any other type leaves the image and name as the layout defines them. A confirm tap calls the
 * optional listener's insure and closes the window. A cancel tap just closes it.
 */
package com.mimefen.lxlife.ui.base.popwindow;

import android.app.Activity;
import android.graphics.Color;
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

public class LeaveAppPopWindows extends PopupWindow implements OnClickListener {
	public OnItemClickListener onItemClickListener;
	public View mMenuView;
	public Activity mContext;
	public ViewFlipper viewfipper;

	public ImageView appImg;
	public TextView cancelTV,insureTV,appName;
	
	public LeaveAppPopWindows(final Activity context,int type) {
		super(context);
		this.mContext=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.leave_app_pop_windows, null);
		
		viewfipper = new ViewFlipper(mContext);
		CommonUtils.setLayoutSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, viewfipper);
		
		appImg = (ImageView) mMenuView.findViewById(R.id.appImg);
		appName =(TextView) mMenuView.findViewById(R.id.appName);
		cancelTV =(TextView) mMenuView.findViewById(R.id.cancelTV);
		insureTV =(TextView) mMenuView.findViewById(R.id.insureTV);
		
		// Each branch sets the same empty name and text color #333333; only the drawable differs,
		// so type 3, for example, shows the third logo with identical text styling.
		if (1==type) {
			// setBackgroundResource puts the logo in the view's background rather than its image
			// source, so it stretches to the view's bounds.
			appImg.setBackgroundResource(R.drawable.logo_taobao);
			appName.setText("");
			appName.setTextColor(Color.parseColor("#333333"));
		}else if(2==type){
			appImg.setBackgroundResource(R.drawable.logo_jingdong);
			appName.setText("");
			appName.setTextColor(Color.parseColor("#333333"));
		}else if(3==type){
			appImg.setBackgroundResource(R.drawable.logo_zhifubao);
			appName.setText("");
			appName.setTextColor(Color.parseColor("#333333"));
		}else if(4==type){
			appImg.setBackgroundResource(R.drawable.logo_douyin);
			appName.setText("");
			appName.setTextColor(Color.parseColor("#333333"));
		}
		
		cancelTV.setOnClickListener(this);
		insureTV.setOnClickListener(this);
		
		viewfipper.addView(mMenuView);
		
		this.setContentView(viewfipper);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		
		CommonUtils.setPopupBackground(0,LeaveAppPopWindows.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
				case R.id.cancelTV:
				// Cancel closes without calling the listener.
				this.dismiss();
				break;
				case R.id.insureTV:
				// The null check lets the popup work with no listener; it still dismisses
				// afterwards.
				if (onItemClickListener != null) {
					onItemClickListener.insure();
				}
				this.dismiss();
				break;
			default:
				break;
		}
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
