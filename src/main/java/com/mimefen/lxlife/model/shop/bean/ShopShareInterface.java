/*
 * Declares getShareCommodity, which sends a ShopSearchVO and reports through a
 * RequestResultInterface; ShopShareModel implements it with the URL of
 * ShopHomepageModel.searchCommodity.
 */
package com.mimefen.lxlife.model.shop.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public interface ShopShareInterface {
    void getShareCommodity(Context context, Handler handler, ShopSearchVO shopSearchVO, RequestResultInterface requestResultInterface);
}
