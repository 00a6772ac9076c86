/*
 * Declares five void calls. getWalletInfo and getPowerInfo take no VO, while the three detail
 * queries take a WalletSendVO. Each returns its result, if any, only through the
 * RequestResultInterface argument.
 */
package com.mimefen.lxlife.model.mine.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.mine.vo.WalletSendVO;

public interface WalletInterface {
	void getWalletInfo(Context context, Handler handler, RequestResultInterface requestResultInterface);

	/**
	 * getIncomeDetails, getBonusDetails and getPowerDetails share one parameter list, so only the
	 * method name tells them apart.
	 */
	void getIncomeDetails(Context context, Handler handler, WalletSendVO walletSendVO, RequestResultInterface requestResultInterface);

	void getBonusDetails(Context context, Handler handler, WalletSendVO walletSendVO, RequestResultInterface requestResultInterface);

	void getPowerDetails(Context context, Handler handler, WalletSendVO walletSendVO, RequestResultInterface requestResultInterface);

	void getPowerInfo(Context context, Handler handler, RequestResultInterface requestResultInterface);
}
