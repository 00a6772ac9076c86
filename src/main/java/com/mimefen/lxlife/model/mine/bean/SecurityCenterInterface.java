/*
 * Declares seven void calls, grouped by argument type. getBandingAccount and logout take none. The
 * two SMS senders take a SmsCodeSendVO from the login package. resetPassword, bandingAccount and
 * modifyBindMobile take a SecurityCenterSendVO. Results can reach the caller only through the
 * RequestResultInterface argument.
 */
package com.mimefen.lxlife.model.mine.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;

public interface SecurityCenterInterface {

	void getBandingAccount(Context context, Handler handler, RequestResultInterface requestResultInterface);

	/**
	 * Same signature as SystemSettingInterface.logout, so one class could implement both with a
	 * single method.
	 */
	void logout(Context context, Handler handler, RequestResultInterface requestResultInterface);

	void sendNewMobileSMS(Context context, Handler handler, SmsCodeSendVO codeSendVO, RequestResultInterface requestResultInterface);

	void sendOldMobileSMS(Context context, Handler handler, SmsCodeSendVO codeSendVO, RequestResultInterface requestResultInterface);

	void resetPassword(Context context, Handler handler, SecurityCenterSendVO securityCenterSendVO, RequestResultInterface requestResultInterface);

	/**
	 * Matches MineInterface.bandingAccount parameter for parameter.
	 */
	void bandingAccount(Context context, Handler handler, SecurityCenterSendVO securityCenterSendVO, RequestResultInterface requestResultInterface);

	void modifyBindMobile(Context context, Handler handler, SecurityCenterSendVO securityCenterSendVO, RequestResultInterface requestResultInterface);
}
