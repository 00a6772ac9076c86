/*
 * Declares one asynchronous watch-list request; its result code and JSON come back through the
 * RequestResultInterface instead of a return value.
 */
package com.mimefen.lxlife.model.watch.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.watch.vo.WatchSendVO;

public interface WatvhFragmentInterface {
    void getWatchList(Context context, Handler mHandler, WatchSendVO send, RequestResultInterface requestResultInterface);
}
