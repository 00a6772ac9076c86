/*
 * Declares two void calls, neither taking a send VO. checkVersion has the same parameter list as
 * HomeModel.checkVersion, which posts the literal "{}" as its body.
 */
package com.mimefen.lxlife.model.mine.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;

public interface SystemSettingInterface {
	void logout(Context context, Handler handler, RequestResultInterface requestResultInterface);

	void checkVersion(Context context, Handler handler, RequestResultInterface requestResultInterface);
}
