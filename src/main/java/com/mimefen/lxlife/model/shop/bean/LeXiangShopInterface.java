/*
 * Declares two ShopSearchVO requests whose results reach a RequestResultInterface;
 * LeXiangShopModel implements them, and ShopFragmentInterface and ShopNewLeaderboardInterface
 * declare openStore and searchList with the same signatures.
 */
package com.mimefen.lxlife.model.shop.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public interface LeXiangShopInterface {
    void openStore(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
    void searchList(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
}
