/*
 * Implements the homepage requests. Each method serializes the UserHomepageSendVO to JSON, starts
 * a NewCommAsyncTask against a fixed URL and forwards the task's code and JSON unchanged to the
 * caller's RequestResultInterface.
 */
package com.mimefen.lxlife.model.watch.impl;

import android.content.Context;
import android.os.Handler;

import common.util.json.helper.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.watch.bean.UserHomepageInterface;
import com.mimefen.lxlife.ui.watch.vo.UserHomepageSendVO;

public class UserHomepageModel implements UserHomepageInterface {
    @Override
    public void getMyBroadcast(Context context, Handler mHandler, UserHomepageSendVO uhs, final RequestResultInterface requestResultInterface) {
        String sendJson = CommonUtils.toJson(uhs);
        // Passes an empty message and false as the boolean after the callback; getuserInfo passes
        // loading text and true instead.
        NewCommAsyncTask task = new NewCommAsyncTask(mHandler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestResult, String resultJson) {
                // Forwards both strings exactly as received and checks no code, so the presenter
                // decides what counts as success.
                requestResultInterface.requestResult(requestResult, resultJson);
                return null;
            }
        }, false, sendJson, 30, "https://api.shop-app.example/happyLooking/getMyBroadcast", true);
        // The method returns nothing, so the outcome reaches the caller only through the callback
        // above.
        task.execute();
    }

    @Override
    public void getuserInfo(Context context, Handler mHandler, UserHomepageSendVO uhs, final RequestResultInterface requestResultInterface) {
        String sendJson = CommonUtils.toJson(uhs);
        // Builds the same task as getMyBroadcast except for the non-empty message, the true
        // boolean and the endpoint URL.
        NewCommAsyncTask task = new NewCommAsyncTask(mHandler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestResult, String resultJson) {
                requestResultInterface.requestResult(requestResult, resultJson);
                return null;
            }
        }, true, sendJson, 30, "https://api.shop-app.example/follower/userMainPage", true);
        task.execute();
    }
}
