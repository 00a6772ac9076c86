/*
 * Sends two stateless requests, a version check shown with a loading message and a logout shown
 * with none, each as a NewCommAsyncTask whose callback forwards result and msg unchanged to the
 * caller.
 */
package com.mimefen.lxlife.model.mine.impl;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.bean.SystemSettingInterface;

public class SystemSettingModel implements SystemSettingInterface {

	/**
	 * checkVersion passes false as the last argument. logout, like SecurityCenterModel.logout,
	 * passes true.
	 */
	@Override
	public void checkVersion(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
		new NewCommAsyncTask(handler, context, "正在检测...", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, true, "{}", 30, "https://api.app.example/app/getVersionInfo", false).execute();
	}

	@Override
	public void logout(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
		new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, false, "{}", 30, "https://api.app.example/user/logout", true).execute();
	}
}
