/*
 * Sends the three forgot-password requests to the shopping API's auth endpoints by building one
 * NewCommAsyncTask per call and executing it. Each task's callback hands resultState and result
 * unchanged to the caller's RequestResultInterface, so parsing and error handling belong to the
 * caller. The same endpoints are also called from LoginModel and RegisteredModel, so a URL change
 * needs every copy updated.
 */
package com.mimefen.lxlife.model.base.impl;

import android.content.Context;
import android.os.Handler;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.ForgetPasswordInterface;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;

/**
 * Each method serializes vo with AppUtils.toJsonString before starting the task. The string is fixed at that
 * point, so changes to vo after the call are not sent.
 */
public class ForgetPasswordModel implements ForgetPasswordInterface {

    @Override
    public void getVerificationCode(Context context, Handler handler, SmsCodeSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // The empty text and false argument here differ from the two other methods, which pass a
        // status text together with true; the 30 and the trailing false are the same in every
        // call.
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                // requestResultInterface is final because the anonymous callback captures it; the
                // callback returns null, so nothing is handed back to the task.
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },false,sendStr,30, "https://api.shopping.example/auth/getSMSCode",false).execute();
    }

    @Override
    public void loginByPW(Context context, Handler handler, LoginSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        new NewCommAsyncTask(handler, context, "正在登录...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/login",false).execute();
    }

    @Override
    public void resetPassword(Context context, Handler handler, LoginSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        new NewCommAsyncTask(handler, context, "正在重置...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/resetPassword",false).execute();
    }
}
