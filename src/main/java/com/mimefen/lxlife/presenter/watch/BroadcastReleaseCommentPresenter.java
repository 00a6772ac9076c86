/*
 * Posts a comment through BroadcastDetailModel and tells the view whether the server flagged it as
 * the first. Code "1" reads an optional boolean "isFirst" from the body's "data" object. A missing
 * key counts as false; an unreadable body or value yields requestFailed with parsing_exception.
 * "-100" is ignored, and other codes reach requestFailed as their own text.
 */
package com.mimefen.lxlife.presenter.watch;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.impl.BroadcastDetailModel;
import com.mimefen.lxlife.ui.home.vo.BroadcastDetailSendVO;
import com.mimefen.lxlife.view.watch.BroadcastReleaseCommentView;

import org.json.JSONObject;

public class BroadcastReleaseCommentPresenter {
    public BroadcastReleaseCommentView view;
    public BroadcastDetailModel model;
    public Context mContext;
    public Handler mHandler;

    public BroadcastReleaseCommentPresenter(Context mContext, Handler mHandler, BroadcastReleaseCommentView view) {
        this.view = view;
        // The comment screen reuses the broadcast detail model and owns a fresh instance of it.
        this.model = new BroadcastDetailModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    //添加评论
    public void addComment(BroadcastDetailSendVO vo) {
        model.addComment(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String err, String msg) {
                if ("1".equals(err)) {
                    try {
                        JSONObject o = new JSONObject(msg);
                        JSONObject data = o.getJSONObject("data");
                        // The default stands when the key is absent: {"data":{}} gives
                        // addCommentSuccess(false).
                        boolean isFirst = false;
                        if (data.has("isFirst")) {
                            // Throws if the value cannot be read as a boolean, and the catch then
                            // reports requestFailed instead of success.
                            isFirst = data.getBoolean("isFirst");
                        }
                        view.addCommentSuccess(isFirst);
                    } catch (Exception e) {
                        // Even with code "1", a parse failure is logged and reported, and
                        // addCommentSuccess is not called.
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(err)) {
                    view.requestFailed(err);
                }
            }
        });
    }
}
