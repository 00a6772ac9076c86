/*
 * Fetches the watch list by serializing the WatchSendVO to JSON and running a NewCommAsyncTask
 * with an empty message and false against a fixed URL. The code and JSON go straight to the
 * caller's callback.
 */
package com.mimefen.lxlife.model.watch.impl;

import android.content.Context;
import android.os.Handler;

import common.util.json.helper.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.watch.bean.WatvhFragmentInterface;
import com.mimefen.lxlife.ui.watch.vo.WatchSendVO;

public class WatvhFragmentModel implements WatvhFragmentInterface {
    @Override
    public void getWatchList(Context context, Handler mHandler, WatchSendVO send, final RequestResultInterface requestResultInterface) {
        String sendJson = CommonUtils.toJson(send);
        NewCommAsyncTask task = new NewCommAsyncTask(mHandler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestResult, String resultJson) {
                // Nothing is parsed or checked here; the listener gets the raw code and JSON pair.
                requestResultInterface.requestResult(requestResult, resultJson);
                return null;
            }
        }, false, sendJson, 30, "https://api.shop-app.example/happyLooking/getBroadcast", true);
        task.execute();
    }
}
