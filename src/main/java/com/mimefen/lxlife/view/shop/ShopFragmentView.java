package com.mimefen.lxlife.view.shop;

import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.shop.vo.MyStoreInfoVO;

/**
 * Receives the shop tab's results: goods page, store statistics, opened store id, or an error message.
 */
public interface ShopFragmentView {
    void getListSuccess(CommodityListVO listVO);
    void getStoreInfoSuccess(MyStoreInfoVO infoVO);
    void openStoreSuccess(Long relationId);
    void requestFailed(String msg);
}
