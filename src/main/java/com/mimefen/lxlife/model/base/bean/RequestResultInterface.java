/*
 * Callback that the models call with a request's state and result strings, exactly as the task
 * delivered them.
 */
package com.mimefen.lxlife.model.base.bean;

public interface RequestResultInterface {
    void requestResult(String resultState, String result);
}
