/*
 * Contract for the registration flow's server calls; each method takes a Context, a Handler, a
 * request object and a RequestResultInterface that receives the outcome, and returns nothing
 * itself.
 */
package com.mimefen.lxlife.model.base.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.RegisteredSendVO;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;

public interface RegisteredInterface {

    void checkInviteCode(Context context, Handler handler, RegisteredSendVO vo,RequestResultInterface requestResultInterface);

    void checkVerifyCode(Context context, Handler handler, RegisteredSendVO vo,RequestResultInterface requestResultInterface);

    void checkWXBind(Context context, Handler handler, RegisteredSendVO vo,RequestResultInterface requestResultInterface);

    void getVerificationCode(Context context, Handler handler, SmsCodeSendVO vo,RequestResultInterface requestResultInterface);

    /**
     * loginByPW takes a LoginSendVO and getVerificationCode an SmsCodeSendVO; the other four
     * methods take a RegisteredSendVO.
     */
    void loginByPW(Context context, Handler handler, LoginSendVO vo,RequestResultInterface requestResultInterface);

    void registered(Context context, Handler handler, RegisteredSendVO vo,RequestResultInterface requestResultInterface);
}
