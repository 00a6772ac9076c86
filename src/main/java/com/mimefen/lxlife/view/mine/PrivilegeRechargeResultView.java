/*
 * Declares two callbacks: a failure message and a PayResultVO result.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.PayResultVO;

public interface PrivilegeRechargeResultView {

    void requestFailed( String msg );

    void getPayResultSuccess(PayResultVO payResultVO);
}
