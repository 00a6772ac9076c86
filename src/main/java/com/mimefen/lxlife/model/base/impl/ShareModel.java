/*
 * Requests a short URL from the shopping API's convertShortURLs endpoint and passes the task's
 * state and result strings unchanged to the caller's callback.
 */
package com.mimefen.lxlife.model.base.impl;

import android.content.Context;
import android.os.Handler;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.base.bean.ShareInterface;
import com.mimefen.lxlife.ui.home.vo.ShortUrlSendVO;

public class ShareModel implements ShareInterface {
    @Override
    public void getShortUrl(Context context, Handler handler, ShortUrlSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // Here a non-empty status text (正在初始化..., "Initializing...") goes with false, whereas the
        // auth calls pair their status texts with true.
        new NewCommAsyncTask(handler, context, "正在初始化...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },false,sendStr,30, "https://api.shopping.example/shortURL/convertShortURLs",false).execute();
    }
}
