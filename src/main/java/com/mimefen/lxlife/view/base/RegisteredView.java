/*
 * Callbacks for a registration flow: code sent, an existence check as a Boolean, login, an
 * invite-code check returning a UserInfoVO, registration done, or a failure message.
 */
package com.mimefen.lxlife.view.base;

import com.mimefen.lxlife.ui.login.vo.UserInfoVO;

public interface RegisteredView {

    void getVerificationCodeSucess();

    void checkSucess(Boolean isExist);

    void loginSucess();

    void checkInviteCodeSucess(UserInfoVO userInfo);

    void registeredSucess();

    void requestFailed(String message);
}
