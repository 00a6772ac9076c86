/*
 * Delivers a CommodityListVO tagged with an int index, or an int code and a message on failure.
 */
package com.mimefen.lxlife.view.buy;

import com.mimefen.lxlife.ui.home.vo.CommodityListVO;

public interface BuyFragmentView {

    void getSuccess(int index, CommodityListVO commodityList);

    void requestFailed(int code, String message);
}
