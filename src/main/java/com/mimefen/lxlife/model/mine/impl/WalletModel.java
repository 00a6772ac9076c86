/*
 * Fetches wallet data through three detail requests driven by a WalletSendVO and two summary
 * requests that send "{}". Each of the five methods starts one NewCommAsyncTask with an empty
 * message, false, and true as the last argument, so they differ only in body and endpoint. Replies
 * go unchanged to the caller's RequestResultInterface. The class keeps no fields, so the calls
 * need no set order.
 */
package com.mimefen.lxlife.model.mine.impl;

import android.content.Context;
import android.os.Handler;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.bean.WalletInterface;
import com.mimefen.lxlife.ui.mine.vo.WalletSendVO;

public class WalletModel implements WalletInterface {
	@Override
	public void getBonusDetails(Context context, Handler handler, WalletSendVO walletSendVO, final RequestResultInterface requestResultInterface) {
		// The three detail methods differ only in endpoint. Each converts walletSendVO with AppUtils.toJsonString
		// before building its task.
		final String param = AppUtils.toJsonString(walletSendVO);
		new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				// The callback returns null and never reads result or msg, so any parsing or error
				// handling lies with the caller's RequestResultInterface.
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, false, param, 30, "https://api.app.example/user/wallet/getBonusDetails", true).execute();
	}

	@Override
	public void getIncomeDetails(Context context, Handler handler, WalletSendVO walletSendVO, final RequestResultInterface requestResultInterface) {
		final String param = AppUtils.toJsonString(walletSendVO);
		new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, false, param, 30, "https://api.app.example/user/wallet/getIncomeDetails", true).execute();
	}

	/**
	 * Uses the same body as getBonusDetails and getIncomeDetails, so passing one WalletSendVO to
	 * all three sends the same JSON to each endpoint.
	 */
	@Override
	public void getPowerDetails(Context context, Handler handler, WalletSendVO walletSendVO, final RequestResultInterface requestResultInterface) {
		final String param = AppUtils.toJsonString(walletSendVO);
		new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, false, param, 30, "https://api.app.example/user/wallet/getPowerDetails", true).execute();
	}

	/**
	 * getPowerInfo and getWalletInfo take no VO. The literal "{}" is an empty JSON object, so no
	 * values from the caller reach the server.
	 */
	@Override
	public void getPowerInfo(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
		new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, false, "{}", 30, "https://api.app.example/user/wallet/getPowerInfo", true).execute();
	}

	@Override
	public void getWalletInfo(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
		new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, false, "{}", 30, "https://api.app.example/user/wallet/getWalletInfo", true).execute();
	}
}
