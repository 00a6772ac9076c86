/*
 * Loads the privilege-zone goods: the one method serializes mineSendVO, posts it through a
 * NewCommAsyncTask and hands the reply to requestResultInterface unchanged.
 */
package com.mimefen.lxlife.model.mine.impl;

import android.content.Context;
import android.os.Handler;

import common.util.json.helper.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.bean.PrivilegeCommodityInterface;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;

/**
 * 特权专区Model
 */

public class PrivilegeCommodityModel implements PrivilegeCommodityInterface {
    /**
     * Passes an empty loading text, false as the fifth argument and false as the last. The method
     * returns before the response, so the caller gets the goods only when requestResult runs.
     */
    @Override
    public void getPrivilegeCommodity(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson= CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, paramJson, 30, "https://api.shop.example/user/VIP//getVipGoods",false).execute();
    }
}
