/*
 * Receives a failure message or a loaded page of college records.
 */
package com.mimefen.lxlife.view.shop;

import com.mimefen.lxlife.ui.shop.vo.ShopCollegeListVO;

public interface ShopCollegeView {
    void requestFailed(String msg);
    void selectSuccess(ShopCollegeListVO listVO);
}
