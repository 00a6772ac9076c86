/*
 * Delivers search results as a CommodityListVO, or a failure message.
 */
package com.mimefen.lxlife.view.home;

import com.mimefen.lxlife.ui.home.vo.CommodityListVO;

public interface SearchView {

    void searchSuccess(CommodityListVO commodityList);

    void requestFailed(String message);
}
