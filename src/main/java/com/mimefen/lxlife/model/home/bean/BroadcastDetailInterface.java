/*
 * Declares the broadcast-detail operations: adding a comment, favoring and disfavoring, following,
 * and loading comments, favor state and a watch list. Each method is void and hands its outcome to
 * the RequestResultInterface passed in, so callers must supply one and act in its callback;
 * BroadcastDetailModel implements every method as one request.
 */
package com.mimefen.lxlife.model.home.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.home.vo.BroadcastDetailSendVO;
import com.mimefen.lxlife.ui.watch.vo.WatchSendVO;

public interface BroadcastDetailInterface {
    void addComment(Context context, Handler handler, BroadcastDetailSendVO broadcastDetailSendVO, RequestResultInterface requestResultInterface);

    void disfavor(Context context, Handler handler, BroadcastDetailSendVO broadcastDetailSendVO, RequestResultInterface requestResultInterface);

    void favor(Context context, Handler handler, BroadcastDetailSendVO broadcastDetailSendVO, RequestResultInterface requestResultInterface);

    void follow(Context context, Handler handler, BroadcastDetailSendVO broadcastDetailSendVO, RequestResultInterface requestResultInterface);

    void getCommentList(Context context, Handler handler, BroadcastDetailSendVO broadcastDetailSendVO, RequestResultInterface requestResultInterface);

    void getFavorState(Context context, Handler handler, BroadcastDetailSendVO broadcastDetailSendVO, RequestResultInterface requestResultInterface);

    /**
     * The only method here that takes a WatchSendVO instead of a BroadcastDetailSendVO.
     */
    void getWatchList(Context context, Handler handler, WatchSendVO watchSendVO, RequestResultInterface requestResultInterface);
}
