/*
 * Declares two searches, searchAll and searchHB, that take the same SearchSendVO and return
 * nothing; each answer arrives through the supplied RequestResultInterface.
 */
package com.mimefen.lxlife.model.home.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.home.vo.SearchSendVO;

public interface SearchInterface {
    void searchAll(Context context, Handler handler, SearchSendVO searchSendVO, RequestResultInterface requestResultInterface);

    void searchHB(Context context, Handler handler, SearchSendVO searchSendVO, RequestResultInterface requestResultInterface);
}
