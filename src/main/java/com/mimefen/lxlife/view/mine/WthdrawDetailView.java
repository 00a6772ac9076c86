/*
 * Declares two callbacks: a failure message and a WithdrawListVO result.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.WithdrawListVO;

public interface WthdrawDetailView {

    void requestFailed( String msg );

    void getDetailSuccess(WithdrawListVO withdrawListVO);
}
