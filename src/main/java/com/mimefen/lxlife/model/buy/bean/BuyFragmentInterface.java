/*
 * Declares one asynchronous goods-list request, built from a GetCommoditySendVO and answered
 * through a RequestResultInterface.
 */
package com.mimefen.lxlife.model.buy.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.home.vo.GetCommoditySendVO;

public interface BuyFragmentInterface {

    void getList(Context context, Handler handler, GetCommoditySendVO sendVO, RequestResultInterface requestResultInterface);
}
