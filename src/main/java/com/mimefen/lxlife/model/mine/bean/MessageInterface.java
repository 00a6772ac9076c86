/*
 * Declares three message calls. getMessageList and readMessage take a MessageSendVO, and readAll
 * takes none. All return void and report back only through the RequestResultInterface argument.
 */
package com.mimefen.lxlife.model.mine.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.mine.vo.MessageSendVO;

public interface MessageInterface {
	void getMessageList(Context context, Handler handler, MessageSendVO messageSendVO, RequestResultInterface requestResultInterface);

	void readMessage(Context context, Handler handler, MessageSendVO messageSendVO, RequestResultInterface requestResultInterface);

	void readAll(Context context, Handler handler, RequestResultInterface requestResultInterface);
}
