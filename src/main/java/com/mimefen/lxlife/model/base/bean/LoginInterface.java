/*
 * Contract for the login flow's server calls: invite code binding and checking, WeChat bind check,
 * SMS code, code or password login, password reset and setting, and the Shanyan check. Every
 * method takes a Context, a Handler, a request object and a RequestResultInterface, and none
 * returns a value, so results arrive only through the callback.
 */
package com.mimefen.lxlife.model.base.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.ui.login.vo.LoginSendVO;
import com.mimefen.lxlife.ui.login.vo.ShanyanDataVO;
import com.mimefen.lxlife.ui.login.vo.SmsCodeSendVO;

public interface LoginInterface {

    /**
     * getVerificationCode takes an SmsCodeSendVO and shanyanCheck a ShanyanDataVO; the other seven
     * methods take a LoginSendVO, so callers fill different fields of the same class for each
     * call.
     */
    void bindInviteCode(Context context, Handler handler, LoginSendVO vo,RequestResultInterface requestResultInterface);

    void checkInviteCode(Context context, Handler handler, LoginSendVO vo,RequestResultInterface requestResultInterface);

    void checkWXBind(Context context, Handler handler, LoginSendVO vo,RequestResultInterface requestResultInterface);

    void getVerificationCode(Context context, Handler handler, SmsCodeSendVO vo,RequestResultInterface requestResultInterface);

    void loginByCode(Context context, Handler handler, LoginSendVO vo,RequestResultInterface requestResultInterface);

    void loginByPW(Context context, Handler handler, LoginSendVO vo,RequestResultInterface requestResultInterface);

    void resetPassword(Context context, Handler handler, LoginSendVO vo,RequestResultInterface requestResultInterface);

    void setPassword(Context context, Handler handler, LoginSendVO vo,RequestResultInterface requestResultInterface);

    void shanyanCheck(Context context, Handler handler, ShanyanDataVO vo,RequestResultInterface requestResultInterface);
}
