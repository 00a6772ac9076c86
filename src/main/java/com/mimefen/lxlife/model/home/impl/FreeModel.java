/*
 * Implements FreeInterface by mapping each of its eight methods to one request: the send VO
 * (MyFreeSendVO everywhere except initiate, which uses InitiateSendVO) is serialized with
 * CommonUtils.toJsonString and passed with a message and an endpoint to a new NewCommAsyncTask
 * that is executed immediately. The anonymous CommAsyncTaskIF hands requestCode and the result
 * string unchanged to the caller's RequestResultInterface and returns null, so parsing and error
 * handling stay with the caller. No state is kept between calls, so the order in which these
 * requests run is left entirely to the caller.
 */
package com.mimefen.lxlife.model.home.impl;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.bean.FreeInterface;
import com.mimefen.lxlife.ui.home.vo.InitiateSendVO;
import com.mimefen.lxlife.ui.home.vo.MyFreeSendVO;

public class FreeModel implements FreeInterface {
    /**
     * Cancels a free order; requestResultInterface is final because the anonymous callback
     * captures it.
     */
    @Override
    public void cancelFree(Context context, Handler handler, MyFreeSendVO myFreeSendVO, final RequestResultInterface requestResultInterface) {
        // Every method here passes a non-empty message; only getDetail and getFreeList pass false
        // as the fifth argument, while the other six pass true.
        new NewCommAsyncTask(handler, context, "正在取消...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                // A null requestResultInterface is not checked and would throw here when the task
                // calls back.
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, true, CommonUtils.toJsonString(myFreeSendVO), 30, "https://api.shop.example/freeOrder/cancelFreeOrder", true).execute();
    }

    /**
     * checkFreeOrderGoods, checkGoodsPrice and getDeliverInfo build identical tasks from a
     * MyFreeSendVO apart from the endpoint. Each call serializes the VO before the task is
     * constructed, so changing the VO afterwards does not alter a request already created, and one
     * instance can be reused across these calls.
     */
    @Override
    public void checkFreeOrderGoods(Context context, Handler handler, MyFreeSendVO myFreeSendVO, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, true, CommonUtils.toJsonString(myFreeSendVO), 30, "https://api.shop.example/freeOrder/checkFreeOrderGoods", true).execute();
    }

    @Override
    public void checkGoodsPrice(Context context, Handler handler, MyFreeSendVO myFreeSendVO, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, true, CommonUtils.toJsonString(myFreeSendVO), 30, "https://api.shop.example/freeOrder/checkGoodsPrice", true).execute();
    }

    @Override
    public void getDeliverInfo(Context context, Handler handler, MyFreeSendVO myFreeSendVO, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, true, CommonUtils.toJsonString(myFreeSendVO), 30, "https://api.shop.example/freeOrder/getDeliverInfo", true).execute();
    }

    /**
     * getDetail sends the same MyFreeSendVO type as getFreeList; only the fields the caller fills
     * decide what the request asks for.
     */
    @Override
    public void getDetail(Context context, Handler handler, MyFreeSendVO myFreeSendVO, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, false, CommonUtils.toJsonString(myFreeSendVO), 30, "https://api.shop.example/freeOrder/getAssistDetail", true).execute();
    }

    @Override
    public void getFreeList(Context context, Handler handler, MyFreeSendVO myFreeSendVO, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "正在获取...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, false, CommonUtils.toJsonString(myFreeSendVO), 30, "https://api.shop.example/freeOrder/getFreeOrders", true).execute();
    }

    /**
     * initiate is the only method whose body comes from an InitiateSendVO; the rest of its task
     * setup matches cancelFree and submitOrder.
     */
    @Override
    public void initiate(Context context, Handler handler, InitiateSendVO initiateSendVO, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "正在发起免单...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, true, CommonUtils.toJsonString(initiateSendVO), 30, "https://api.shop.example/freeOrder/initiateFreeOrder", true).execute();
    }

    /**
     * submitOrder builds its request the same way as cancelFree; a repeated call sends a second
     * request, since nothing here tracks whether one is already running.
     */
    @Override
    public void submitOrder(Context context, Handler handler, MyFreeSendVO myFreeSendVO, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "正在提交...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String requestCode, String result) {
                requestResultInterface.requestResult(requestCode, result);
                return null;
            }
        }, true, CommonUtils.toJsonString(myFreeSendVO), 30, "https://api.shop.example/freeOrder/submitFreeOrder", true).execute();
    }
}
