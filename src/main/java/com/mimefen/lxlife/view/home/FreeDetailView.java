/*
 * Delivers a FreeBoostListVO together with an Integer priceFee, or a failure message.
 */
package com.mimefen.lxlife.view.home;

import com.mimefen.lxlife.ui.home.vo.FreeBoostListVO;

public interface FreeDetailView {

    void getDetailSuccess(FreeBoostListVO freeBoostList, Integer priceFee);

    void requestFailed(String message);
}
