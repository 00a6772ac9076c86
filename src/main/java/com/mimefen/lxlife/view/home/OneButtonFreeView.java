/*
 * Callbacks for a CommodityDataVO check, a select step, an initiate step returning a Long id, and
 * failures that carry a code and a message.
 */
package com.mimefen.lxlife.view.home;

import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;

public interface OneButtonFreeView {

    void checkDetailSuccess(CommodityDataVO commodityData);

    void selectSuccess();

    void initiateSuccess(Long id);

    void requestFailed(String code, String message);
}
