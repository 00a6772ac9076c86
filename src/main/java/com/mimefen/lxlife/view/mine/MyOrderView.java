/*
 * Declares two callbacks: a failure message and a MyOrderListVO result.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.MyOrderListVO;

public interface MyOrderView {

    void requestFailed( String msg );

    void selectSuccess(MyOrderListVO myOrderListVO);
}
