/*
 * Implements every LoginInterface request with one pattern. Each method serializes the request
 * object to a JSON string with AppUtils.toJsonString. It then builds a NewCommAsyncTask from the
 * Handler, the Context, a status text, a callback, a flag, that string, the value 30, an endpoint
 * URL and a final false, and executes it. The callback forwards resultState and result as received
 * to the caller's RequestResultInterface, so the caller parses the response. No fields are kept
 * and each call builds its own task. Several endpoints also appear in ForgetPasswordModel,
 * RegisteredModel and ShanyanModel.
 */
package com.mimefen.lxlife.model.base.impl;

import android.content.Context;
import android.os.Handler;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.LoginInterface;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.ShanyanDataVO;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;

public class LoginModel implements LoginInterface {
    @Override
    public void bindInviteCode(Context context, Handler handler, LoginSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // 正在绑定... ("Binding...") is the status text; like every method here except
        // getVerificationCode, it pairs a non-empty text with true.
        new NewCommAsyncTask(handler, context, "正在绑定...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                // requestResultInterface must be non-null: the callback calls it without a check,
                // so a null callback throws when the task invokes result.
                requestResultInterface.requestResult(resultState,result);
                // Returning null gives the task no value back from the callback.
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/v1/bandingInviteCode",false).execute();
    }

    @Override
    public void checkInviteCode(Context context, Handler handler, LoginSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // Posts to the verifyInviteCode endpoint that RegisteredModel.checkInviteCode also calls,
        // there with a RegisteredSendVO body.
        new NewCommAsyncTask(handler, context, "正在查询...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/verifyInviteCode",false).execute();
    }

    @Override
    public void checkWXBind(Context context, Handler handler, LoginSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // Targets checkWXBind, shared with RegisteredModel.checkWXBind.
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
        // The only call in this class with an empty status text and false, as in the other models'
        // getVerificationCode.
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },false,sendStr,30, "https://api.shopping.example/auth/getSMSCode",false).execute();
    }

    @Override
    public void loginByCode(Context context, Handler handler, LoginSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // Sends to loginWithVerifyCode, while loginByPW sends the same LoginSendVO type to the
        // login endpoint, so the caller picks the route by method, not by the object.
        new NewCommAsyncTask(handler, context, "正在登录...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/loginWithVerifyCode",false).execute();
    }

    @Override
    public void loginByPW(Context context, Handler handler, LoginSendVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // Same endpoint and arguments as ForgetPasswordModel.loginByPW and
        // RegisteredModel.loginByPW.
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
        // Identical to ForgetPasswordModel.resetPassword, resetPassword endpoint included.
        new NewCommAsyncTask(handler, context, "正在重置...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/resetPassword",false).execute();
    }

    @Override
    public void setPassword(Context context, Handler handler, LoginSendVO vo, final RequestResultInterface requestResultInterface) {
        // toJsonString runs on the calling thread before the task is built, so the request body is
        // fixed at this point.
        String sendStr = AppUtils.toJsonString(vo);
        // Posts to the v1 bandingPassword endpoint under the method name setPassword.
        new NewCommAsyncTask(handler, context, "正在设置...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/v1/bandingPassword",false).execute();
    }

    @Override
    public void shanyanCheck(Context context, Handler handler, ShanyanDataVO vo, final RequestResultInterface requestResultInterface) {
        String sendStr = AppUtils.toJsonString(vo);
        // Same request as ShanyanModel.shanyanCheck: posts a ShanyanDataVO to v1
        // smartLoginRegister with the login status text.
        new NewCommAsyncTask(handler, context, "正在登录...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },true,sendStr,30, "https://api.shopping.example/auth/v1/smartLoginRegister",false).execute();
    }
}
