/*
 * Declares a failure-message callback and modifySuccess, whose boxed Boolean argument may be null.
 */
package com.mimefen.lxlife.view.mine;

public interface ModifyView {

    void requestFailed( String msg );

    void modifySuccess(Boolean bl);
}
