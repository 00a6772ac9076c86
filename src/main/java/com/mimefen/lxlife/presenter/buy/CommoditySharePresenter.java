/*
 * Requests a short URL through ShareModel and passes the result to CommodityShareView. The
 * constructor builds its own model and keeps the context and handler, which getShortUrl forwards
 * with the request VO. On code "1" the callback unwraps the response's "data" object and maps it
 * with Gson into a ShortUrlDataVO for getShortUrlSuccess. A parse error reports the
 * parsing_exception string, other codes except "-100" are passed on as the failure text, and
 * "-100" produces no view call.
 */
package com.mimefen.lxlife.presenter.buy;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.base.impl.ShareModel;
import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlSendVO;
import com.mimefen.lxlife.view.buy.CommodityShareView;

import org.json.JSONObject;

public class CommoditySharePresenter {

    public CommodityShareView view;
    public ShareModel model;
    public Context mContext;
    public Handler mHandler;

    public CommoditySharePresenter(Context mContext, Handler handler, CommodityShareView view) {
        this.view = view;
        this.model = new ShareModel();
        this.mContext = mContext;
        this.mHandler = handler;
    }

    public void getShortUrl(ShortUrlSendVO vo) {
        model.getShortUrl(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // getJSONObject throws when "data" is missing or not an object, which
                        // sends a "1" response without usable data to the parse-error branch.
                        JSONObject data = obj.getJSONObject("data");
                        Gson parser = new Gson();
                        ShortUrlDataVO urlDataVO = parser.fromJson(data.toString(), ShortUrlDataVO.class);
                        view.getShortUrlSuccess(urlDataVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(code))
                    view.requestFailed(code);
            }
        });
    }
}
