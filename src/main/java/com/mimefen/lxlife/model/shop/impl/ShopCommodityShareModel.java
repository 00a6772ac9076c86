/*
 * Sends four requests that all follow one pattern: the request object becomes JSON through
 * CommonUtils.toJson, a new NewCommAsyncTask gets the Handler, Context, a text, two booleans, the
 * number 30 and a URL, and execute starts it. The task's callback hands code and message unchanged
 * to the caller's RequestResultInterface and returns null. The four differ only in request type,
 * text and URL, and in the last boolean, which is false only for getShortUrl; the first boolean is
 * false in all four.
 */
package com.mimefen.lxlife.model.shop.impl;

import android.content.Context;
import android.os.Handler;

import app.common.json.util.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.bean.ShopCommodityShareInterface;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlSendVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public class ShopCommodityShareModel implements ShopCommodityShareInterface {
    //获取淘宝商品详情
    @Override
    public void getTBDetail(Context context, Handler handler, CommodityDetailSendVO commodityDetailSendVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(commodityDetailSendVO);
        new NewCommAsyncTask(handler,context,"正在初始化商品...",new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                return null;
            }
        },false,json,30, "https://api.shop.example/happyBuy/anon/getTBGoodsDetail",true).execute();
    }
    //获取短链
    @Override
    public void getShortUrl(Context context, Handler handler, ShortUrlSendVO shortUrlSendVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shortUrlSendVO);
        new NewCommAsyncTask(handler, context, "正在初始化...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                return null;
            }
        },false,json,30,"https://api.shop.example/shortURL/convertShortURLs",false).execute();
    }
    //获取店铺商品的分享信息
    @Override
    public void getShareInfo(Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shopSearchVO);
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                return null;
            }
        },false,json,30,"https://api.shop.example/store/shareStoreGoods",true).execute();
    }
    //把商品加入店铺
    @Override
    public void addGoods(Context context, Handler handler, ShopSearchVO shopSearchVO, final RequestResultInterface requestResultInterface) {
        String json = CommonUtils.toJson(shopSearchVO);
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String code, String msg) {
                requestResultInterface.requestResult(code,msg);
                // Returning null here matches every other callback in these models.
                return null;
            }
        },false,json,30,"https://api.shop.example/store/addGoodsToStore",true).execute();
    }
}
