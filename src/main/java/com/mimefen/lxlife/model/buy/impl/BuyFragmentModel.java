/*
 * Fetches the goods list. It serializes the given GetCommoditySendVO into the request body and
 * runs one NewCommAsyncTask against the list URL. The task's (result, msg) pair goes straight to
 * the caller's callback, and nothing is stored in the model.
 */
package com.mimefen.lxlife.model.buy.impl;

import android.content.Context;
import android.os.Handler;

import common.util.data.convert.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.buy.bean.BuyFragmentInterface;
import com.mimefen.lxlife.ui.home.vo.GetCommoditySendVO;

public class BuyFragmentModel implements BuyFragmentInterface {

    @Override
    public void getList(Context context, Handler handler, GetCommoditySendVO sendVO, final RequestResultInterface requestResultInterface) {
        String s = CommonUtils.serialize(sendVO);
        // The empty third argument goes with false in the fifth, as in every shown call without
        // text. The last flag is true here but false in all of SplashModel.
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, false, s, 30, "https://api.shop-app.example/happyBuy/anon/getGoodsList", true).execute();
    }
}
