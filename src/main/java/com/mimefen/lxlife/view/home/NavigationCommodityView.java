/*
 * Delivers a CommodityListVO or a Long shopId when a store opens, or reports a failure message.
 */
package com.mimefen.lxlife.view.home;

import com.mimefen.lxlife.ui.home.vo.CommodityListVO;

public interface NavigationCommodityView {

    void getListSuccess(CommodityListVO commodityList);

    void openStoreSuccess(Long shopId);

    void requestFailed(String message);
}
