/*
 * Declares two void calls. getVerificationCode takes no VO and verified takes a VerifiedSendVO,
 * and results come back only through the RequestResultInterface argument.
 */
package com.mimefen.lxlife.model.mine.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.mine.vo.VerifiedSendVO;

public interface VerifiedInterface {
	void getVerificationCode(Context context, Handler handler, RequestResultInterface requestResultInterface);

	void verified(Context context, Handler handler, VerifiedSendVO verifiedSendVO, RequestResultInterface requestResultInterface);
}
