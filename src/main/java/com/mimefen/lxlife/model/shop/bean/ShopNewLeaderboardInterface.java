/*
 * Declares searchList with the same signature as LeXiangShopInterface.searchList;
 * ShopNewLeaderboardModel implements it against the same URL as LeXiangShopModel.
 */
package com.mimefen.lxlife.model.shop.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public interface ShopNewLeaderboardInterface {
    void searchList(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
}
