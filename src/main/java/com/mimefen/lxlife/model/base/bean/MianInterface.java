/*
 * Contract for a version check that reports its outcome through a RequestResultInterface callback.
 */
package com.mimefen.lxlife.model.base.bean;

import android.content.Context;
import android.os.Handler;

public interface MianInterface {

    void checkVersion(Context context,Handler handler,RequestResultInterface requestResultInterface);
}
