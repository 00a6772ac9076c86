/*
 * Declares a single void call that takes a MineSendVO and can pass its result back only through
 * the RequestResultInterface argument.
 */
package com.mimefen.lxlife.model.mine.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;

public interface PrivilegeCommodityInterface {

	void getPrivilegeCommodity(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);
}
