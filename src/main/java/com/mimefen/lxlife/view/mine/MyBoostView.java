/*
 * Declares two callbacks: a failure message and a MyBoostListVO result.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.MyBoostListVO;

public interface MyBoostView {

    void requestFailed( String msg );

    void selectSuccess(MyBoostListVO myBoostListVO);
}
