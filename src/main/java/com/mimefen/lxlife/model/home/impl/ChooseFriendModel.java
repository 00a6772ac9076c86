/*
 * Implements ChooseFriendInterface with one NewCommAsyncTask per call, each built, executed
 * immediately and answered through an anonymous callback that forwards requestCode and the result
 * string to the caller's RequestResultInterface. The two methods differ only in request body,
 * message text and endpoint, and the class holds no state.
 */
package com.mimefen.lxlife.model.home.impl;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.bean.ChooseFriendInterface;
import com.mimefen.lxlife.ui.home.vo.FriendSendVO;

public class ChooseFriendModel implements ChooseFriendInterface {
    @Override
    public void getList(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
        // getList has no input object, so it sends the literal body "{}", an empty JSON object,
        // instead of serializing anything.
        new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, true, "{}", 30, "https://api.shop.example/freeOrder/getInviteFriends", true).execute();
    }

    @Override
    public void send(Context context, Handler handler, FriendSendVO friendSendVO, final RequestResultInterface requestResultInterface) {
        // send serializes the whole FriendSendVO, so every field the invite needs must be set on
        // it before the call.
        new NewCommAsyncTask(handler, context, "正在发送邀请...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, true, CommonUtils.toJsonString(friendSendVO), 30, "https://api.shop.example/freeOrder/inviteFriendsAssist", true).execute();
    }
}
