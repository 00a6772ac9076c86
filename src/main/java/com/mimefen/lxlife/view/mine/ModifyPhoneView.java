/*
 * Declares a failure-message callback and three no-argument callbacks for the old code, the new
 * code and the modify step.
 */
package com.mimefen.lxlife.view.mine;

public interface ModifyPhoneView {

    void requestFailed( String msg );

    void getOldVerificationCodeSucess();

    void getNewVerificationCodeSucess();

    void modifySuccess();
}
