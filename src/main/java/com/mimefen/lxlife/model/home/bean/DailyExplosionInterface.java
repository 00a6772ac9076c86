/*
 * Declares fetching banners and commodities, each driven by its own send VO and answered through
 * RequestResultInterface rather than a return value; HomeInterface repeats the same two
 * signatures.
 */
package com.mimefen.lxlife.model.home.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.home.vo.BannerSendVO;
import com.mimefen.lxlife.ui.home.vo.GetCommoditySendVO;

public interface DailyExplosionInterface {
    void getBanner(Context context, Handler handler, BannerSendVO bannerSendVO, RequestResultInterface requestResultInterface);

    void getCommodity(Context context, Handler handler, GetCommoditySendVO getCommoditySendVO, RequestResultInterface requestResultInterface);
}
