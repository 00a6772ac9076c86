/*
 * Callbacks for a user homepage: the page info, a watch list page, or a failure message.
 */
package com.mimefen.lxlife.view.watch;

import com.mimefen.lxlife.ui.watch.vo.UserHomepageDataVO;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;

public interface UserHomepageView {

    void getInfoSuccess(UserHomepageDataVO userHomepageData);

    void getListSuccess(WatchListVO watchList);

    void requestFailed(String message);
}
