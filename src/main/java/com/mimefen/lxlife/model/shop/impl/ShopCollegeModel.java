/*
 * Serializes the search criteria to JSON and sends it to the store course endpoint through an
 * asynchronous task. The task's code and JSON body are passed unchanged to the caller's callback.
 */
package com.mimefen.lxlife.model.shop.impl;

import android.content.Context;
import android.os.Handler;

import c.a.a.a.AppUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.bean.ShopCollegeInterface;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public class ShopCollegeModel implements ShopCollegeInterface {

    @Override
    public void selectContent(Context mContext, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String jsonStr = AppUtils.toJsonString(shopSearchVO);
        new NewCommAsyncTask(handler, mContext, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String jsonObject) {
                // Every code the task reports is forwarded as is; deciding what counts as success
                // or failure is left to the caller.
                requestResultInterface.requestResult(code, jsonObject);
                return null;
            }
        }, false, jsonStr, 30, "https://api.shop.example/store/main/getStoreCourse", true).execute();
    }


}
