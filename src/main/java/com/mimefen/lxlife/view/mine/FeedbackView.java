/*
 * Declares two callbacks: a failure message and a no-argument addSuccess.
 */
package com.mimefen.lxlife.view.mine;

public interface FeedbackView {

    void requestFailed( String msg );

    void addSuccess();
}
