/*
 * Asks MineModel for the user's invite data and hands the outcome to MyInviteView. getMyInvite
 * passes the context, handler and request VO straight through, and the model later calls back with
 * a result code and the raw response text. On code "1" the "data" object is mapped by Gson to
 * MyInvuteResultVO. Any other code except "-100" is forwarded as the failure message, and "-100"
 * produces no view call at all.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MineModel;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.MyInvuteResultVO;
import com.mimefen.lxlife.view.mine.MyInviteView;

import org.json.JSONObject;

public class MyInvitePresenter {
    public MineModel model;
    public MyInviteView view;
    public Context mContext;
    public Handler mHandler;

    public MyInvitePresenter(Context context, Handler handler, MyInviteView view) {
        this.view = view;
        this.model = new MineModel();
        this.mContext = context;
        this.mHandler = handler;
    }
    
    /**
     * The view is touched only from the callback, so nothing is reported until the model answers.
     */
    public void getMyInvite(MineSendVO vo) {
        model.getMyInvite(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String requestResult) {
                if ("1".equals(result)) {
                    try {
                        // A response without a "data" object, or one that Gson cannot map, lands
                        // in the catch, and the view gets the parsing_exception resource text
                        // instead.
                        JSONObject jsonObj  =  new JSONObject(requestResult);
                        JSONObject data = jsonObj.getJSONObject("data");
                        Gson jp = new Gson();
                        MyInvuteResultVO resultVO = jp.fromJson(data.toString(), MyInvuteResultVO.class);
                        view.selectSuccess(resultVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                }else  if(!"-100".equals(result)) {
                    view.requestFailed(result);
                }
            }
        });
    }
}
