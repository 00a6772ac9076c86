/*
 * Declares callbacks for a failure message, a no-argument wthdrawSuccess, and a WithdrawInfoVO
 * result.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.WithdrawInfoVO;

public interface WthdrawView {

    void requestFailed( String msg );

    void wthdrawSuccess();

    void getInfoSuccess(WithdrawInfoVO withdrawInfoVO);
}
