/*
 * Requests a short URL from ShareModel and gives it to ShareCircleView. getShortUrl sends the
 * ShortUrlSendVO and handles the model callback. On code "1" the "data" object becomes a
 * ShortUrlDataVO through Gson and getShortUrlSuccess is called. Other codes except "-100" go to
 * requestFailed as the message, and "-100" leads to no view call.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.base.impl.ShareModel;
import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlSendVO;
import com.mimefen.lxlife.view.shop.ShareCircleView;

import org.json.JSONObject;

public class ShareCirclePresenter {
    public ShareModel model;
    public ShareCircleView view;
    public Context mContext;
    public Handler mHandler;

    public ShareCirclePresenter(Context context, Handler handler, ShareCircleView view){
        this.view = view;
        this.model = new ShareModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    public void getShortUrl(ShortUrlSendVO sendVO) {
        model.getShortUrl(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String requestResult) {
                if ("1".equals(result)) {
                    try {
                        // If the body is not JSON, lacks "data" or cannot be mapped, the catch
                        // reports the parsing_exception resource text instead of a short URL.
                        JSONObject data = new JSONObject(requestResult).getJSONObject("data");
                        Gson jp = new Gson();
                        ShortUrlDataVO shortUrlDataVO = jp.fromJson(data.toString(),ShortUrlDataVO.class);
                        view.getShortUrlSuccess(shortUrlDataVO);
                    }catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                }else if(!"-100".equals(result)) {
                    view.requestFailed(result);
                }
            }
        });
    }
}
