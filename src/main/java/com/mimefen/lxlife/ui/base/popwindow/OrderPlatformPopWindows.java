/*
 * Builds a wrap-content popup listing three order sources as tappable rows generated in code.
 * initPlatform inflates one item layout per entry, sets its label and a matching tag, and gives
 * each row its own click handler. A tap hands the label and trimmed tag to the listener's choose
 * and then dismisses.
 */
package com.mimefen.lxlife.ui.base.popwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import common.app.base.utils.CommonUtils;

import com.mimefen.lxlife.R;

public class OrderPlatformPopWindows extends PopupWindow {
	public OnItemClickListener onItemClickListener;
	public View mMenuView;
	public Activity mContext;
	public ViewFlipper viewfipper;

	public LinearLayout platformLL;
	
	public OrderPlatformPopWindows(final Activity context) {
		super(context);
		this.mContext=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.order_platform_pop_windows, null);
		
		viewfipper = new ViewFlipper(mContext);
		CommonUtils.setLayoutSize(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, viewfipper);
		
		platformLL =(LinearLayout) mMenuView.findViewById(R.id.platformLL);
		
		// Rows are added to platformLL before the layout is attached to the flipper and set as
		// content.
		initPlatform();
		
		viewfipper.addView(mMenuView);
		
		this.setContentView(viewfipper);
		this.setWidth(LayoutParams.WRAP_CONTENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		
		CommonUtils.setPopupBackground(0,OrderPlatformPopWindows.this);
	}

	private void initPlatform() {
		// platforms and tags are parallel arrays read by the same index, so entry i shows
		// platforms[i] and reports tags[i]; e.g. index 2 shows the third label with tag "JDPF".
		// Both arrays must keep the same length, since the loop bound comes from platforms alone.
		String[] platforms = {"淘宝订单","天猫订单","京东订单",};
		String[] tags = {"TBPF","TMPF","JDPF",};
		for (int i = 0; i < platforms.length; i++) {
			View mView = LayoutInflater.from(mContext).inflate(R.layout.order_platform_pop_windows_item, null);
			final TextView platform = (TextView) mView.findViewById(R.id.platform);
			platform.setText(platforms[i]);
			platform.setTag(tags[i]);
			// Each listener captures its own final platform view, so a tap reports that row's own
			// text and tag.
			platform.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemClickListener != null) {
						// dismiss sits inside the null check, so with no listener set, a tap
						// leaves the popup open.
						onItemClickListener.choose(platform.getText().toString(),platform.getTag().toString().trim());
						dismiss();
					}
				}
			});
			platformLL.addView(mView);
		}
	}

	public interface OnItemClickListener {
		public void choose(String text,String tag);
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {

		super.showAtLocation(parent, gravity, x, y);

	}

}
