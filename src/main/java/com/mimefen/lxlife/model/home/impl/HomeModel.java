/*
 * Implements HomeInterface by turning each home-screen call into one NewCommAsyncTask aimed at a
 * fixed endpoint, then starting it with execute(). The request body is AppUtils.toJsonString of
 * the given send VO, or the literal "{}" for calls that take no VO. Each task gets an anonymous
 * CommAsyncTaskIF whose result method passes statusCode and msg unchanged to the caller's
 * RequestResultInterface, so all parsing is left to the caller. The class has no fields and keeps
 * no state between calls, so the methods can be called in any order.
 */
package com.mimefen.lxlife.model.home.impl;

import android.content.Context;
import android.os.Handler;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.bean.HomeInterface;
import com.mimefen.lxlife.ui.home.vo.BannerSendVO;
import com.mimefen.lxlife.ui.home.vo.GetCommoditySendVO;

public class HomeModel implements HomeInterface {
	@Override
	public void getCommodity(final Context context, Handler handler, GetCommoditySendVO sendVO, final RequestResultInterface requestResultInterface) {
		// The AppUtils.toJsonString result fills the argument slot where checkIn and checkVersion pass the literal
		// "{}".
		String code = AppUtils.toJsonString(sendVO);
		new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String statusCode, String msg) {
				// Forwards both values untouched. The callback returns null, so nothing reaches
				// NewCommAsyncTask through the return value.
				requestResultInterface.requestResult(statusCode, msg);
				return null;
			}
		}, false, code, 30, "https://api.shop.example/mainPage/getMainPageInfo",false).execute();
	}

	/**
	 * Unlike the other three requests, this one passes true as the boolean right after the
	 * callback, and it sends the empty JSON object as its body.
	 */
	@Override
	public void checkIn(final Context context, Handler handler, final RequestResultInterface requestResultInterface) {
		new NewCommAsyncTask(handler, context, "正在签到...", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String statusCode, String msg) {
				requestResultInterface.requestResult(statusCode, msg);
				return null;
			}
		}, true, "{}", 30, "https://api.shop.example/user/wallet/dayCheckin",false).execute();
	}

	@Override
	public void getBanner(final Context context, Handler handler, BannerSendVO sendVO, final RequestResultInterface requestResultInterface) {
		String code = AppUtils.toJsonString(sendVO);
		// Passes an empty progress string, as checkVersion does, while getCommodity and checkIn
		// pass non-empty progress text.
		new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String statusCode, String msg) {
				requestResultInterface.requestResult(statusCode, msg);
				return null;
			}
		}, false, code, 30, "https://api.shop.example/mainPage/getBannerInfo",false).execute();
	}

	@Override
	public void checkVersion(final Context context, Handler handler, final RequestResultInterface requestResultInterface) {
		new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String statusCode, String msg) {
				requestResultInterface.requestResult(statusCode, msg);
				return null;
			}
		}, false, "{}", 30, "https://api.shop.example/app/getVersionInfo",false).execute();
	}
}
