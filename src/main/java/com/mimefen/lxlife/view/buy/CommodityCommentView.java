/*
 * Reports as a Boolean whether adding a comment succeeded, or reports a failure message.
 */
package com.mimefen.lxlife.view.buy;

public interface CommodityCommentView {

    void addCommentSuccess(Boolean isSuccess);

    void requestFailed(String message);
}
