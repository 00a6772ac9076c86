/*
 * Sends the ShopSearchVO, serialized by CommonUtils.toJson, through a NewCommAsyncTask with an
 * empty text, false as the first boolean, the number 30 and true as the last boolean. It then
 * passes the task's code and message straight to the caller's RequestResultInterface.
 */
package com.mimefen.lxlife.model.shop.impl;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.bean.FriendShopInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public class FriendShopModel implements FriendShopInterface {
    @Override
    public void getFriendList(Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shopSearchVO);
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                // Always returns null after forwarding, so the task gets nothing back from this
                // callback.
                return null;
            }
        },false,json, 30,"https://api.shop.example/store/getFriendStoreInfo",true).execute();
    }
}
