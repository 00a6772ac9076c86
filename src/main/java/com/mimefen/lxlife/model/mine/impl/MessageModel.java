/*
 * Loads notifications and sends read requests for them. Each method builds a NewCommAsyncTask with
 * an empty loading text and false as the fifth argument, unlike the address and assist calls that
 * pass a text and true. Each then returns without waiting. The reply is passed through
 * requestResultInterface unchanged, and the class holds no state between calls.
 */
package com.mimefen.lxlife.model.mine.impl;

import android.content.Context;
import android.os.Handler;

import common.util.json.helper.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.bean.MessageInterface;
import com.mimefen.lxlife.ui.mine.vo.MessageSendVO;

/**
 * 消息操作Model
 */

public class MessageModel implements MessageInterface {
    /**
     * Serializes messageSendVO and posts it to getNotifications; the raw response string goes to
     * the caller.
     */
    @Override
    public void getMessageList(Context context, Handler handler, MessageSendVO messageSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson= CommonUtils.toJson(messageSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, paramJson, 30, "https://api.shop.example/notification/getNotifications",true).execute();
    }

    /**
     * Takes no VO and passes an empty string as the body to readAll, where the other calls without
     * a VO in these models pass "{}".
     */
    @Override
    public void readAll(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, "", 30, "https://api.shop.example/notification/readAll",true).execute();
    }

    /**
     * Serializes messageSendVO and posts it to notificationRead; like the other two calls, it
     * shows no loading text.
     */
    @Override
    public void readMessage(Context context, Handler handler, MessageSendVO messageSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson= CommonUtils.toJson(messageSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, paramJson, 30, "https://api.shop.example/notification/notificationRead",true).execute();
    }
}
