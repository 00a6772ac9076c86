/*
 * Declares two callbacks: a failure message and a no-argument bindSuccess.
 */
package com.mimefen.lxlife.view.mine;

public interface BindCodeView {

    void requestFailed( String msg );

    void bindSuccess();
}
