/*
 * Sends the registration flow's requests to the shopping API auth endpoints. Every method follows
 * one pattern: AppUtils.toJsonString turns the request object into the body, a new
 * NewCommAsyncTask gets the Handler, the Context, a status text, a forwarding callback and the
 * target URL, and execute() starts it. The callback passes resultState and result unchanged to the
 * caller's RequestResultInterface. No fields are kept, so one instance can serve any number of
 * calls.
 */
package com.mimefen.lxlife.model.base.impl;

import android.content.Context;
import android.os.Handler;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RegisteredInterface;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.RegisteredSendVO;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;

public class RegisteredModel implements RegisteredInterface {
    @Override
    public void checkInviteCode(Context context, Handler handler, RegisteredSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // 正在校验... ("Verifying...") is the status text here, where LoginModel uses 正在查询... for the
        // same verifyInviteCode endpoint.
        new NewCommAsyncTask(handler, context, "正在校验...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                // A null requestResultInterface is dereferenced without a check once the task
                // calls back.
                requestResultInterface.requestResult(resultState,result);
                // Returning null hands nothing back to the task.
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/verifyInviteCode",false).execute();
    }

    @Override
    public void checkVerifyCode(Context context, Handler handler, RegisteredSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // Posts the RegisteredSendVO to checkVerifyCode; the SMS code itself is requested through
        // getVerificationCode with an SmsCodeSendVO.
        new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/checkVerifyCode",false).execute();
    }

    @Override
    public void checkWXBind(Context context, Handler handler, RegisteredSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // Same checkWXBind endpoint as LoginModel.checkWXBind, but the body comes from a
        // RegisteredSendVO.
        new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/checkWXBind",false).execute();
    }

    @Override
    public void getVerificationCode(Context context, Handler handler, SmsCodeSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // Empty status text and false, matching getVerificationCode in LoginModel and
        // ForgetPasswordModel.
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },false,sendStr,30, "https://api.shopping.example/auth/getSMSCode",false).execute();
    }

    @Override
    public void loginByPW(Context context, Handler handler, LoginSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // Takes a LoginSendVO, not a RegisteredSendVO, and posts to the same login endpoint as the
        // other models' loginByPW.
        new NewCommAsyncTask(handler, context, "正在登录...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/login",false).execute();
    }

    @Override
    public void registered(Context context, Handler handler, RegisteredSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // Posts the RegisteredSendVO to auth/register; the callback receives the server's result
        // string unparsed.
        new NewCommAsyncTask(handler, context, "正在注册...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/register",false).execute();
    }

}
