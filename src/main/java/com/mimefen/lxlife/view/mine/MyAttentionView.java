/*
 * Declares callbacks for a failure message, an AttentionListVO result, and a no-argument
 * followSuccess.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.AttentionListVO;

public interface MyAttentionView {

    void requestFailed( String msg );

    void getListSuccess(AttentionListVO attentionListVO);

    void followSuccess();
}
