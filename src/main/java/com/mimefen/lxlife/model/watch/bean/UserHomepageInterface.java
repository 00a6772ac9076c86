/*
 * Declares two asynchronous homepage requests. Each takes a Context, a Handler and a
 * UserHomepageSendVO, and reports the server's code and JSON through a RequestResultInterface.
 */
package com.mimefen.lxlife.model.watch.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.watch.vo.UserHomepageSendVO;

public interface UserHomepageInterface {
    void getMyBroadcast(Context context, Handler mHandler, UserHomepageSendVO uhs, RequestResultInterface requestResultInterface);
    void getuserInfo(Context context, Handler mHandler, UserHomepageSendVO uhs, RequestResultInterface requestResultInterface);
}
