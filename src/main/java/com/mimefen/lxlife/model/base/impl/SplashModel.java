/*
 * Starts three requests through NewCommAsyncTask: the app config, the service info and a password
 * login, each sent to its own fixed URL. Each method builds one task, gives it an anonymous
 * callback and calls execute(). The callback passes the task's (result, msg) pair unchanged to the
 * caller's RequestResultInterface, so parsing and error handling are left to the caller. No state
 * is kept between calls.
 */
package com.mimefen.lxlife.model.base.impl;

import android.content.Context;
import android.os.Handler;

import common.util.data.convert.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.base.bean.SplashInterface;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;

public class SplashModel implements SplashInterface {
    @Override
    public void getConfig(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
        // No request body is sent here, since the sixth argument is an empty string; the integer
        // is 10, where the login call uses 30.
        new NewCommAsyncTask(handler, context, ".", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, false, "", 10, "https://api.shop-app.example/app/getConfig", false).execute();
    }

    /**
     * Set up the same way as getConfig (a dot as text, false, an empty body, 10 and a false last
     * flag), so the two differ only in URL.
     */
    @Override
    public void getCustomerService(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, ".", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, false, "", 10, "https://api.shop-app.example/app/getServiceInfo", false).execute();
    }

    @Override
    public void loginByPW(Context context, Handler handler, LoginSendVO loginSendVO, final RequestResultInterface requestResultInterface) {
        // The login VO is turned into the body string by CommonUtils.serialize; the third argument
        // is empty here rather than the dot the two calls above pass.
        String s = CommonUtils.serialize(loginSendVO);
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, false, s, 30, "https://api.shop-app.example/auth/login", false).execute();
    }
}
