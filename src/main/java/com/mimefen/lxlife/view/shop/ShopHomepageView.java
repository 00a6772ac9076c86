package com.mimefen.lxlife.view.shop;

import com.mimefen.lxlife.ui.home.vo.CommodityListVO;

/**
 * Receives the shop homepage results: favourite added, goods page, goods removed at an index, or an error message.
 */
public interface ShopHomepageView {
    void addFavorSuccess();
    void selectCommoditySuccess(CommodityListVO listVO);
    void deleteSuccess(int index);
    void requestFailed(String msg);
}
