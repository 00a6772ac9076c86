/*
 * Presents an agreement prompt in a full-screen popup, with cancel, confirm and a tappable policy
 * line. The constructor inflates the layout, builds the policy line from inline HTML plus a string
 * resource, and binds the three texts to onClick. It then sets a ViewFlipper holding the layout as
 * the content view. Cancel and confirm call the listener, when one is set, and then dismiss.
 * Tapping the policy line calls agreementContent but leaves the popup open, so the user can still
 * choose afterwards.
 */
package com.mimefen.lxlife.ui.base.popwindow;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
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
 * 用户协议提示
 */
public class UserAgreementPopWindows extends PopupWindow implements OnClickListener {
	
	/**
	 * While null, cancel and confirm only dismiss, and a tap on the policy line does nothing.
	 */
	public OnItemClickListener onItemClickListener;
	
	public Activity mContext;
	public View mMenuView;
	
	public ViewFlipper viewfipper;
	public TextView insureTV,cancelTV,agreementTV;
	public ImageView appImg;
	
	public UserAgreementPopWindows(Activity context) {
		super(context);
		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.user_agreement_pop_windows, null);
		
		viewfipper = new ViewFlipper(mContext);
		CommonUtils.applyLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, viewfipper);
		
		appImg = (ImageView) mMenuView.findViewById(R.id.appImg);
		cancelTV = (TextView) mMenuView.findViewById(R.id.cancelTV);
		insureTV = (TextView) mMenuView.findViewById(R.id.insureTV);
		agreementTV = (TextView) mMenuView.findViewById(R.id.agreementTV);
		// The HTML prefix colours and underlines the policy title. The resource text is appended
		// after it and parsed as HTML along with it, so any markup in that resource also takes
		// effect.
		String str = CommonUtils.newBuilder("你可阅读<font color='#FF5E22'><u>《用户隐私政策》</u></font>").append(mContext.getResources().getString(R.string.user_agreement_pw2)).toString();
		// Html.fromHtml turns the font and u tags into styled spans; setting the raw string would
		// show the tags as plain text.
		agreementTV.setText(Html.fromHtml(str));
		
		cancelTV.setOnClickListener(this);
		insureTV.setOnClickListener(this);
		agreementTV.setOnClickListener(this);
		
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
			case R.id.cancelTV:
				if(onItemClickListener!=null){
					onItemClickListener.cancel();
				}
				dismiss();
			break;
			case R.id.insureTV:
				if(onItemClickListener!=null){
					onItemClickListener.insure();
				}
				dismiss();
			break;
			case R.id.agreementTV:
				if(onItemClickListener!=null){
					onItemClickListener.agreementContent();
				}
			// Unlike cancel and confirm, there is no dismiss here, so the agreement popup remains
			// on screen behind whatever the listener opens.
			break;
			default :
			break;
		}
	}
	
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	public static interface OnItemClickListener {
		public void cancel();
		public void insure();
		public void agreementContent();
	}
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}
	
}
