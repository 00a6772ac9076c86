package com.mimefen.lxlife.view.shop;

import com.mimefen.lxlife.ui.shop.vo.ShopOrderListVO;

/**
 * Receives a shop order list load outcome: result page or error message.
 */
public interface ShopOrderView {
    void selectSuccess(ShopOrderListVO listVO);
    void requestFailed(String msg);
}
