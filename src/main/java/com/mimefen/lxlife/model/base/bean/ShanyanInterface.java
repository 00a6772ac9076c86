package com.mimefen.lxlife.model.base.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.ui.login.vo.ShanyanDataVO;
import com.mimefen.lxlife.ui.login.vo.WechatLoginSendVO;

/**
 * getWechatUserInfo takes a token and no Handler, unlike the other two methods. shanyanCheck has
 * the same signature as LoginInterface.shanyanCheck.
 */
public interface ShanyanInterface {
    /**
     * 获取微信个人信息
     * @param context
     * @param token
     * @param requestResultInterface
     */
    void getWechatUserInfo(Context context, String token, RequestResultInterface requestResultInterface);

    /**
     * 闪验审核
     * @param context
     * @param handler
     * @param vo
     * @param requestResultInterface
     */
    void shanyanCheck(Context context, Handler handler, ShanyanDataVO vo,RequestResultInterface requestResultInterface);

    /**
     * 微信登录
     * @param context
     * @param handler
     * @param vo
     * @param requestResultInterface
     */
    void wechatLogin(Context context, Handler handler, WechatLoginSendVO vo,RequestResultInterface requestResultInterface);
}
