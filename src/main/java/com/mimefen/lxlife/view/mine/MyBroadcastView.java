/*
 * Declares callbacks for a failure message, a WatchListVO result from the watch package, and a
 * no-argument deleteSuccess.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.watch.vo.WatchListVO;

public interface MyBroadcastView {

    void requestFailed( String msg );

    void selectSuccess(WatchListVO listVO);

    void deleteSuccess();
}
