/*
 * Sends the user's delivery-address requests to the server. Each method turns its arguments into a
 * JSON body, starts one NewCommAsyncTask against a fixed endpoint and returns at once, before any
 * reply. The class keeps no fields, so calls share no state and may come in any order. Each reply
 * reaches the caller only through requestResultInterface, which gets the task's type and response
 * strings unchanged.
 */
package com.mimefen.lxlife.model.mine.impl;

import android.content.Context;
import android.os.Handler;

import common.util.json.helper.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.bean.AddressInterface;
import com.mimefen.lxlife.ui.mine.vo.AddressDataVO;

/**
 * 收货地址model
 */

public class AddressModel implements AddressInterface {
    /**
     * Serializes the whole address object with CommonUtils.toJson and posts it to the
     * deleteAddress endpoint, with the deleting text as the loading message and true as the fifth
     * argument.
     */
    @Override
    public void delete(Context context, Handler handler, AddressDataVO addressDataVO, final RequestResultInterface requestResultInterface) {
        final String paramJson= CommonUtils.toJson(addressDataVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在删除...", new NewCommAsyncTask.CommAsyncTaskIF() {  //网络请求任务类
            @Override
            public String result(String type, String response) {
                // The callback does nothing but forward; it returns null, and all handling of type
                // and response is left to the caller.
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/user/setting/updateInfo/deleteAddress",false).execute();
    }

    /**
     * Takes no input object, so it sends the literal "{}" as the body to getAddress.
     */
    @Override
    public void selectList(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "正在初始化...", new NewCommAsyncTask.CommAsyncTaskIF() {  //网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, "{}", 30, "https://api.shop.example/user/setting/updateInfo/getAddress",false).execute();
    }

    /**
     * Same flow as delete, but the serialized address goes to the updateAddress endpoint.
     */
    @Override
    public void update(Context context, Handler handler, AddressDataVO addressDataVO, final RequestResultInterface requestResultInterface) {
        final String paramJson=CommonUtils.toJson(addressDataVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在处理...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/user/setting/updateInfo/updateAddress",false).execute();
    }
}
