/*
 * Runs three login-related requests: a WeChat user-info fetch through WechatAPICommAsyncTask, plus
 * the Shanyan check and WeChat login, which NewCommAsyncTask posts to the shopping API. Each
 * callback forwards its state and result strings unchanged to the caller's RequestResultInterface.
 */
package com.mimefen.lxlife.model.base.impl;

import android.content.Context;
import android.os.Handler;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.base.activity.WechatAPICommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.base.bean.ShanyanInterface;
import com.mimefen.lxlife.ui.login.vo.ShanyanDataVO;
import com.mimefen.lxlife.ui.login.vo.WechatLoginSendVO;

public class ShanyanModel implements ShanyanInterface {
    @Override
    public void getWechatUserInfo(Context context, String token, final RequestResultInterface requestResultInterface) {
        // Unlike the other methods, this one takes a token String instead of a request object and
        // passes no Handler, status text or URL; the task receives only the context, the callback
        // and the token.
        new WechatAPICommAsyncTask(context, new WechatAPICommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String info) {
                // The second callback argument is named info here but reaches the caller as the
                // result string.
                requestResultInterface.requestResult(resultState,info);
                return null;
            }
        }, token).execute();
    }

    @Override
    public void shanyanCheck(Context context, Handler handler, ShanyanDataVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // Same call as LoginModel.shanyanCheck.
        new NewCommAsyncTask(handler, context, "正在登录...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/v1/smartLoginRegister",false).execute();
    }

    @Override
    public void wechatLogin(Context context, Handler handler, WechatLoginSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // Posts the WechatLoginSendVO JSON to auth/wxLogin with the login status text and the flag
        // true.
        new NewCommAsyncTask(handler, context, "正在登录...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/wxLogin",false).execute();
    }
}
