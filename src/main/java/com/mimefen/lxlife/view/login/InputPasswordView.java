/*
 * Declares a failure-message callback and two no-argument callbacks, setPassword and loginSuccess.
 */
package com.mimefen.lxlife.view.login;

public interface InputPasswordView {

    void requestFailed( String msg );

    void setPassword();

    void loginSuccess();
}
