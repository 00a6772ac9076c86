/*
 * Declares loading a friend list and sending a FriendSendVO; both are void and report through the
 * RequestResultInterface, and getList takes no request object at all.
 */
package com.mimefen.lxlife.model.home.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.home.vo.FriendSendVO;

public interface ChooseFriendInterface {
    void getList(Context context, Handler handler, RequestResultInterface requestResultInterface);

    void send(Context context, Handler handler, FriendSendVO friendSendVO, RequestResultInterface requestResultInterface);
}
