package com.mimefen.lxlife.view.shop;

import com.mimefen.lxlife.ui.shop.vo.ShopListResultVO;

/**
 * Receives the shop list, the opened store id, or an error message.
 */
public interface LeXiangShopView {
    void searchListSuccess(ShopListResultVO vo);
    void openStoreSuccess(Long relationId);
    void requestFailed(String msg);
}
