/*
 * Sends the real-name certification requests. getVerificationCode asks for a code with a "{}" body
 * and no loading message, and verified submits the VerifiedSendVO as JSON with "正在提交..."
 * (Submitting...). Both pass true as the last argument and forward the reply unchanged to the
 * caller's RequestResultInterface. Nothing inside this class links the two calls.
 */
package com.mimefen.lxlife.model.mine.impl;

import android.content.Context;
import android.os.Handler;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.bean.VerifiedInterface;
import com.mimefen.lxlife.ui.mine.vo.VerifiedSendVO;

public class VerifiedModel implements VerifiedInterface {
	@Override
	public void getVerificationCode(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
		new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, false, "{}", 30, "https://api.app.example/user/setting/getCertifyRealNameCode", true).execute();
	}

	@Override
	public void verified(Context context, Handler handler, VerifiedSendVO verifiedSendVO, final RequestResultInterface requestResultInterface) {
		// Serialized before the task is built, so later changes to verifiedSendVO do not reach
		// this request.
		final String param = AppUtils.toJsonString(verifiedSendVO);
		new NewCommAsyncTask(handler, context, "正在提交...", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, true, param, 30, "https://api.app.example/user/setting/certifyRealName", true).execute();
	}
}
