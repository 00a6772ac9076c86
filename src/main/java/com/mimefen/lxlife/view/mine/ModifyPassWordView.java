/*
 * Declares a failure-message callback and two no-argument callbacks, modifySuccess and
 * getVerificationCodeSucess.
 */
package com.mimefen.lxlife.view.mine;

public interface ModifyPassWordView {

    void requestFailed( String msg );

    void modifySuccess();

    void getVerificationCodeSucess();
}
