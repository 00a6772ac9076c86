/*
 * Sends the VIP requests to the server. Each method builds one NewCommAsyncTask with a fixed
 * endpoint and starts it with execute(). Methods that take a PrivilegeSendVO first turn it into a
 * JSON string through AppUtils.toJsonString; the others send the literal empty object "{}". Every
 * anonymous callback passes result and msg unchanged to the caller's RequestResultInterface and
 * returns null, so the caller gets the reply only through that interface, never as a return value.
 * The class keeps no fields, so calls share no state and need no set order.
 */
package com.mimefen.lxlife.model.mine.impl;

import android.content.Context;
import android.os.Handler;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.bean.PrivilegeInterface;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeSendVO;

public class PrivilegeModel implements PrivilegeInterface {

    /**
     * activeVIP passes an empty message and false where the other four methods here pass a loading
     * text and true. The last argument is true in every method of this class.
     */
    @Override
    public void activeVIP(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                // requestResultInterface is declared final so this anonymous class can capture it.
                // The result and msg strings reach the caller exactly as the task handed them
                // over.
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, false, "{}", 30, "https://api.app.example/user/VIP/activeVIP", true).execute();
    }

    /**
     * getInfo and getRechargeInfo send the same "{}" body, the same "正在初始化..." (Initializing...)
     * message and the same flags, and differ only in endpoint: getVIPStatus versus
     * getRechargeInfo.
     */
    @Override
    public void getInfo(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "正在初始化...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, "{}", 30, "https://api.app.example/user/VIP/getVIPStatus", true).execute();
    }

    @Override
    public void getPayOrderInfo(Context context, Handler handler, PrivilegeSendVO privilegeSendVO, final RequestResultInterface requestResultInterface) {
        // The VO is turned into a String by AppUtils.toJsonString on the calling thread, before the task is built.
        // Later edits to privilegeSendVO therefore do not change this request.
        final String param = AppUtils.toJsonString(privilegeSendVO);
        new NewCommAsyncTask(handler, context, "正在请求支付...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, param, 30, "https://api.app.example/user/VIP/rechargeToLevelUp", true).execute();
    }

    /**
     * Built the same way as getPayOrderInfo, with only the message and the queryPayState endpoint
     * changed, so both send whatever JSON AppUtils.toJsonString makes of the VO at call time.
     */
    @Override
    public void getPayResult(Context context, Handler handler, PrivilegeSendVO privilegeSendVO, final RequestResultInterface requestResultInterface) {
        final String param = AppUtils.toJsonString(privilegeSendVO);
        new NewCommAsyncTask(handler, context, "正在查询支付结果...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, param, 30, "https://api.app.example/user/VIP/queryPayState", true).execute();
    }

    @Override
    public void getRechargeInfo(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "正在初始化...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, "{}", 30, "https://api.app.example/user/VIP/getRechargeInfo", true).execute();
    }
}
