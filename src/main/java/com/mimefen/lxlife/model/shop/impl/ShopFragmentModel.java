/*
 * Sends three requests through NewCommAsyncTask and forwards each task's code and message
 * unchanged to the caller's RequestResultInterface. getGoodsList and openStore serialize the
 * ShopSearchVO with CommonUtils.toJson, while getMyStoreInfo has no request object and sends a
 * fixed body. The booleans differ per call: only openStore passes true as the first one, and
 * getMyStoreInfo and openStore pass false as the last.
 */
package com.mimefen.lxlife.model.shop.impl;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.bean.ShopFragmentInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public class ShopFragmentModel implements ShopFragmentInterface {
    @Override
    public void getGoodsList(Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shopSearchVO);
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                return null;
            }
        },false,json,30,"https://api.shop.example/store/main/getStoreMainPage",true).execute();
    }

    /**
     * Sends the literal "{}" as the body, so every call sends the same body.
     */
    @Override
    public void getMyStoreInfo(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                // Returns null like the other callbacks; the result reaches the caller only
                // through requestResult.
                return null;
            }
        },false,"{}",30,"https://api.shop.example/store/getStoreStatisticInfo",false).execute();

    }

    /**
     * Same text, booleans and URL as LeXiangShopModel.openStore; change both together.
     */
    @Override
    public void openStore(Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shopSearchVO);
        new NewCommAsyncTask(handler, context, "正在开启", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                return null;
            }
        },true,json,30, "https://api.shop.example/store/startStore",false).execute();
    }
}
