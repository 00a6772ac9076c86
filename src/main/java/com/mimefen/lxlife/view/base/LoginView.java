/*
 * Callbacks for verification-code and login success, and requestFailed carrying a message string.
 */
package com.mimefen.lxlife.view.base;

public interface LoginView {

    void getVerificationCodeSucess();

    void loginSucess();

    void requestFailed(String message);
}
