/*
 * Sends a MineSendVO through MineModel.sendFeedback and tells a FeedbackView the result:
 * addSuccess for flag "1", nothing for "-100", and requestFailed with the flag as message for
 * anything else.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MineModel;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.view.mine.FeedbackView;

public class FeedbackPresenter {
    public FeedbackView view;
    public MineModel model;
    public Context mContext;
    public Handler mHandler;

    public FeedbackPresenter(
            Context mContext,
            Handler mHandler,
            FeedbackView view) {
        this.view = view;
        model = new MineModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * Success is judged from the flag alone; the response data is ignored.
     */
    public void sendFeedback(MineSendVO vo) {
        model.sendFeedback(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                if ("1".equals(flag)) {
                    view.addSuccess();
                } else if ("-100".equals(flag)) {
                    // "-100": no message is shown
                } else {
                    // A flag of "2", for instance, reaches the view as requestFailed("2").
                    view.requestFailed(flag);
                }
            }
        });
    }


}
