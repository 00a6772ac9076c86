/*
 * Publishes a broadcast with a single request: the BroadcastSendVO is serialized by
 * CommonUtils.toJsonString and sent through a newly created NewCommAsyncTask, and the task's
 * requestCode and result string are forwarded unchanged to the caller's RequestResultInterface.
 */
package com.mimefen.lxlife.model.home.impl;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.bean.BroadcastInterface;
import com.mimefen.lxlife.ui.home.vo.BroadcastSendVO;

public class BroadcastModel implements BroadcastInterface {
    @Override
    public void publishBroadcast(Context context, Handler handler, BroadcastSendVO broadcastSendVO, final RequestResultInterface requestResultInterface) {
        // Passes a non-empty message and true, as addComment in BroadcastDetailModel does; callers
        // get no return value and must wait for the callback.
        new NewCommAsyncTask(handler, context, "正在发布...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, true, CommonUtils.toJsonString(broadcastSendVO), 30, "https://api.shop.example/happyLooking/publishBroadcast", true).execute();
    }
}
