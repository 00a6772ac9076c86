/*
 * Implements BroadcastDetailInterface by sending one request per method: the send VO is serialized
 * with CommonUtils.toJsonString, handed with the method's endpoint to a fresh NewCommAsyncTask,
 * and executed at once. When the task reports back, an anonymous CommAsyncTaskIF passes its
 * requestCode and result string unchanged to the caller's RequestResultInterface, so all parsing
 * and error handling live with the caller. The class keeps no fields, so each call builds
 * everything from its arguments. Only addComment passes a message and true as the third and fifth
 * arguments; every other method passes an empty message and false.
 */
package com.mimefen.lxlife.model.home.impl;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.bean.BroadcastDetailInterface;
import com.mimefen.lxlife.ui.home.vo.BroadcastDetailSendVO;
import com.mimefen.lxlife.ui.watch.vo.WatchSendVO;

public class BroadcastDetailModel implements BroadcastDetailInterface {
    /**
     * Posts a comment; requestResultInterface is declared final because the anonymous callback
     * below captures it.
     */
    @Override
    public void addComment(Context context, Handler handler, BroadcastDetailSendVO broadcastDetailSendVO, final RequestResultInterface requestResultInterface) {
        // A new task is built for each call and execute() is called on it straight away; the
        // method itself returns nothing to the caller.
        new NewCommAsyncTask(handler, context, "正在发布...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                // Forwards code and body untouched; a null requestResultInterface is not checked
                // and would throw here, when the task calls back, not when the request is made.
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, true, CommonUtils.toJsonString(broadcastDetailSendVO), 30, "https://api.shop.example/happyLooking/addComment", true).execute();
    }

    @Override
    public void disfavor(Context context, Handler handler, BroadcastDetailSendVO broadcastDetailSendVO, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, false, CommonUtils.toJsonString(broadcastDetailSendVO), 30, "https://api.shop.example/happyLooking/disfavor", true).execute();
    }

    /**
     * favor and disfavor build identical tasks apart from the endpoint, so any change to their
     * argument order must be made in both.
     */
    @Override
    public void favor(Context context, Handler handler, BroadcastDetailSendVO broadcastDetailSendVO, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, false, CommonUtils.toJsonString(broadcastDetailSendVO), 30, "https://api.shop.example/happyLooking/favor", true).execute();
    }

    /**
     * follow reuses BroadcastDetailSendVO, so whatever fields the follow request needs must
     * already be set on that VO by the caller.
     */
    @Override
    public void follow(Context context, Handler handler, BroadcastDetailSendVO broadcastDetailSendVO, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, false, CommonUtils.toJsonString(broadcastDetailSendVO), 30, "https://api.shop.example/follower/follow", true).execute();
    }

    /**
     * The request body is nothing but the serialized VO, so any paging or filtering of comments
     * comes only from fields the caller set on broadcastDetailSendVO.
     */
    @Override
    public void getCommentList(Context context, Handler handler, BroadcastDetailSendVO broadcastDetailSendVO, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, false, CommonUtils.toJsonString(broadcastDetailSendVO), 30, "https://api.shop.example/happyLooking/getComments", true).execute();
    }

    @Override
    public void getFavorState(Context context, Handler handler, BroadcastDetailSendVO broadcastDetailSendVO, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, false, CommonUtils.toJsonString(broadcastDetailSendVO), 30, "https://api.shop.example/happyLooking/getFavorState", true).execute();
    }

    /**
     * The only method here that serializes a WatchSendVO; its result goes through the same
     * pass-through callback as the others.
     */
    @Override
    public void getWatchList(Context context, Handler handler, WatchSendVO watchSendVO, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, false, CommonUtils.toJsonString(watchSendVO), 30, "https://api.shop.example/happyLooking/getBroadcast", true).execute();
    }
}
