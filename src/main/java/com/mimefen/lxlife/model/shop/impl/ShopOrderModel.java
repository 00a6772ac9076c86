/*
 * Serializes the ShopSearchVO with CommonUtils.toJson and sends it through a new NewCommAsyncTask
 * with an empty text, false then true as the booleans and the number 30. The task's code and
 * message go unchanged to the caller's RequestResultInterface.
 */
package com.mimefen.lxlife.model.shop.impl;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.bean.ShopOrderInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public class ShopOrderModel implements ShopOrderInterface {
    @Override
    public void getShopOrder(Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shopSearchVO);
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                // Returns null; the outcome reaches the caller only through requestResult.
                return null;
            }
        },false,json,30,"https://api.shop.example/store/getPubOrder",true).execute();
    }
}
