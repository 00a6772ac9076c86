package com.mimefen.lxlife.view.home;

import com.mimefen.lxlife.ui.watch.vo.WatchListVO;

/**
 * Delivers a page of watch entries as a WatchListVO, or a failure message.
 */
public interface ReputationBroadcastView {

    void getSuccess(WatchListVO watchList);

    void requestFailed(String message);
}
