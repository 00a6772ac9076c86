/*
 * Declares a single void operation that publishes a broadcast built from a BroadcastSendVO and
 * reports back only through the given RequestResultInterface.
 */
package com.mimefen.lxlife.model.home.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.home.vo.BroadcastSendVO;

public interface BroadcastInterface {
    void publishBroadcast(Context context, Handler handler, BroadcastSendVO broadcastSendVO, RequestResultInterface requestResultInterface);
}
