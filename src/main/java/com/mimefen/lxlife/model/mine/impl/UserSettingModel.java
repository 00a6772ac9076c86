/*
 * Sends the user-setting requests: reading the settings, saving them, adding an invite code and
 * uploading an image. The three text requests each use NewCommAsyncTask with a JSON body. upload
 * alone uses UploadCommAsyncTask and hands it the file path and the extension cut from it instead
 * of a body. All replies reach the caller only through RequestResultInterface, and the class keeps
 * no state.
 */
package com.mimefen.lxlife.model.mine.impl;

import android.content.Context;
import android.os.Handler;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.base.activity.UploadCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.bean.UserSettingInterface;
import com.mimefen.lxlife.ui.mine.vo.SettingSendVO;

public class UserSettingModel implements UserSettingInterface {
	@Override
	public void bindCode(Context context, Handler handler, SettingSendVO settingSendVO, final RequestResultInterface requestResultInterface) {
		// bindCode and modify both build param from a SettingSendVO through AppUtils.toJsonString. Only the
		// endpoint and the message differ.
		final String param = AppUtils.toJsonString(settingSendVO);
		new NewCommAsyncTask(handler, context, "正在绑定...", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, true, param, 30, "https://api.app.example/user/setting/addInviteCode", false).execute();
	}

	/**
	 * Sends "{}" with false as the last argument, like bindCode and modify; none of this class's
	 * text requests passes true there.
	 */
	@Override
	public void getInfo(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
		new NewCommAsyncTask(handler, context, "正在初始化...", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, true, "{}", 30, "https://api.app.example/user/setting/getUserSetting", false).execute();
	}

	@Override
	public void modify(Context context, Handler handler, SettingSendVO settingSendVO, final RequestResultInterface requestResultInterface) {
		final String param = AppUtils.toJsonString(settingSendVO);
		new NewCommAsyncTask(handler, context, "正在保存...", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, true, param, 30, "https://api.app.example/user/setting/updateInfo", false).execute();
	}

	/**
	 * Passes 60 where every other request in this package passes 30, and passes the extension
	 * string in the slot where the others pass a boolean.
	 */
	@Override
	public void upload(Context context, Handler handler, String filePath, final RequestResultInterface requestResultInterface) {
		// Keeps the text after the last dot, so "/sdcard/a.jpg" gives "jpg". With no dot,
		// lastIndexOf returns -1 and the whole path is kept. A trailing dot gives "". A dot only
		// in a folder name, as in "/x.y/photo", gives "y/photo". A null filePath throws
		// NullPointerException here, before any task is built.
		String allPrefix = filePath.substring(filePath.lastIndexOf(".") + 1);
		new UploadCommAsyncTask(handler, context, "正在上传...", new UploadCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, true, filePath, 60, "https://api.app.example/user/uploadImage", allPrefix).execute();
	}
}
