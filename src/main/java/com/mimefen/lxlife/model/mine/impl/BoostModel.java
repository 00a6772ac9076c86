/*
 * Wraps the assist (助力) server calls. Six methods serialize a BoostSendVO to JSON and post it
 * through NewCommAsyncTask, while upload sends a local file through UploadCommAsyncTask instead.
 * Every request is started and left running, and the method returns before any reply; the reply
 * comes back through requestResultInterface as the raw type and response strings. No fields are
 * kept, so the calls are independent and the order in which a screen uses them is up to the
 * caller. Unlike AddressModel, every JSON call here passes true as the last constructor argument.
 */
package com.mimefen.lxlife.model.mine.impl;

import android.content.Context;
import android.os.Handler;

import common.util.json.helper.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.base.activity.UploadCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.bean.BoostInterface;
import com.mimefen.lxlife.ui.mine.vo.BoostSendVO;

/**
 * 助力Model
 */

public class BoostModel implements BoostInterface {
    /**
     * Serializes boostSendVO and posts it to chooseAssistTask, so whatever task choice the VO
     * holds is sent as-is.
     */
    @Override
    public void chooseTasks(Context context, Handler handler, BoostSendVO boostSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(boostSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在选择...", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/freeOrder/chooseAssistTask", true).execute();
    }

    /**
     * Loads the assist order info: the same kind of VO goes to getAssistOrderInfo, and the loading
     * text is shown while it runs.
     */
    @Override
    public void getBoostInfo(Context context, Handler handler, BoostSendVO boostSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(boostSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/freeOrder/getAssistOrderInfo", true).execute();
    }

    /**
     * Posts boostSendVO to getTaskDemand; apart from the endpoint it is identical to getTasksList.
     */
    @Override
    public void getTaskDetail(Context context, Handler handler, BoostSendVO boostSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(boostSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/freeOrder/getTaskDemand", true).execute();
    }

    /**
     * Posts boostSendVO to getAssistTasks and hands the raw list response to the caller.
     */
    @Override
    public void getTasksList(Context context, Handler handler, BoostSendVO boostSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(boostSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/freeOrder/getAssistTasks", true).execute();
    }

    /**
     * Posts boostSendVO to startAssist, with the assisting text as the loading message.
     */
    @Override
    public void startBoost(Context context, Handler handler, BoostSendVO boostSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(boostSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在助力...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/freeOrder/startAssist", true).execute();
    }

    /**
     * Posts boostSendVO to submitTaskResult; the server's answer returns through the same
     * forwarding callback as the other calls.
     */
    @Override
    public void submitTasks(Context context, Handler handler, BoostSendVO boostSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(boostSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在提交...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/freeOrder/submitTaskResult", true).execute();
    }

    /**
     * Sends the file path itself rather than JSON, together with the derived file type and 60
     * where the JSON calls pass 30, to the uploadImage endpoint.
     */
    @Override
    public void upload(Context context, Handler handler, String filePath, final RequestResultInterface requestResultInterface) {
        // Takes everything after the last dot. For "/sdcard/a.jpg", lastIndexOf gives 9, so
        // substring(10) is "jpg". With no dot, lastIndexOf is -1 and +1 gives 0, so the whole path
        // becomes the type. A dot only in a folder name, as in "/x.d/photo", gives "d/photo". A
        // null filePath throws NullPointerException here, before any task starts.
        final String fileType = filePath.substring(filePath.lastIndexOf(".") + 1); //获取文件类型
        new UploadCommAsyncTask(handler, context, "正在上传...", new UploadCommAsyncTask.CommAsyncTaskIF() {//多媒体数据上传请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, filePath, 60, "https://api.shop.example/user/uploadImage", fileType).execute();
    }

}
