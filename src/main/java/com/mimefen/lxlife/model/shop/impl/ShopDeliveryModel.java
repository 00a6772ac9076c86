/*
 * Sends two ShopSearchVO requests. Each is turned into JSON and passed through a new
 * NewCommAsyncTask, whose callback forwards code and message to the caller's
 * RequestResultInterface.
 */
package com.mimefen.lxlife.model.shop.impl;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.bean.ShopDeliveryInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public class ShopDeliveryModel implements ShopDeliveryInterface {
    /**
     * Shares its URL with ShopCommodityShareModel.addGoods, but passes 正在添加... and true as the
     * first boolean instead of an empty text and false.
     */
    @Override
    public void addGoods(Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shopSearchVO);
        new NewCommAsyncTask(handler, context, "正在添加...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                return null;
            }
        },true,json,30,"https://api.shop.example/store/addGoodsToStore",true).execute();
    }

    /**
     * Passes 正在搜索... with false then true as the booleans, the same text and booleans as
     * ShopHomepageModel.searchCommodity.
     */
    @Override
    public void searchGoods(Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shopSearchVO);
        new NewCommAsyncTask(handler, context, "正在搜索...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                return null;
            }
        },false,json,30,"https://api.shop.example/store/searchGoods",true).execute();
    }
}
