package com.mimefen.lxlife.view.watch;

public interface BroadcastReleaseCommentView {

    /**
     * Carries the response's isFirst flag: true for the user's first broadcast comment.
     */
    void addCommentSuccess(Boolean isFirst);

    void requestFailed(String message);
}
