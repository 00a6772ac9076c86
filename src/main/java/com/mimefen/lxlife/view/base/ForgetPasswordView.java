/*
 * Callbacks with no arguments for verification-code, reset and login success, plus requestFailed
 * carrying a message.
 */
package com.mimefen.lxlife.view.base;

public interface ForgetPasswordView {

    void getVerificationCodeSucess();

    void resetPasswordSucess();

    void loginSucess();

    void requestFailed(String message);
}
