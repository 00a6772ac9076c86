/*
 * Groups the requests behind the pages under the mine tab. Every method serializes its VO, or
 * sends "{}" when it has none, starts one NewCommAsyncTask against a fixed endpoint and returns
 * before the reply. requestResultInterface later gets the type and response strings untouched.
 * Calls that fetch lists pass an empty loading text and false as the fifth argument, while the
 * rest pass a text and true. No field is shared, so each call is independent and its order is left
 * to the caller.
 */
package com.mimefen.lxlife.model.mine.impl;

import android.content.Context;
import android.os.Handler;

import common.util.json.helper.CommonUtils;

import com.mimefen.lxlife.base.activity.NewCommAsyncTask;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.bean.MineInterface;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.ui.mine.vo.WithdrawSendVO;

/**
 * 我的选项卡下页面操作Model
 */

public class MineModel implements MineInterface {

    /**
     * Serializes the commodity-detail VO from the buy pages and posts it to favorGoods, showing
     * the processing text.
     */
    @Override
    public void addFavor(Context context, Handler handler, CommodityDetailSendVO commodityDetailSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(commodityDetailSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在处理...", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/happyBuy/favorGoods",true).execute();
    }

    /**
     * Serializes withdrawSendVO and posts it to applyWithdraw; it is one of two methods here that
     * take a WithdrawSendVO.
     */
    @Override
    public void applyWithdraw(Context context, Handler handler, WithdrawSendVO withdrawSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(withdrawSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在提交...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/user/wallet/applyWithdraw", true).execute();
    }

    /**
     * Serializes securityCenterSendVO and posts it to bandingAccount. It is one of only two
     * methods here that pass false as the last argument; retrieveOrder is the other.
     */
    @Override
    public void bandingAccount(Context context, Handler handler, SecurityCenterSendVO securityCenterSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(securityCenterSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在绑定...", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/user/security/bandingAccount",false).execute();
    }

    /**
     * Takes no VO and sends "{}" to checkWithdraw with a loading text; the caller decides from the
     * response what to do next.
     */
    @Override
    public void checkWithdraw(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "正在加载", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, "{}", 30, "https://api.shop.example/user/wallet/checkWithdraw",true).execute();
    }

    /**
     * Serializes mineSendVO and posts it to deleteBroadcast with the deleting text.
     */
    @Override
    public void deleteBroadcast(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在删除...", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/happyLooking/deleteBroadcast", true).execute();
    }

    /**
     * Serializes mineSendVO and posts it to follow; the same VO type carries the target for this
     * and the list calls below.
     */
    @Override
    public void follow(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在处理...", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/follower/follow",true).execute();
    }

    /**
     * Lists fans: it posts mineSendVO to getFans with an empty loading text and false, like the
     * other list fetches in this class.
     */
    @Override
    public void getFans(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, paramJson, 30, "https://api.shop.example/follower/getFans",true).execute();
    }

    /**
     * Identical to getFans except for the getFollowers endpoint.
     */
    @Override
    public void getFollowers(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, paramJson, 30, "https://api.shop.example/follower/getFollowers",true).execute();
    }

    /**
     * Posts mineSendVO to getAssistsWithState, which is under the same freeOrder path as the
     * BoostModel calls, without a loading text.
     */
    @Override
    public void getMyBoost(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, paramJson, 30, "https://api.shop.example/freeOrder/getAssistsWithState", true).execute();
    }

    /**
     * Posts mineSendVO to getMyBroadcast; the results pair with deleteBroadcast, which uses the
     * same VO type.
     */
    @Override
    public void getMyBroadcast(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, paramJson, 30, "https://api.shop.example/happyLooking/getMyBroadcast", true).execute();
    }

    /**
     * Posts mineSendVO to getFavorStores under the store path, with no loading text.
     */
    @Override
    public void getMyCollectShop(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, paramJson, 30, "https://api.shop.example/store/getFavorStores", true).execute();
    }

    /**
     * Posts mineSendVO to getFavoriteGoods, the list side of what addFavor posts to.
     */
    @Override
    public void getMyCollection(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, paramJson, 30, "https://api.shop.example/happyBuy/getFavoriteGoods",true).execute();
    }

    /**
     * Posts mineSendVO to getMyComments and forwards the raw response.
     */
    @Override
    public void getMyComment(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, paramJson, 30, "https://api.shop.example/user/getMyComments",true).execute();
    }

    /**
     * Posts mineSendVO to getMyInvitation without a loading text; getRankInfo uses the same
     * invitation path.
     */
    @Override
    public void getMyInvite(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, paramJson, 30, "https://api.shop.example/user/invitation/getMyInvitation",true).execute();
    }

    /**
     * Posts mineSendVO to getMyOrder as a list fetch, with an empty text and false.
     */
    @Override
    public void getMyOrder(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, paramJson, 30, "https://api.shop.example/user/getMyOrder",true).execute();
    }

    /**
     * Takes no VO and sends "{}" to freshManTasks with a loading text and true.
     */
    @Override
    public void getNewcomerTask(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "正在加载", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, "{}", 30, "https://api.shop.example/user/regularly/freshManTasks",true).execute();
    }

    /**
     * Takes no VO and sends "{}" to getRankInfo, shown with the loading text.
     */
    @Override
    public void getRankInfo(Context context, Handler handler, final RequestResultInterface requestResultInterface) {
        new NewCommAsyncTask(handler, context, "正在加载...", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, "{}", 30, "https://api.shop.example/user/invitation/getRankInfo",true).execute();
    }

    /**
     * Serializes withdrawSendVO for getWithdrawDetails; unlike applyWithdraw, it uses the
     * list-style empty text and false.
     */
    @Override
    public void getWithdrawDetails(Context context, Handler handler, WithdrawSendVO withdrawSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(withdrawSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "", new NewCommAsyncTask.CommAsyncTaskIF() {
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, false, paramJson, 30, "https://api.shop.example/user/wallet/getWithdrawDetails", true).execute();
    }

    /**
     * Serializes mineSendVO and posts it to addOrder, with false as the last argument like
     * bandingAccount.
     */
    @Override
    public void retrieveOrder(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在提交...", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/user/addOrder",false).execute();
    }

    /**
     * Serializes mineSendVO and posts it to sendFeedback with the submitting text; the caller
     * learns the outcome only from the forwarded response.
     */
    @Override
    public void sendFeedback(Context context, Handler handler, MineSendVO mineSendVO, final RequestResultInterface requestResultInterface) {
        final String paramJson = CommonUtils.toJson(mineSendVO); //转json字符串
        new NewCommAsyncTask(handler, context, "正在提交...", new NewCommAsyncTask.CommAsyncTaskIF() {//网络请求任务类
            @Override
            public String result(String type, String response) {
                requestResultInterface.requestResult(type, response);//回调
                return null;
            }
        }, true, paramJson, 30, "https://api.shop.example/user/sys/sendFeedback", true).execute();
    }
}
