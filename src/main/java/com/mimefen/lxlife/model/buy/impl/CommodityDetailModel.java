/*
 * Sends each item-related request as its own asynchronous task. The VO argument is turned into a
 * string by CommonUtils.serialize and handed, with a fixed URL, to NewCommAsyncTask. The task's
 * (result, msg) pair is forwarded unchanged to the caller's RequestResultInterface.
 * getDetailFromAPI is the one exception: it runs APICommAsyncTask on a URL the caller supplies,
 * with no Handler or body. Every anonymous callback returns null and no fields exist, so each call
 * is independent, and matching a result to its request is up to the callback the caller passes.
 */
package com.mimefen.lxlife.model.buy.impl;

import android.content.Context;
import android.os.Handler;

import common.util.data.convert.CommonUtils;

import com.mimefen.lxlife.base.activity.APICommAsyncTask;
import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.buy.bean.CommodityDetailInterface;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public class CommodityDetailModel implements CommodityDetailInterface {

    /**
     * Takes the same VO type as the other detail lookups but posts to the VIP goods detail path.
     * The Chinese text ("Initializing goods..."), the true fifth argument and the 30 match
     * getTBDetail, getJDDetail and getDetail.
     */
    @Override
    public void getVipDetail(Context context, Handler handler, CommodityDetailSendVO vo, final RequestResultInterface requestResultInterface) {
        // CommonUtils.serialize turns the VO into the string passed as the sixth argument; every
        // VO-taking method below starts with this step.
        String s = CommonUtils.serialize(vo);
        new NewCommAsyncTask(handler, context, "正在初始化商品...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                // The callback adds nothing: result and msg pass through unchanged, and null is
                // the value every shown callback returns.
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, s, 30, "https://api.shop-app.example/user/VIP//getVipGoodsDetail", true).execute();
    }

    /**
     * Comments are read from an anon path, like the detail lookups, while posting one through
     * addComment goes to a path without that segment.
     */
    @Override
    public void getCommentList(Context context, Handler handler, CommodityDetailSendVO vo, final RequestResultInterface requestResultInterface) {
        String s = CommonUtils.serialize(vo);
        new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, s, 30, "https://api.shop-app.example/happyBuy/anon/getComments", true).execute();
    }

    /**
     * getTBDetail, getJDDetail and getDetail differ only in the URL they post to. The body, text,
     * flags and the 30 are identical, so the caller picks the variant.
     */
    @Override
    public void getTBDetail(Context context, Handler handler, CommodityDetailSendVO vo, final RequestResultInterface requestResultInterface) {
        String s = CommonUtils.serialize(vo);
        new NewCommAsyncTask(handler, context, "正在初始化商品...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, s, 30, "https://api.shop-app.example/happyBuy/anon/getTBGoodsDetail", true).execute();
    }

    @Override
    public void getJDDetail(Context context, Handler handler, CommodityDetailSendVO vo, final RequestResultInterface requestResultInterface) {
        String s = CommonUtils.serialize(vo);
        new NewCommAsyncTask(handler, context, "正在初始化商品...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, s, 30, "https://api.shop-app.example/happyBuy/anon/getJDGoodsDetail", true).execute();
    }

    @Override
    public void getDetail(Context context, Handler handler, CommodityDetailSendVO vo, final RequestResultInterface requestResultInterface) {
        String s = CommonUtils.serialize(vo);
        new NewCommAsyncTask(handler, context, "正在初始化商品...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, s, 30, "https://api.shop-app.example/happyBuy/anon/getGoodsDetail", true).execute();
    }

    /**
     * Takes no Handler and no VO. APICommAsyncTask's constructor here has neither a Handler nor a
     * body argument, so any request data must already be in url. Its text means "Loading...".
     */
    @Override
    public void getDetailFromAPI(Context context, String url, final RequestResultInterface requestResultInterface) {
        new APICommAsyncTask(context, "正在加载...", new APICommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, 30, url).execute();
    }

    /**
     * Runs with an empty text and false in the fifth argument. favorGoods posts the same VO type
     * with text and true.
     */
    @Override
    public void getCollectState(Context context, Handler handler, CommodityDetailSendVO vo, final RequestResultInterface requestResultInterface) {
        String s = CommonUtils.serialize(vo);
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, false, s, 30, "https://api.shop-app.example/happyBuy/getCollectionState", true).execute();
    }

    /**
     * Posts the same CommodityDetailSendVO type as getCollectState to the favour path, with the
     * text "Processing..." and true.
     */
    @Override
    public void favorGoods(Context context, Handler handler, CommodityDetailSendVO vo, final RequestResultInterface requestResultInterface) {
        String s = CommonUtils.serialize(vo);
        new NewCommAsyncTask(handler, context, "正在处理...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, s, 30, "https://api.shop-app.example/happyBuy/favorGoods", true).execute();
    }

    /**
     * addGoods and deleteStoreGoods both serialize a ShopSearchVO and post to store paths. They
     * differ only in URL and text ("Adding..." versus "Deleting...").
     */
    @Override
    public void addGoods(Context context, Handler handler, ShopSearchVO vo, final RequestResultInterface requestResultInterface) {
        String s = CommonUtils.serialize(vo);
        new NewCommAsyncTask(handler, context, "正在添加...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, s, 30, "https://api.shop-app.example/store/addGoodsToStore", true).execute();
    }

    @Override
    public void deleteStoreGoods(Context context, Handler handler, ShopSearchVO vo, final RequestResultInterface requestResultInterface) {
        String s = CommonUtils.serialize(vo);
        new NewCommAsyncTask(handler, context, "正在删除...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, s, 30, "https://api.shop-app.example/store/deleteStoreGoods", true).execute();
    }

    /**
     * Posts to a happyBuy path without the anon segment that getCommentList uses. Its text means
     * "Publishing...".
     */
    @Override
    public void addComment(Context context, Handler handler, CommodityDetailSendVO vo, final RequestResultInterface requestResultInterface) {
        String s = CommonUtils.serialize(vo);
        new NewCommAsyncTask(handler, context, "正在发表...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, s, 30, "https://api.shop-app.example/happyBuy/addComment", true).execute();
    }

    /**
     * The only call in this class whose last boolean is false, matching the SplashModel calls. Its
     * text, "Opening", has no trailing dots.
     */
    @Override
    public void openStore(Context context, Handler handler, MineSendVO vo, final RequestResultInterface requestResultInterface) {
        String s = CommonUtils.serialize(vo);
        new NewCommAsyncTask(handler, context, "正在开启", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, s, 30, "https://api.shop-app.example/store/startStore", false).execute();
    }

    /**
     * Serializes a SecurityCenterSendVO rather than an item VO and posts it to the account binding
     * path under the user security section.
     */
    @Override
    public void bandTB(Context context, Handler handler, SecurityCenterSendVO vo, final RequestResultInterface requestResultInterface) {
        String s = CommonUtils.serialize(vo);
        new NewCommAsyncTask(handler, context, "正在初始化...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, s, 30, "https://api.shop-app.example/user/security/bandingAccount", true).execute();
    }

    /**
     * Like getCollectState, sent with empty text and false in the fifth argument, unlike the other
     * list reads here that pass "Loading...".
     */
    @Override
    public void selectSimilar(Context context, Handler handler, CommodityDetailSendVO vo, final RequestResultInterface requestResultInterface) {
        String s = CommonUtils.serialize(vo);
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, false, s, 30, "https://api.shop-app.example/happyBuy/anon/getSimilarGoods", true).execute();
    }

    /**
     * Posts the item VO to the goods-articles path with the same "Loading..." text that
     * getCommentList and getDetailFromAPI use.
     */
    @Override
    public void selectWhyBuy(Context context, Handler handler, CommodityDetailSendVO vo, final RequestResultInterface requestResultInterface) {
        String s = CommonUtils.serialize(vo);
        new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String result, String msg) {
                requestResultInterface.requestResult(result, msg);
                return null;
            }
        }, true, s, 30, "https://api.shop-app.example/happyBuy/anon/getGoodsArticles", true).execute();
    }
}
