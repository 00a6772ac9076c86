/*
 * Asks ShareModel.getShortUrl for a short link described by a ShortUrlSendVO and hands the parsed
 * result to an InviteShareView. On flag "1" the response's "data" object is mapped by Gson into a
 * ShortUrlDataVO for getShortUrlSuccess. A parse error reports the parsing_exception string,
 * "-100" produces no call, and any other flag is passed on as the failure text.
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
import com.mimefen.lxlife.view.mine.InviteShareView;

import org.json.JSONObject;

public class InviteSharePresenter {
    public InviteShareView view;
    public ShareModel model;
    public Context mContext;
    public Handler mHandler;

    public InviteSharePresenter(
            Context mContext,
            Handler mHandler,
            InviteShareView view) {
        this.view = view;
        // Unlike the other presenters here, the model comes from the base package rather than the
        // mine package.
        model = new ShareModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    public void getShortUrl(ShortUrlSendVO vo) {
        model.getShortUrl(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                if ("1".equals(flag)) {
                    try {
                        JSONObject object = new JSONObject(data);
                        JSONObject jsonObject = object.getJSONObject("data");
                        Gson jsonParser = new Gson();
                        // The local vo is the parsed result and hides the request parameter of the
                        // same name inside the callback.
                        ShortUrlDataVO vo = jsonParser.fromJson(jsonObject.toString(), ShortUrlDataVO.class);
                        view.getShortUrlSuccess(vo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }

                } else if ("-100".equals(flag)) {
                    // "-100": no message is shown
                } else {
                    view.requestFailed(flag);
                }
            }
        });
    }


}
