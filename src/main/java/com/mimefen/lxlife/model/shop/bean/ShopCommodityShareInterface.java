/*
 * Declares four void requests, each given a Context, a Handler, a request object and a
 * RequestResultInterface that receives the code and message; ShopCommodityShareModel implements
 * them.
 */
package com.mimefen.lxlife.model.shop.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlSendVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public interface ShopCommodityShareInterface {
    void getTBDetail(Context context, Handler handler, CommodityDetailSendVO commodityDetailSendVO, RequestResultInterface requestResultInterface);
    /**
     * Takes a ShortUrlSendVO, a request type no other interface here uses.
     */
    void getShortUrl(Context context, Handler handler, ShortUrlSendVO shortUrlSendVO, RequestResultInterface requestResultInterface);
    void getShareInfo(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
    /**
     * Same signature as ShopDeliveryInterface.addGoods, and both implementations send to the same
     * URL.
     */
    void addGoods(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
}
