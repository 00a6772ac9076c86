/*
 * Runs three ShopSearchVO requests, each serialized with CommonUtils.toJson and sent by a new
 * NewCommAsyncTask whose callback forwards code and message to the caller's RequestResultInterface
 * and returns null. Each passes its own text and true as the last boolean; addFavorStore and
 * deleteStoreGoods pass true as the first boolean, searchCommodity false.
 */
package com.mimefen.lxlife.model.shop.impl;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.bean.ShopHomepageInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public class ShopHomepageModel implements ShopHomepageInterface {
    /**
     * Same URL, text and booleans as ShopShareModel.getShareCommodity, so the two calls differ
     * only in the arguments their callers pass.
     */
    @Override
    public void searchCommodity(Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shopSearchVO);
        new NewCommAsyncTask(handler, context, "正在搜索...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                return null;
            }
        },false,json,30,"https://api.shop.example/store/main/getStoreInfo",true).execute();
    }

    @Override
    public void addFavorStore(Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shopSearchVO);
        new NewCommAsyncTask(handler, context, "正在收藏...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                return null;
            }
        },true,json,30,"https://api.shop.example/store/addFavorStore",true).execute();
    }

    /**
     * Like addFavorStore, passes true for both booleans; only the text and URL differ.
     */
    @Override
    public void deleteStoreGoods(Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shopSearchVO);
        new NewCommAsyncTask(handler, context, "正在删除...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                // Forwards code and msg without checking them, leaving all handling to the
                // RequestResultInterface.
                requestResultInterface.requestResult(code,msg);
                return null;
            }
        },true,json,30,"https://api.shop.example/store/deleteStoreGoods",true).execute();
    }
}
