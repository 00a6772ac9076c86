/*
 * Declares getShopOrder, which sends a ShopSearchVO and hands the code and message to a
 * RequestResultInterface; ShopOrderModel implements it.
 */
package com.mimefen.lxlife.model.shop.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public interface ShopOrderInterface {
    void getShopOrder(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
}
