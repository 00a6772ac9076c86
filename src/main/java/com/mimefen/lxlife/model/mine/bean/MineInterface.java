/*
 * Declares twenty void methods. Each takes a Context, a Handler and a RequestResultInterface, and
 * that last argument is the only way the signatures let a result reach the caller. Thirteen
 * methods take a MineSendVO, two take a WithdrawSendVO, one takes a SecurityCenterSendVO and one
 * takes a CommodityDetailSendVO. The remaining three take no send VO. Because several methods
 * share a parameter list exactly, the compiler cannot catch a call to the wrong one, and only the
 * method name tells them apart.
 */
package com.mimefen.lxlife.model.mine.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.ui.mine.vo.WithdrawSendVO;

public interface MineInterface {
	void getMyOrder(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);

	void retrieveOrder(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);

	/**
	 * Both withdraw calls take a WithdrawSendVO, while checkWithdraw further down takes no VO at
	 * all.
	 */
	void getWithdrawDetails(Context context, Handler handler, WithdrawSendVO withdrawSendVO, RequestResultInterface requestResultInterface);

	void applyWithdraw(Context context, Handler handler, WithdrawSendVO withdrawSendVO, RequestResultInterface requestResultInterface);

	/**
	 * Has the same parameter list as SecurityCenterInterface.bandingAccount, so one class could
	 * satisfy both interfaces with a single method.
	 */
	void bandingAccount(Context context, Handler handler, SecurityCenterSendVO securityCenterSendVO, RequestResultInterface requestResultInterface);

	void getMyComment(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);

	/**
	 * The only method here that takes a CommodityDetailSendVO rather than a MineSendVO.
	 */
	void addFavor(Context context, Handler handler, CommodityDetailSendVO commodityDetailSendVO, RequestResultInterface requestResultInterface);

	void getMyCollection(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);

	void getMyCollectShop(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);

	/**
	 * checkWithdraw, getRankInfo and getNewcomerTask are the only three calls in this interface
	 * with no send VO.
	 */
	void checkWithdraw(Context context, Handler handler, RequestResultInterface requestResultInterface);

	void getRankInfo(Context context, Handler handler, RequestResultInterface requestResultInterface);

	void getNewcomerTask(Context context, Handler handler, RequestResultInterface requestResultInterface);

	void getMyInvite(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);

	void getMyBoost(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);

	void getMyBroadcast(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);

	void deleteBroadcast(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);

	/**
	 * follow, getFans and getFollowers share one parameter list, and only the method name
	 * separates them.
	 */
	void follow(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);

	void getFans(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);

	void getFollowers(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);

	void sendFeedback(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);
}
