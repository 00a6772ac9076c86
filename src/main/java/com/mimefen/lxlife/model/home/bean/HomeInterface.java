/*
 * Declares check-in, version-check, banner and commodity requests, each returning nothing and
 * reporting through RequestResultInterface; getBanner and getCommodity match
 * DailyExplosionInterface signature for signature.
 */
package com.mimefen.lxlife.model.home.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.home.vo.BannerSendVO;
import com.mimefen.lxlife.ui.home.vo.GetCommoditySendVO;

public interface HomeInterface {
    /**
     * checkIn and checkVersion take no send VO; callers pass only Context, Handler and the result
     * callback.
     */
    void checkIn(Context context, Handler handler, RequestResultInterface requestResultInterface);

    void checkVersion(Context context, Handler handler, RequestResultInterface requestResultInterface);

    void getBanner(Context context, Handler handler, BannerSendVO bannerSendVO, RequestResultInterface requestResultInterface);

    void getCommodity(Context context, Handler handler, GetCommoditySendVO getCommoditySendVO, RequestResultInterface requestResultInterface);
}
