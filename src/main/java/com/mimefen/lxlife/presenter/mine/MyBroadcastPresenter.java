/*
 * Lists and deletes broadcasts for a MyBroadcastView through a MineModel the constructor creates.
 * getMyBroadcast converts the reply's "data" object into a list VO, while deleteBroadcast reads
 * only the status. In both, "1" is success, "-100" triggers no view call, and any other status is
 * forwarded to requestFailed. The context and handler are stored once and passed into each model
 * call.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MineModel;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;
import com.mimefen.lxlife.view.mine.MyBroadcastView;

import org.json.JSONObject;

public class MyBroadcastPresenter {

    public Context mContext;
    public MyBroadcastView view;
    public MineModel model;
    public Handler mHandler;

    public MyBroadcastPresenter(Context mContext, Handler mHandler, MyBroadcastView view) {
        this.view = view;
        this.model = new MineModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * The list arrives as WatchListVO from the watch package. If parsing throws, the view gets
     * requestFailed.
     */
    public void getMyBroadcast(MineSendVO msvo) {
        model.getMyBroadcast(mContext, mHandler, msvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    try {
                        JSONObject jo = new JSONObject(info).getJSONObject("data");

                        // An exception thrown by selectSuccess is caught as well, so it reaches
                        // the view as the parsing_exception message instead of propagating.
                        WatchListVO vo = new Gson().fromJson(jo.toString(), WatchListVO.class);
                        view.selectSuccess(vo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

    /**
     * deleteSuccess carries no id or index, so removing the entry from the displayed list is up to
     * the view; msvo alone tells the model which broadcast to delete.
     */
    public void deleteBroadcast(MineSendVO msvo) {
        model.deleteBroadcast(mContext, mHandler, msvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    view.deleteSuccess();
                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

}
