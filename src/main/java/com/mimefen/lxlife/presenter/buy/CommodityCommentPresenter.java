/*
 * Submits a commodity comment through CommodityDetailModel and tells CommodityCommentView how it
 * went. addComment hands the context, handler and request VO to the model; on code "1" it reads
 * the response's "data" object and passes its "isFirst" flag to addCommentSuccess. Parse errors
 * report the parsing_exception string, codes other than "1" and "-100" are passed on as the
 * failure text, and "-100" leads to no view call.
 */
package com.mimefen.lxlife.presenter.buy;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.buy.impl.CommodityDetailModel;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.view.buy.CommodityCommentView;

import org.json.JSONObject;

public class CommodityCommentPresenter {
    public CommodityCommentView view;
    public CommodityDetailModel model;
    public Context mContext;
    public Handler mHandler;

    public CommodityCommentPresenter(Context mContext, Handler handler, CommodityCommentView view) {
        this.view = view;
        this.model = new CommodityDetailModel();
        this.mContext = mContext;
        this.mHandler = handler;
    }

    public void addComment(CommodityDetailSendVO vo) {
        model.addComment(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject data = obj.getJSONObject("data");

                        // A "data" object without "isFirst" counts as false; a value that cannot
                        // be read as a boolean throws and ends in the parse-error branch.
                        boolean isFirst = false;
                        if (data.has("isFirst"))
                            isFirst = data.getBoolean("isFirst");
                        view.addCommentSuccess(isFirst);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(com.mimefen.lxlife.R.string.parsing_exception));
                    }
                } else if (!"-100".equals(code))
                    view.requestFailed(code);
            }
        });
    }
}
