/*
 * Requests a short URL through ShareModel and hands the outcome to a FreeShareView. The
 * constructor stores the context, handler and view and creates its own model. getShortUrl passes
 * the context and handler into the model call and gets the reply through an anonymous
 * RequestResultInterface. On state "1", Gson maps the reply's "data" object into a ShortUrlDataVO.
 */
package com.mimefen.lxlife.presenter.home;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.base.impl.ShareModel;
import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlSendVO;
import com.mimefen.lxlife.view.home.FreeShareView;

import org.json.JSONObject;

public class FreeSharePresenter {

    public FreeShareView view ;

    public ShareModel model ;

    //上下文管理
    public Context mContext ;

    public Handler mHandler ;

    public FreeSharePresenter(Context context, Handler handler, FreeShareView view) {
        this.view = view ;
        model = new ShareModel() ;
        this.mContext = context ;
        this.mHandler = handler ;
    }

    public void getShortUrl(ShortUrlSendVO sendVO){
        model.getShortUrl(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                // Any state other than "1" or "-100" is passed unchanged to requestFailed. "-100"
                // ends the callback with no view call.
                if ("1".equals(state)){
                    try {
                        // The "data" object is turned back into a string so Gson can map it. Bad
                        // JSON or a missing "data" key throws into the catch, which reports the
                        // parsing-exception string resource.
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        Gson jsonParser = new Gson();
                        ShortUrlDataVO dataVO = jsonParser.fromJson(jsonObject.toString(), ShortUrlDataVO.class);
                        view.getShortUrlSuccess(dataVO);
                    } catch (Exception e){
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(state)){
                    view.requestFailed(state);
                }
            }
        });
    }
}
