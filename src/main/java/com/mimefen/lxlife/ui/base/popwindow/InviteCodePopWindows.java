/*
 * Builds a full-screen popup that asks the user to confirm an invite binding, with contents chosen
 * by the constructor's type argument. Type 1 fills avatar, nickname and invite code from the given
 * UserInfoVO. Type 2 shows a fixed contact name with the code row hidden. Any other value leaves
 * the layout's own contents. Both buttons route through onClick, which notifies the optional
 * listener with insure or cancel and then dismisses.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.view.CircleImageView;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;

public class InviteCodePopWindows extends PopupWindow implements OnClickListener {
	public OnItemClickListener onItemClickListener;
	public View mMenuView;
	public Activity mContext;
	public ViewFlipper viewfipper;
	public CircleImageView userImg;
	public TextView cancelTV,insureTV,titleTV,prompt,userName,inviteCode;
	
	/**
	 * For type 1 the vo argument is read for avatar URL, nickname and code, so it must be non-null
	 * there; for type 2 it is never read.
	 */
	public InviteCodePopWindows(final Activity context,int type,final UserInfoVO vo) {
		super(context);
		this.mContext=context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.invite_code_pop_windows, null);
		
		viewfipper = new ViewFlipper(mContext);
		CommonUtils.setLayoutSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, viewfipper);
		
		userImg =(CircleImageView) mMenuView.findViewById(R.id.userImg);
		titleTV =(TextView) mMenuView.findViewById(R.id.titleTV);
		cancelTV =(TextView) mMenuView.findViewById(R.id.cancelTV);
		insureTV =(TextView) mMenuView.findViewById(R.id.insureTV);
		prompt =(TextView) mMenuView.findViewById(R.id.prompt);
		userName =(TextView) mMenuView.findViewById(R.id.userName);
		inviteCode =(TextView) mMenuView.findViewById(R.id.inviteCode);
		
		if (1==type) {
			// load the inviter's avatar with the default image as placeholder
			DrawableTypeRequest<String> request = Glide.with(mContext).load(replaceStrNULL(vo.getHeadPortrait()));
			request.error(R.drawable.userimg_default_bg2);
			request.into(userImg);
			titleTV.setText("");
			prompt.setText("邀请码一旦绑定不可修改，\n请再次确认您的邀请人信息。");
			userName.setText(replaceStrNULL(vo.getNickName()));
			
			inviteCode.setVisibility(View.VISIBLE);
			// An empty code still leaves the row visible, just blank, because visibility was set
			// to VISIBLE first.
			inviteCode.setText(""+replaceStrNULL(vo.getInviteCode()));
		}else if(2==type){
			userImg.setBackgroundResource(R.drawable.userimg_default_bg2);
			titleTV.setText("");
			prompt.setText("您的邀请码输入为空，\n将为您使用默认邀请码。");
			userName.setText("乐享日记客服");
			
			// GONE removes the code row from layout so it takes no space, unlike INVISIBLE.
			inviteCode.setVisibility(View.GONE);
		}
		
		cancelTV.setOnClickListener(this);
		insureTV.setOnClickListener(this);
		
		viewfipper.addView(mMenuView);
		
		this.setContentView(viewfipper);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		
		CommonUtils.setPopupBackground(0,InviteCodePopWindows.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
				case R.id.cancelTV:
					// Both buttons notify the listener first and then close, so the listener runs
					// while the window is still showing.
					if (onItemClickListener != null) {
						onItemClickListener.cancel();
					}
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
	 * Maps null and the literal text "null" to "", so a VO field holding "null" shows blank rather
	 * than the word; other strings pass through.
	 */
	public String replaceStrNULL(String str){
		if(str==null||"null".equals(str)){
			str="";
		}
		return str;
	}
	public interface OnItemClickListener {
		public void insure();
		public void cancel();
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		
		super.showAtLocation(parent, gravity, x, y);
		
	}

}
