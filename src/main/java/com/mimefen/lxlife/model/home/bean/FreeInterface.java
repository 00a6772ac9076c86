/*
 * Declares the free-order operations: listing, viewing details, checking goods and price, getting
 * delivery info, initiating, submitting and cancelling. Every method is void and delivers its
 * outcome through the RequestResultInterface argument; FreeModel maps each one to exactly one
 * request.
 */
package com.mimefen.lxlife.model.home.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.home.vo.InitiateSendVO;
import com.mimefen.lxlife.ui.home.vo.MyFreeSendVO;

public interface FreeInterface {
    void cancelFree(Context context, Handler handler, MyFreeSendVO myFreeSendVO, RequestResultInterface
            requestResultInterface);

    void checkFreeOrderGoods(Context context, Handler handler, MyFreeSendVO myFreeSendVO,
                             RequestResultInterface requestResultInterface);

    void checkGoodsPrice(Context context, Handler handler, MyFreeSendVO myFreeSendVO, RequestResultInterface
            requestResultInterface);

    void getDeliverInfo(Context context, Handler handler, MyFreeSendVO myFreeSendVO, RequestResultInterface
            requestResultInterface);

    void getDetail(Context context, Handler handler, MyFreeSendVO myFreeSendVO, RequestResultInterface
            requestResultInterface);

    void getFreeList(Context context, Handler handler, MyFreeSendVO myFreeSendVO, RequestResultInterface
            requestResultInterface);

    /**
     * Unlike the other seven methods, which all take a MyFreeSendVO, initiate takes its own
     * InitiateSendVO.
     */
    void initiate(Context context, Handler handler, InitiateSendVO initiateSendVO, RequestResultInterface
            requestResultInterface);

    void submitOrder(Context context, Handler handler, MyFreeSendVO myFreeSendVO, RequestResultInterface
            requestResultInterface);
}
