/*
 * Delivers a FreeListVO, signals a completed cancel, or reports a failure message.
 */
package com.mimefen.lxlife.view.home;

import com.mimefen.lxlife.ui.home.vo.FreeListVO;

public interface MyFreeView {

    void getFreeListSuccess(FreeListVO freeList);

    void cancelSuccess();

    void requestFailed(String message);
}
