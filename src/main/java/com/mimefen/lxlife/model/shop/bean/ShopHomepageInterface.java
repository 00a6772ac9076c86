/*
 * Declares three ShopSearchVO requests, each reporting code and message through the
 * RequestResultInterface passed in; ShopHomepageModel implements them and sends searchCommodity to
 * the same URL as ShopShareModel.getShareCommodity.
 */
package com.mimefen.lxlife.model.shop.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public interface ShopHomepageInterface {
    void searchCommodity(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
    void addFavorStore(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
    void deleteStoreGoods(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
}
