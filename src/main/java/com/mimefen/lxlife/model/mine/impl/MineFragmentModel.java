/*
 * Backs the mine tab: one call loads the user's info, and two post a MineSendVO to the store and
 * invite-code endpoints. Each method starts a NewCommAsyncTask and returns; the result comes back
 * only through requestResultInterface. The class holds no state between calls. getInfo passes an
 * empty loading text and false, while the two posting calls pass a text and true; all three end
 * with false.
 */
package com.mimefen.lxlife.model.mine.impl;

import android.content.Context;
import android.os.Handler;

import common.util.json.helper.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.bean.MineFragmentInterface;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;

/**
 * 我的选项卡操作Model
 */

public class MineFragmentModel implements MineFragmentInterface {


    /**
     * Sends the literal "{}" to getMyNormalInfo, with no loading text, and forwards the response
     * unchanged.
     */
    @Override
    public void getInfo(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, "{}", 30, "https://api.shop.example/user/getMyNormalInfo",false).execute();
    }

    /**
     * Serializes mineSendVO and posts it to startStore, showing the opening text while the request
     * runs.
     */
    @Override
    public void openStore(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson= CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在开启", new NewCommAsyncTask.CommAsyncTaskIF() { //网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/store/startStore",false).execute();
    }

    /**
     * Serializes mineSendVO and posts it to modifyInviteCode, so the VO must already hold whatever
     * the server expects.
     */
    @Override
    public void upgradeInviteCode(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson= CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在升级...", new NewCommAsyncTask.CommAsyncTaskIF() {  //网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/user/VIP/modifyInviteCode",false).execute();
    }
}
