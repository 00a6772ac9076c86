package com.mimefen.lxlife.view.shop;

import com.mimefen.lxlife.ui.home.vo.CommodityListVO;

/**
 * Receives the goods search page, the add-to-shop outcome, or an error message.
 */
public interface ShopDeliveryView {
    void searchSuccess(CommodityListVO listVO);
    void addGoodsSuccess();
    void requestFailed(String msg);
}
