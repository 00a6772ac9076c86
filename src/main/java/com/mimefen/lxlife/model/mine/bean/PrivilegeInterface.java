/*
 * Declares five void calls. getPayOrderInfo and getPayResult take a PrivilegeSendVO, while
 * getInfo, getRechargeInfo and activeVIP take none. Any result reaches the caller only through the
 * RequestResultInterface argument.
 */
package com.mimefen.lxlife.model.mine.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeSendVO;

public interface PrivilegeInterface {

	void getInfo(Context context, Handler handler, RequestResultInterface requestResultInterface);

	void getRechargeInfo(Context context, Handler handler, RequestResultInterface requestResultInterface);

	void getPayOrderInfo(Context context, Handler handler, PrivilegeSendVO privilegeSendVO, RequestResultInterface requestResultInterface);

	/**
	 * Shares its exact parameter list with getPayOrderInfo, so only the method name distinguishes
	 * the two.
	 */
	void getPayResult(Context context, Handler handler, PrivilegeSendVO privilegeSendVO, RequestResultInterface requestResultInterface);

	void activeVIP(Context context, Handler handler, RequestResultInterface requestResultInterface);
}
