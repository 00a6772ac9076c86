/*
 * Shows a full-screen, focusable popup with a transparent background for a membership card. The
 * constructor inflates member_pop_windows inside a ViewFlipper, picks the card image from type and
 * routes clicks to onClick. Tapping the image sends a detail request to the registered listener
 * only when type is "1"; tapping either the image or the close button dismisses the window.
 */
package com.mimefen.lxlife.ui.buy.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ViewFlipper;

import common.ui.view.util.CommonUtils;

import com.mimefen.lxlife.R;

public class MemberPopWindows extends PopupWindow implements View.OnClickListener{

	/** 上下文 */
	public Activity mContext;
	/** 使用的布局 */
	public View mMenuView;
	/** 查看详情 */
	public ImageView imageView;
	/** 关闭 */
	public ImageView closeImg;
	/** 监听器 */
	public OnItemClickListener onItemClickListener;
	/** 2：银卡会员，3：金卡会员 */
	public String type = "1";
	
	public ViewFlipper viewfipper;
	
	
	public MemberPopWindows(Activity context,String type) {
		super(context);
		this.mContext =  context;
		this.type = type;
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.member_pop_windows, null);
		// The flipper wraps the inflated layout so it can be sized to match its parent before it
		// becomes the popup content.
		viewfipper = new ViewFlipper(context);
		CommonUtils.setLayoutSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, viewfipper);
		imageView = (ImageView) mMenuView
				.findViewById(R.id.imageView);
		closeImg = (ImageView) mMenuView.findViewById(R.id.closeImg);
		// 设置按钮监听
		imageView.setOnClickListener(this);
		closeImg.setOnClickListener(this);
		// Types other than "2" and "3", including the default "1", keep whatever background the
		// layout defines.
		if("2".equals(type)){
			imageView.setBackgroundResource(R.drawable.privilege_silver3);
		}else if("3".equals(type)){
			imageView.setBackgroundResource(R.drawable.privilege_gold3);
		}
		viewfipper.addView(mMenuView);
		// 设置弹出窗体的View
		this.setContentView(viewfipper);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体可获得焦点
		this.setFocusable(true);
		// 设置背景颜色
		CommonUtils.setBackgroundColor(Color.TRANSPARENT, this);
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView:
			// Only type "1" notifies the listener; silver and gold cards just close. A null
			// listener is skipped.
			if("1".equals(type)){
				if(onItemClickListener != null){
					onItemClickListener.detail();
				}
			}
			// Dismissing after the callback means the listener runs while the popup is still
			// showing.
			dismiss();
			break;
		case R.id.closeImg:
			dismiss();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 设置监听器
	 * 
	 * @param onItemClickListener
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	/**
	 * 
	* @descrp : 查看详情监听接口  
	 */
	public interface OnItemClickListener {
		public void detail();
	}
	
	/* (non-Javadoc)
	 * @see android.widget.PopupWindow#showAtLocation(android.view.View, int, int, int)
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}
}
