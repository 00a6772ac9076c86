/*
 * Declares two callbacks: a failure message and a CommodityListVO result from the home package.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.home.vo.CommodityListVO;

public interface PrivilegeCommodityView {

    void requestFailed( String msg );

    void selectSuccess(CommodityListVO commodityListVO);
}
