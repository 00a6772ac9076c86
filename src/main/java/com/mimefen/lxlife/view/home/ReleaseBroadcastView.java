/*
 * Signals a completed release with no data, or reports a failure message.
 */
package com.mimefen.lxlife.view.home;

public interface ReleaseBroadcastView {

    void releaseSuccess();

    void requestFailed(String message);
}
