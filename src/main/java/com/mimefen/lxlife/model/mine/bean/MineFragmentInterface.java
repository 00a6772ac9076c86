/*
 * Declares three void calls. getInfo takes no send VO, while openStore and upgradeInviteCode take
 * a MineSendVO. Any result returns through the RequestResultInterface argument.
 */
package com.mimefen.lxlife.model.mine.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;

public interface MineFragmentInterface {
	void getInfo(Context context, Handler handler, RequestResultInterface requestResultInterface);

	/**
	 * The final modifiers on these parameters do not bind implementing classes, which may declare
	 * them either way.
	 */
	void openStore(final Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface);


	void upgradeInviteCode(Context context, Handler handler, MineSendVO mineSendVO, RequestResultInterface requestResultInterface);
}
