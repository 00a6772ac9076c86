/*
 * Declares three callbacks: a failure message, a no-argument bandSucess, and a UserInfoVO result.
 */
package com.mimefen.lxlife.view.login;

import com.mimefen.lxlife.ui.login.vo.UserInfoVO;

public interface BandInviteCodeView {

    void requestFailed( String msg );

    void bandSucess();

    void checkInviteCodeSucess(UserInfoVO userInfoVO);
}
