/*
 * Declares two requests, both sending a ShopSearchVO and reporting through a
 * RequestResultInterface; ShopDeliveryModel implements them, and addGoods has the same signature
 * as ShopCommodityShareInterface.addGoods.
 */
package com.mimefen.lxlife.model.shop.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public interface ShopDeliveryInterface {
    void addGoods(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
    void searchGoods(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
}
