/*
 * Serializes the ShopSearchVO with CommonUtils.toJson and sends it through a new NewCommAsyncTask,
 * forwarding the task's code and message unchanged to the caller's RequestResultInterface.
 */
package com.mimefen.lxlife.model.shop.impl;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.bean.ShopShareInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public class ShopShareModel implements ShopShareInterface {
    /**
     * Builds the same task as ShopHomepageModel.searchCommodity: text 正在搜索..., false then true as
     * the booleans, and the same URL.
     */
    @Override
    public void getShareCommodity(Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shopSearchVO);
        new NewCommAsyncTask(handler, context, "正在搜索...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                return null;
            }
        },false,json,30,"https://api.shop.example/store/main/getStoreInfo",true).execute();
    }
}
