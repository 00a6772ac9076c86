/*
 * Implements both searches the same way: the request object is turned into JSON with
 * CommonUtils.toJson and handed to a new NewCommAsyncTask along with the Handler, Context, a text,
 * two booleans, the number 30 and a URL, and execute starts the task. The task's result callback
 * forwards code and msg unchanged to the caller's RequestResultInterface, so the answer comes back
 * through that callback, never as a return value.
 */
package com.mimefen.lxlife.model.search;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.home.vo.SearchSendVO;

public class SearchVoucherModel implements SearchVoucherInterface {

    @Override
    public void searchAll(Context context, Handler handler, SearchSendVO searchSendVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(searchSendVO);
        // Passes the text 正在搜索... with true as the first boolean, while selectSimilar below passes
        // an empty text and false.
        new NewCommAsyncTask(handler, context, "正在搜索...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                return null;
            }
        }, true, json, 30, "https://api.shop.example/mainPage/searchProducts", true).execute();
    }

    @Override
    public void selectSimilar(Context context, Handler handler, CommodityDetailSendVO commodityDetailSendVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(commodityDetailSendVO);
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                return null;
            }
        }, false, json, 30, "https://api.shop.example/happyBuy/anon/getSimilarGoods", true).execute();
    }
}
