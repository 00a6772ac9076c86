/*
 * Sends two ShopSearchVO requests. Each is serialized with CommonUtils.toJson and run by a new
 * NewCommAsyncTask, whose result callback forwards code and message unchanged to the caller's
 * RequestResultInterface, so results arrive only through that callback.
 */
package com.mimefen.lxlife.model.shop.impl;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.bean.LeXiangShopInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public class LeXiangShopModel implements LeXiangShopInterface {
    /**
     * Identical to ShopFragmentModel.openStore: same text 正在开启, true as the first boolean and
     * false as the last, the reverse of the false and true that searchList passes.
     */
    @Override
    public void openStore(Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shopSearchVO);
        new NewCommAsyncTask(handler, context, "正在开启", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                // Returns null; the caller learns the outcome only from requestResult.
                return null;
            }
        },true,json,30, "https://api.shop.example/store/startStore",false).execute();
    }

    /**
     * Identical to ShopNewLeaderboardModel.searchList, so a change to this request belongs in
     * both.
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
