/*
 * Declares two callbacks: one taking a failure message, one with no arguments.
 */
package com.mimefen.lxlife.view.login;

public interface BindPromptView {

    void requestFailed( String msg );

    void loginSucess();
}
