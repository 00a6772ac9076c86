/*
 * Declares seven void calls. upload identifies an image by a path String, and the other six each
 * take a BoostSendVO. Every method also receives a Context, a Handler and a
 * RequestResultInterface, and that last argument is the only channel the signatures give for
 * passing a result back.
 */
package com.mimefen.lxlife.model.mine.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.mine.vo.BoostSendVO;

public interface BoostInterface {
	/**
	 * Takes the image as a path String rather than a send VO, with the same shape as
	 * UserSettingInterface.upload.
	 */
	void upload(Context context, Handler handler, String imagePath, RequestResultInterface requestResultInterface);

	void startBoost(Context context, Handler handler, BoostSendVO boostSendVO, RequestResultInterface requestResultInterface);

	void getBoostInfo(Context context, Handler handler, BoostSendVO boostSendVO, RequestResultInterface requestResultInterface);

	void getTasksList(Context context, Handler handler, BoostSendVO boostSendVO, RequestResultInterface requestResultInterface);

	void getTaskDetail(Context context, Handler handler, BoostSendVO boostSendVO, RequestResultInterface requestResultInterface);

	void chooseTasks(Context context, Handler handler, BoostSendVO boostSendVO, RequestResultInterface requestResultInterface);

	void submitTasks(Context context, Handler handler, BoostSendVO boostSendVO, RequestResultInterface requestResultInterface);
}
