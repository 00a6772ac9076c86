/*
 * Implements DailyExplosionInterface with a banner request and a commodity request, each
 * serializing its send VO, running it in a freshly executed NewCommAsyncTask and forwarding
 * requestCode and the result string to the caller's RequestResultInterface. Both calls pass false
 * as the last constructor argument, where every other model here passes true.
 */
package com.mimefen.lxlife.model.home.impl;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.bean.DailyExplosionInterface;
import com.mimefen.lxlife.ui.home.vo.BannerSendVO;
import com.mimefen.lxlife.ui.home.vo.GetCommoditySendVO;

public class DailyExplosionModel implements DailyExplosionInterface {
    @Override
    public void getBanner(Context context, Handler handler, BannerSendVO bannerSendVO, final RequestResultInterface requestResultInterface) {
        // getBanner passes an empty message with false, like the quiet calls in
        // BroadcastDetailModel; the class keeps no state, so the two requests do not depend on
        // each other.
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, false, CommonUtils.toJsonString(bannerSendVO), 30, "https://api.shop.example/mainPage/getBannerInfo", false).execute();
    }

    @Override
    public void getCommodity(Context context, Handler handler, GetCommoditySendVO getCommoditySendVO, final RequestResultInterface requestResultInterface) {
        // getCommodity pairs a loading message with false, the same combination FreeModel uses in
        // getDetail and getFreeList.
        new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, false, CommonUtils.toJsonString(getCommoditySendVO), 30, "https://api.shop.example/mainPage/getGoodsWithType",false).execute();
    }
}
