/*
 * Callbacks for a broadcast detail screen: a WatchListVO page, a BroadcastCommentListVO and a
 * FavorStateDataVO. Follow and favor results come as Booleans, disfavor completes with no data,
 * and the comment-add result or a failure message follows.
 */
package com.mimefen.lxlife.view.home;

import com.mimefen.lxlife.ui.home.vo.BroadcastCommentListVO;
import com.mimefen.lxlife.ui.home.vo.FavorStateDataVO;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;

public interface BroadcastDetailView {

    void getSuccess(WatchListVO watchList);

    void getCommentListSuccess(BroadcastCommentListVO commentList);

    void getStateSuccess(FavorStateDataVO favorState);

    void followSuccess(Boolean isFollow);

    void favorSuccess(Boolean isFavor);

    void disfavorSuccess();

    void addCommentSuccess(Boolean isSuccess);

    void requestFailed(String message);
}
