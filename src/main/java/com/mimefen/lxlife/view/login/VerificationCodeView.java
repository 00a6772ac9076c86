/*
 * Declares a failure-message callback plus no-argument bandInviteCode and loginSucess callbacks.
 */
package com.mimefen.lxlife.view.login;

public interface VerificationCodeView {

    void requestFailed( String msg );

    void bandInviteCode();

    void loginSucess();
}
