/*
 * Drives the broadcast detail screen. Each public method hands a request object to a
 * BroadcastDetailModel, along with the stored Context and Handler, and an anonymous callback turns
 * the model's reply into a call on BroadcastDetailView. A response of "1" counts as success. The
 * callback then parses resultInfo as JSON and reads its "data" object, either into a VO through
 * Gson or for a single isFirst flag. The methods share only the four fields set in the
 * constructor, need no order among them, and each call starts its own request.
 */
package com.mimefen.lxlife.presenter.home;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.impl.BroadcastDetailModel;
import com.mimefen.lxlife.ui.home.vo.BroadcastCommentListVO;
import com.mimefen.lxlife.ui.home.vo.BroadcastDetailSendVO;
import com.mimefen.lxlife.ui.home.vo.FavorStateDataVO;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;
import com.mimefen.lxlife.ui.watch.vo.WatchSendVO;
import com.mimefen.lxlife.view.home.BroadcastDetailView;

import org.json.JSONObject;

public class BroadcastDetailPresenter {

    /**
     * The fields are public. Each callback reads view when its reply arrives, not when the request
     * starts, so replacing view afterwards redirects replies to requests still pending.
     */
    public BroadcastDetailView view;
    public BroadcastDetailModel model;
    public Context mContext;
    public Handler mHandler;

    public BroadcastDetailPresenter(Context mContext,Handler mHandler,BroadcastDetailView view) {
        this.view = view;
        // Each presenter builds a new model of its own rather than receiving one.
        model = new BroadcastDetailModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * 获取列表
     * @param vo
     */
    public void getList(WatchSendVO vo){
        // Success hands the parsed WatchListVO to getSuccess, and a parse error reports the
        // parsing_exception string. Any other response except "-100" is passed through unchanged
        // as the failure message.
        model.getWatchList(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                // Only the exact string "1" is success. A null response falls to the else branch,
                // and since it is not "-100" it is reported as a null message.
                if ("1".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(resultInfo);
                        JSONObject dataObject = object.getJSONObject("data");
                        // This local vo shadows the method parameter of the same name; from here
                        // on vo means the parsed list.
                        WatchListVO vo = new Gson().fromJson(dataObject.toString(), WatchListVO.class);

                        view.getSuccess(vo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(response)) {
                    view.requestFailed(response);
                }
            }
        });
    }

    /**
     * 关注
     * @param vo
     */
    public void follow(BroadcastDetailSendVO vo){
        // follow, addComment and favor handle only success. Any other response, and any parse
        // error, ends with no view call.
        model.follow(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                if ("1".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(resultInfo);
                        JSONObject dataObject = object.getJSONObject("data");
                        // isFirst stays false when "data" has no such key. A value that is neither
                        // a boolean nor the text true or false makes getBoolean throw, and the
                        // catch below swallows it, so followSuccess is skipped.
                        boolean isFirst = false;
                        if (dataObject.has("isFirst")) {
                            isFirst = dataObject.getBoolean("isFirst");
                        }
                        view.followSuccess(isFirst);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 添加评论
     * @param vo
     */
    public void addComment(BroadcastDetailSendVO vo){
        model.addComment(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                if ("1".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(resultInfo);
                        JSONObject dataObject = object.getJSONObject("data");

                        // Same defaulting as in follow: an absent isFirst means false.
                        boolean isFirst = false;
                        if (dataObject.has("isFirst")) {
                            isFirst = dataObject.getBoolean("isFirst");
                        }
                        view.addCommentSuccess(isFirst);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 点赞
     * @param vo
     */
    public void favor(BroadcastDetailSendVO vo){
        model.favor(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                if ("1".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(resultInfo);
                        JSONObject dataObject = object.getJSONObject("data");

                        boolean isFirst = false;
                        if (dataObject.has("isFirst")) {
                            isFirst = dataObject.getBoolean("isFirst");
                        }
                        view.favorSuccess(isFirst);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 取消点赞
     * @param vo
     */
    public void disfavor(BroadcastDetailSendVO vo){
        model.disfavor(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                // Unlike favor, disfavor never reads resultInfo. Success alone triggers
                // disfavorSuccess, and every other response is ignored.
                if ("1".equals(response)) {
                    view.disfavorSuccess();
                }
            }
        });
    }

    /**
     * 查看当前点赞状态
     * @param vo
     */
    public void getFavorState(BroadcastDetailSendVO vo){
        // Unlike getList, a parse error here is only printed and the view hears nothing, while a
        // failure response other than "-100" is still reported.
        model.getFavorState(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                if ("1".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(resultInfo);
                        JSONObject dataObject = object.getJSONObject("data");
                        FavorStateDataVO vo = new Gson().fromJson(dataObject.toString(), FavorStateDataVO.class);

                        view.getStateSuccess(vo);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!"-100".equals(response)) {
                    view.requestFailed(response);
                }
            }
        });
    }

    /**
     * 获取评论列表
     * @param vo
     */
    public void getCommentList(BroadcastDetailSendVO vo){
        // Same three-way handling as getList, with BroadcastCommentListVO as the parsed type.
        model.getCommentList(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                if ("1".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(resultInfo);
                        JSONObject dataObject = object.getJSONObject("data");
                        BroadcastCommentListVO vo = new Gson().fromJson(dataObject.toString(), BroadcastCommentListVO.class);

                        view.getCommentListSuccess(vo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(response)) {
                    view.requestFailed(response);
                }
            }
        });
    }
}
