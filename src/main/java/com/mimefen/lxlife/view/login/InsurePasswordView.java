/*
 * Declares two callbacks: a failure message and a no-argument setSuccess.
 */
package com.mimefen.lxlife.view.login;

public interface InsurePasswordView {

    void requestFailed( String msg );

    void setSuccess();
}
