package com.mimefen.lxlife.model.base.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.ui.home.vo.ShortUrlSendVO;

/**
 * getShortUrl returns nothing itself; its result arrives only through requestResultInterface.
 */
public interface ShareInterface {
    /**
     * 获取短链接地址
     * @param context
     * @param handler
     * @param vo
     * @param requestResultInterface
     */
    void getShortUrl(Context context, Handler handler, ShortUrlSendVO vo,RequestResultInterface requestResultInterface);
}
