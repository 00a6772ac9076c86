/*
 * Declares four void calls. getInfo takes no VO, bindCode and modify take a SettingSendVO, and
 * upload takes an image path String. Each reports back only through the RequestResultInterface
 * argument.
 */
package com.mimefen.lxlife.model.mine.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.mine.vo.SettingSendVO;

public interface UserSettingInterface {

	void getInfo(Context context, Handler handler, RequestResultInterface requestResultInterface);

	void bindCode(Context context, Handler handler, SettingSendVO settingSendVO, RequestResultInterface requestResultInterface);

	void modify(Context context, Handler handler, SettingSendVO settingSendVO, RequestResultInterface requestResultInterface);

	void upload(Context context, Handler handler, String imagePath, RequestResultInterface requestResultInterface);
}
