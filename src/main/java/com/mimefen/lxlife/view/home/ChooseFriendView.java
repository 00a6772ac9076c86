/*
 * Delivers a FriendListVO, signals a completed send, or reports a failure message.
 */
package com.mimefen.lxlife.view.home;

import com.mimefen.lxlife.ui.home.vo.FriendListVO;

public interface ChooseFriendView {

    void getFriendSuccess(FriendListVO friendList);

    void sendSuccess();

    void requestFailed(String message);
}
