/*
 * Sends the account-security requests: account binding, mobile change, password change, SMS codes
 * and logout. Each method starts one NewCommAsyncTask with execute() and reports back through the
 * caller's RequestResultInterface. Methods that take a VO serialize it with AppUtils.toJsonString
 * before the task exists; the rest send "{}". The class holds no state and enforces no order
 * between calls, so any sequence such as code-then-change is left to the caller.
 */
package com.mimefen.lxlife.model.mine.impl;

import android.content.Context;
import android.os.Handler;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.bean.SecurityCenterInterface;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;

public class SecurityCenterModel implements SecurityCenterInterface {
	/**
	 * The last constructor argument is false here, in getBandingAccount and in resetPassword, and
	 * true in the other four methods. Even requests under the same user/security path use both
	 * values, so copy it per method rather than assume one for the group.
	 */
	@Override
	public void bandingAccount(Context context, Handler handler, SecurityCenterSendVO sendVO, final RequestResultInterface requestResultInterface) {
		final String param = AppUtils.toJsonString(sendVO);
		new NewCommAsyncTask(handler, context, "正在绑定...", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				// The callback forwards result and msg untouched and returns null, so parsing the
				// reply and reacting to failures lies with the caller's RequestResultInterface.
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, true, param, 30, "https://api.app.example/user/security/bandingAccount", false).execute();
	}

	@Override
	public void getBandingAccount(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
		new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, true, "{}", 30, "https://api.app.example/user/security/getBandingAccount", false).execute();
	}

	/**
	 * Passes exactly the same arguments as SystemSettingModel.logout: an empty message, false,
	 * "{}", 30, the user/logout endpoint and true. A change to one should be checked against the
	 * other.
	 */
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

	@Override
	public void modifyBindMobile(Context context, Handler handler, SecurityCenterSendVO sendVO, final RequestResultInterface requestResultInterface) {
		final String param = AppUtils.toJsonString(sendVO);
		new NewCommAsyncTask(handler, context, "正在修改...", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, true, param, 30, "https://api.app.example/user/security/modifyBindMobile", true).execute();
	}

	/**
	 * Posts to the modifyPassword endpoint and shares the "正在修改..." (Modifying...) message with
	 * modifyBindMobile, so the two cannot be told apart by that text alone.
	 */
	@Override
	public void resetPassword(Context context, Handler handler, SecurityCenterSendVO sendVO, final RequestResultInterface requestResultInterface) {
		final String param = AppUtils.toJsonString(sendVO);
		new NewCommAsyncTask(handler, context, "正在修改...", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String result, String msg) {
				requestResultInterface.requestResult(result, msg);
				return null;
			}
		}, true, param, 30, "https://api.app.example/user/security/modifyPassword", false).execute();
	}

	/**
	 * sendNewMobileSMS and sendOldMobileSMS build identical tasks for auth/getSMSCode, with the
	 * same message, flags and endpoint. The two calls differ only in the SmsCodeSendVO the caller
	 * passes in.
	 */
	@Override
	public void sendNewMobileSMS(Context context, Handler handler, SmsCodeSendVO sendVO, final RequestResultInterface requestResultInterface) {
        final String param = AppUtils.toJsonString(sendVO);
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, false, param, 30, "https://api.app.example/auth/getSMSCode", true).execute();
	}

	@Override
	public void sendOldMobileSMS(Context context, Handler handler, SmsCodeSendVO sendVO, final RequestResultInterface requestResultInterface) {
        final String param = AppUtils.toJsonString(sendVO);
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, false, param, 30, "https://api.app.example/auth/getSMSCode", true).execute();
    }
}
