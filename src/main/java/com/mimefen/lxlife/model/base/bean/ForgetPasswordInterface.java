/*
 * Contract for three requests (SMS code, password login and password reset), each taking a
 * Context, a Handler, a request object and a RequestResultInterface that receives the outcome.
 */
package com.mimefen.lxlife.model.base.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;

public interface ForgetPasswordInterface {

    void getVerificationCode(Context context, Handler handler, SmsCodeSendVO vo,RequestResultInterface requestResultInterface);

    void loginByPW(Context context, Handler handler, LoginSendVO vo,RequestResultInterface requestResultInterface);

    void resetPassword(Context context, Handler handler, LoginSendVO vo,RequestResultInterface requestResultInterface);
}
