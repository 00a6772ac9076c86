/*
 * Declares two callbacks: a failure message and an InviteLeaderboardListVO result delivered
 * through selectSuccess.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.InviteLeaderboardListVO;

public interface MyInviteLeaderboardView {

    void requestFailed( String msg );

    void selectSuccess(InviteLeaderboardListVO inviteLeaderboardListVO);
}
