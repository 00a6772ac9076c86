package com.mimefen.lxlife.view.watch;

import com.mimefen.lxlife.ui.watch.vo.WatchListVO;

public interface WatvhFragmentView {

    /**
     * The index is the tab the request was made for.
     */
    void getSuccess(int index, WatchListVO watchList);

    void requestFailed(int index, String message);
}
