/*
 * Builds a loading dialog and shows it at once. It inflates a layout, starts an animation on its
 * image, sets the message text and wraps the layout in a Dialog with a custom style. The caller
 * gets the visible dialog back and is the one who must dismiss it.
 */
package com.mimefen.lxlife.base.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimefen.lxlife.R;

/**
 * 对话框工具类
 * 
 */
public class DialogUtil {

	/**
	 * 加载对话框
	 * 
	 * @param context
	 *            上下文
	 */
	public static Dialog show(Context context, String title, String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.loading_dialog, null);
		LinearLayout dialog_view = (LinearLayout) contentView
				.findViewById(R.id.dialog_view);
		ImageView img = (ImageView) contentView.findViewById(R.id.img);
		TextView msgTextView = (TextView) contentView
				.findViewById(R.id.tipTextView);
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				context, R.anim.loading_animation);
		// 使用ImageView显示动画
		img.startAnimation(hyperspaceJumpAnimation);
		msgTextView.setText(msg);
		Dialog loadingDialog = new Dialog(context, R.style.transcutestyle);

		// A dim amount of 0 leaves the screen behind the dialog undimmed.
		loadingDialog.getWindow().setDimAmount(0f);

		loadingDialog.setCancelable(false);// 不可以用"返回键"取消
		// Only dialog_view, looked up inside the inflated layout, is set as content, filling the
		// window.
		loadingDialog.setContentView(dialog_view, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
		// The dialog is shown before it is returned. Because it cannot be cancelled by the user,
		// it stays up until the caller calls dismiss on the returned Dialog.
		loadingDialog.show();
		return loadingDialog;
	}

}
