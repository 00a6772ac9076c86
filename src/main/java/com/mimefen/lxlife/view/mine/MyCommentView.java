/*
 * Declares two callbacks: a failure message and a MyCommentListVO result.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.MyCommentListVO;

public interface MyCommentView {

    void requestFailed( String msg );

    void selectSuccess(MyCommentListVO myCommentListVO);
}
