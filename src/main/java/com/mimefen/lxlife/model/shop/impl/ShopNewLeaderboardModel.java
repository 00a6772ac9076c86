/*
 * Sends a ShopSearchVO as JSON through a new NewCommAsyncTask and forwards the resulting code and
 * message to the caller's RequestResultInterface; the callback returns null.
 */
package com.mimefen.lxlife.model.shop.impl;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.bean.ShopNewLeaderboardInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public class ShopNewLeaderboardModel implements ShopNewLeaderboardInterface {
    /**
     * Same empty text, booleans and URL as LeXiangShopModel.searchList, so the two must be changed
     * together.
     */
    @Override
    public void searchList(Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shopSearchVO);
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                return null;
            }
        },false,json,30,"https://api.shop.example/store/main/getStores",true).execute();
    }
}
