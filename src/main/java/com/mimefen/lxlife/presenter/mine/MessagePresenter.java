/*
 * Forwards message requests from a MessageView to a MessageModel that the constructor creates,
 * passing the stored context and handler into every model call. getMessageList waits for a reply,
 * maps its "data" object with Gson onto MessageListVO and reports the result; readMessage and
 * readAll only fire requests.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MessageModel;
import com.mimefen.lxlife.ui.mine.vo.MessageListVO;
import com.mimefen.lxlife.ui.mine.vo.MessageSendVO;
import com.mimefen.lxlife.view.mine.MessageView;

import org.json.JSONObject;

public class MessagePresenter {

    public Context mContext;
    public MessageView view;
    public MessageModel model;
    public Handler mHandler;

    public MessagePresenter(Context mContext, Handler mHandler, MessageView view) {
        this.view = view;
        this.model = new MessageModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * Status "1" leads to parsing; any other status except "-100", null included, is handed to
     * requestFailed as it arrived.
     */
    public void getMessageList(MessageSendVO msvo) {
        model.getMessageList(mContext, mHandler, msvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    try {
                        JSONObject jo = new JSONObject(info).getJSONObject("data");

                        // The catch below also traps an exception thrown inside
                        // getMessageListSuccess, which then reaches the view as the
                        // parsing_exception message.
                        MessageListVO vo = new Gson().fromJson(jo.toString(), MessageListVO.class);
                        view.getMessageListSuccess(vo);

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

    public void readMessage(MessageSendVO msvo) {
        // A null callback is passed here and in readAll, so the presenter never reports to the
        // view how these requests ended.
        model.readMessage(mContext, mHandler, msvo, null);
    }

    public void readAll() {
        model.readAll(mContext, mHandler, null);
    }

}
