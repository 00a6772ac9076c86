/*
 * Collects a new invite code in a full-screen popup that shows the current code and can display a
 * failure message. The constructor inflates the layout, prints the current code, binds cancel and
 * confirm, and sets a ViewFlipper holding the layout as the content view. Confirm checks the typed
 * code and passes it to the listener without closing. Because the popup stays open, the caller can
 * then show an error through upgradeFailed or close it with dismiss.
 */
package com.mimefen.lxlife.ui.base.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import helper.common.support.util.CommonUtils;

import com.mimefen.lxlife.R;

/**
 * 升级专属邀请码
 */
public class UpgradeInviteCodePopWindows extends PopupWindow implements OnClickListener {
	
	public OnItemClickListener onItemClickListener;
	
	public Activity mContext;
	public View mMenuView;
	
	public ViewFlipper viewfipper;
	public TextView insureTV,cancelTV,inviteCode,upgradeState;
	/**
	 * Holds the code the user types; it is read and checked only when confirm is tapped.
	 */
	public EditText newInviteCode;
	
	public UpgradeInviteCodePopWindows(Activity context,String currentInviteCode) {
		super(context);
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.upgrade_invite_code_pop_windows, null);
		
		viewfipper = new ViewFlipper(mContext);
		CommonUtils.applyLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, viewfipper);
		
		newInviteCode = (EditText) mMenuView.findViewById(R.id.newInviteCode);
		cancelTV = (TextView) mMenuView.findViewById(R.id.cancelTV);
		insureTV = (TextView) mMenuView.findViewById(R.id.insureTV);
		inviteCode = (TextView) mMenuView.findViewById(R.id.inviteCode);
		upgradeState = (TextView) mMenuView.findViewById(R.id.upgradeState);
		// replaceStrNULL keeps a missing code from printing as "null"; with null input the label
		// ends right after its prefix.
		inviteCode.setText(CommonUtils.newBuilder("当前邀请码：").append(replaceStrNULL(currentInviteCode)).toString());
		
		cancelTV.setOnClickListener(this);
		insureTV.setOnClickListener(this);
		
		viewfipper.addView(mMenuView);
		this.setContentView(viewfipper);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Focus is needed so the EditText can take keyboard input inside the popup.
		this.setFocusable(true);
		
		CommonUtils.applyBackground(0x00000000, this);
		
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancelTV :
				dismiss();
			break;
			case R.id.insureTV :
				
				// Input is trimmed before the checks, so " 12345 " becomes "12345", has length 5
				// and is accepted.
				String code = newInviteCode.getText().toString().trim();
				if("".equals(code)){
					Toast.makeText(mContext, "请输入专属邀请码", Toast.LENGTH_SHORT).show();
					// Returns early on empty input, showing only the toast, and the popup stays
					// open.
					return;
				}
				// Any other length, such as "1234" or "123456", shows the five-digit toast and the
				// listener is not called.
				if(code.length()==5){
					if(onItemClickListener!=null){
						onItemClickListener.insure(code);
					}
				}else{
					Toast.makeText(mContext, "专属邀请码为5位数字", Toast.LENGTH_SHORT).show();
				}
				
			break;
			default :
			break;
		}
	}
	
	
	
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
		public void insure(String code);
	}
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}
	
	/**
	 * Makes the status line visible and puts the given text in it; the popup is not dismissed, so
	 * the user can type again.
	 */
	public void upgradeFailed(String str){
		upgradeState.setVisibility(View.VISIBLE);
		upgradeState.setText(str);
	}
	
}
