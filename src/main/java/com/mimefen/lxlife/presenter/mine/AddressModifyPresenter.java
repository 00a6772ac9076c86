/*
 * Sends an edited address to AddressModel.update and reports the outcome to an AddressModifyView.
 * Flag "1" calls modifySuccess, "-100" produces no call, and any other flag is handed to
 * requestFailed as the message.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.AddressModel;
import com.mimefen.lxlife.ui.mine.vo.AddressDataVO;
import com.mimefen.lxlife.view.mine.AddressModifyView;

public class AddressModifyPresenter {
    public AddressModifyView view;
    public AddressModel model;
    public Context mContext;
    public Handler mHandler;

    public AddressModifyPresenter(
            Context mContext,
            Handler mHandler,
            AddressModifyView view) {
        this.view = view;
        model = new AddressModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * The response data is not read; success is decided from the flag alone.
     */
    public void update(AddressDataVO vo) {
        model.update(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                if ("1".equals(flag)) {
                    view.modifySuccess();
                } else if ("-100".equals(flag)) {
                    // "-100": no message is shown
                } else {
                    // The flag text itself is the failure message shown to the view.
                    view.requestFailed(flag);
                }
            }
        });
    }


}
