/*
 * Implements NavigationCommodityInterface with three requests. Each serializes a ShopSearchVO
 * through AppUtils.toJsonString and starts a NewCommAsyncTask aimed at a fixed endpoint. Results
 * come back through an anonymous CommAsyncTaskIF that returns null and passes statusCode and msg
 * unchanged to the caller's RequestResultInterface. The class keeps no fields, so calls share no
 * state and may be made in any order.
 */
package com.mimefen.lxlife.model.home.impl;

import android.content.Context;
import android.os.Handler;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.bean.NavigationCommodityInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public class NavigationCommodityModel implements NavigationCommodityInterface {
	@Override
	public void getGoodsList(final Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
		String code = AppUtils.toJsonString(shopSearchVO);
		// The two list requests pass an empty progress text, false after the callback and true as
		// the final argument. openStore reverses both booleans and supplies progress text.
		new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String statusCode, String msg) {
				requestResultInterface.requestResult(statusCode, msg);
				return null;
			}
		}, false, code, 30, "https://api.shop.example/mainPage/getGoldBannerGoods",true).execute();
	}

	@Override
	public void getShippingGoodsList(final Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
		String code = AppUtils.toJsonString(shopSearchVO);
		new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String statusCode, String msg) {
				requestResultInterface.requestResult(statusCode, msg);
				return null;
			}
		}, false, code, 30, "https://api.shop.example/mainPage/getNineSellingGoods",true).execute();
	}

	@Override
	public void openStore(final Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
		String code = AppUtils.toJsonString(shopSearchVO);
		new NewCommAsyncTask(handler, context, "正在开启", new NewCommAsyncTask.CommAsyncTaskIF() {
			@Override
			public String result(String statusCode, String msg) {
				requestResultInterface.requestResult(statusCode, msg);
				return null;
			}
		}, true, code, 30, "https://api.shop.example/store/startStore",false).execute();
	}
}
