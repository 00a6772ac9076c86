/*
 * Declares three requests reported through a RequestResultInterface; ShopFragmentModel implements
 * them.
 */
package com.mimefen.lxlife.model.shop.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public interface ShopFragmentInterface {
    void getGoodsList(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
    /**
     * Takes no request object; ShopFragmentModel sends a literal empty JSON object instead.
     */
    void getMyStoreInfo(Context context, Handler handler, RequestResultInterface requestResultInterface);
    /**
     * Same signature as LeXiangShopInterface.openStore.
     */
    void openStore(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
}
