/*
 * Declares two callbacks: a failure message and a no-argument submitSuccess.
 */
package com.mimefen.lxlife.view.mine;

public interface LostOrderView {

    void requestFailed( String msg );

    void submitSuccess();
}
