package com.mimefen.lxlife.view.shop;

import com.mimefen.lxlife.ui.home.vo.CommodityListVO;

/**
 * Receives a shared goods page or an error message.
 */
public interface ShopShareView {
    void selectCommoditySuccess(CommodityListVO listVO);
    void requestFailed(String msg);
}
