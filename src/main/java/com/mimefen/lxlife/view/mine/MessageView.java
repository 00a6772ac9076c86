/*
 * Declares two callbacks: a failure message and a MessageListVO result.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.MessageListVO;

public interface MessageView {

    void requestFailed( String msg );

    void getMessageListSuccess(MessageListVO messageListVO);
}
