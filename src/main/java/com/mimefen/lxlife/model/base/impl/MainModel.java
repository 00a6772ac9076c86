/*
 * Asks the shopping API for version info through a NewCommAsyncTask and passes the task's state
 * and result strings straight to the caller's callback.
 */
package com.mimefen.lxlife.model.base.impl;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.MianInterface;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;

public class MainModel implements MianInterface {

    @Override
    public void checkVersion(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
        // There is no request object, so the body is the literal empty JSON object "{}", with an
        // empty status text and the flag false.
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String resultState, String result) {
                requestResultInterface.requestResult(resultState,result);
                return null;
            }
        },false,"{}",30, "https://api.shopping.example/app/getVersionInfo",false).execute();
    }
}
