/*
 * Declares three requests, two goods lists and openStore, all driven by the same ShopSearchVO
 * type, so one search object built by the caller can feed any of them; results come back only
 * through RequestResultInterface.
 */
package com.mimefen.lxlife.model.home.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public interface NavigationCommodityInterface {
    void getGoodsList(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);

    void getShippingGoodsList(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);

    void openStore(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
}
