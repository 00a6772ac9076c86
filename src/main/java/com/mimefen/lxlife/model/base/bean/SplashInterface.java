package com.mimefen.lxlife.model.base.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.ui.login.vo.LoginSendVO;

/**
 * getCustomerService and getConfig take no request object. loginByPW has the same signature as in
 * the login, registration and password-reset interfaces.
 */
public interface SplashInterface {

    /**
     * 登录
     * @param context
     * @param handler
     * @param vo
     * @param requestResultInterface
     */
    void loginByPW(Context context, Handler handler, LoginSendVO vo, RequestResultInterface requestResultInterface);


    /**
     * 获取客服信息
     * @param context
     * @param handler
     * @param requestResultInterface
     */
    void getCustomerService(Context context,Handler handler,RequestResultInterface requestResultInterface);

    /**
     * 获取配置
     * @param context
     * @param handler
     * @param requestResultInterface
     */
    void getConfig(Context context,Handler handler,RequestResultInterface requestResultInterface);
}
