/*
 * Declares two callbacks: a failure message and a no-argument bandSuccess.
 */
package com.mimefen.lxlife.view.mine;

public interface BindZFBView {

    void requestFailed( String msg );

    void bandSuccess();
}
