/*
 * Declares two product lookups, a keyword search and a similar-goods query, each given a Context,
 * a Handler, a request object and a RequestResultInterface that later gets a code and message,
 * since both return void.
 */
package com.mimefen.lxlife.model.search;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.home.vo.SearchSendVO;

public interface SearchVoucherInterface {
    //搜索商品
    void searchAll(Context context, Handler handler, SearchSendVO searchSendVO, RequestResultInterface requestResultInterface);
    //获取相似商品
    void selectSimilar(Context context, Handler handler, CommodityDetailSendVO commodityDetailSendVO, RequestResultInterface requestResultInterface);

}
