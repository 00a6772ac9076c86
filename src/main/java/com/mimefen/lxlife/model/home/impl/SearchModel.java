/*
 * Each of the two methods builds one NewCommAsyncTask with the same progress text, false after the
 * callback and true as the final argument, then starts it with execute(). The callback returns
 * null and hands statusCode and msg straight to requestResultInterface. The class keeps no state
 * between calls.
 */
package com.mimefen.lxlife.model.home.impl;

import android.content.Context;
import android.os.Handler;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.bean.SearchInterface;
import com.mimefen.lxlife.ui.home.vo.SearchSendVO;

/**
 * Search requests. Both methods send the AppUtils.toJsonString form of a SearchSendVO to different endpoints and
 * forward the raw result.
 */
public class SearchModel implements SearchInterface {
	@Override
	public void searchHB(final Context context, Handler handler, SearchSendVO searchSendVO, final RequestResultInterface requestResultInterface) {
		String code = AppUtils.toJsonString(searchSendVO);
		new NewCommAsyncTask(handler, context, "正在搜索...", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String statusCode, String msg) {
				requestResultInterface.requestResult(statusCode, msg);
				return null;
			}
		}, false, code, 30, "https://api.shop.example/happyBuy/anon/searchHappyBuy",true).execute();
	}

	@Override
	public void searchAll(final Context context, Handler handler, SearchSendVO searchSendVO, final RequestResultInterface requestResultInterface) {
		String code = AppUtils.toJsonString(searchSendVO);
		// Identical to searchHB except for the endpoint URL, so callers can handle both results
		// the same way.
		new NewCommAsyncTask(handler, context, "正在搜索...", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String statusCode, String msg) {
				requestResultInterface.requestResult(statusCode, msg);
				return null;
			}
		}, false, code, 30, "https://api.shop.example/mainPage/searchProducts",true).execute();
	}
}
