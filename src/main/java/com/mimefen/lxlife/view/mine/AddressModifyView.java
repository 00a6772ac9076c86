/*
 * Declares two callbacks: a failure message and a no-argument modifySuccess.
 */
package com.mimefen.lxlife.view.mine;

public interface AddressModifyView {

    void requestFailed( String msg );

    void modifySuccess();
}
