/*
 * Submits a MineSendVO through MineModel.retrieveOrder and calls submitSuccess on flag "1" or
 * requestFailed with the flag otherwise.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MineModel;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.view.mine.LostOrderView;

public class LostOrderPresenter {
    public LostOrderView view;
    public MineModel model;
    public Context mContext;
    public Handler mHandler;

    public LostOrderPresenter(
            Context mContext,
            Handler mHandler,
            LostOrderView view) {
        this.view = view;
        model = new MineModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * The response data is never read; only the flag matters.
     */
    public void retrieveOrder(MineSendVO vo) {
        model.retrieveOrder(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                if ("1".equals(flag)) {
                    view.submitSuccess();
                } else {
                    // There is no "-100" case here, so that flag also reaches requestFailed.
                    view.requestFailed(flag);
                }
            }
        });
    }


}
