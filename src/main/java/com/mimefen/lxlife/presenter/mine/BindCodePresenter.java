/*
 * Submits a SettingSendVO to UserSettingModel.bindCode and maps the returned flag onto a
 * BindCodeView. "1" calls bindSuccess, "-100" is dropped, and every other flag goes to
 * requestFailed as its message.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.UserSettingModel;
import com.mimefen.lxlife.ui.mine.vo.SettingSendVO;
import com.mimefen.lxlife.view.mine.BindCodeView;

public class BindCodePresenter {
    public BindCodeView view;
    public UserSettingModel model;
    public Context mContext;
    public Handler mHandler;

    public BindCodePresenter(
            Context mContext,
            Handler mHandler,
            BindCodeView view) {
        this.view = view;
        model = new UserSettingModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * Only the flag decides the outcome; the data string from the model is never read.
     */
    public void bindCode(SettingSendVO vo) {
        model.bindCode(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                if ("1".equals(flag)) {
                    view.bindSuccess();
                } else if ("-100".equals(flag)) {
                    // "-100": no message is shown
                } else {
                    // For example, a flag of "0" reaches the view as requestFailed("0").
                    view.requestFailed(flag);
                }
            }
        });

    }


}
