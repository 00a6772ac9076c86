/*
 * Declares two callbacks: a failure message and a MyInvuteResultVO result.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.MyInvuteResultVO;

public interface MyInviteView {

    void requestFailed( String msg );

    void selectSuccess(MyInvuteResultVO myInvuteResultVO);
}
