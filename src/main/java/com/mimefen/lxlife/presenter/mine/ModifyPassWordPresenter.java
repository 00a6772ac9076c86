/*
 * Sends a password change through SecurityCenterModel.resetPassword and reports the outcome to a
 * ModifyPassWordView. The reply body is not read: status "1" calls modifySuccess, "-100" is
 * dropped without a callback, and every other status, null included, is passed to requestFailed as
 * its argument.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.SecurityCenterModel;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.view.mine.ModifyPassWordView;

public class ModifyPassWordPresenter {

    public Context mContext;
    public ModifyPassWordView view;
    public SecurityCenterModel model;
    public Handler mHandler;

    public ModifyPassWordPresenter(Context mContext, Handler mHandler, ModifyPassWordView view) {
        this.view = view;
        // Each presenter instance creates its own SecurityCenterModel rather than receiving one.
        this.model = new SecurityCenterModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    public void modifyPW(SecurityCenterSendVO scsvo) {
        model.resetPassword(mContext, mHandler, scsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    view.modifySuccess();
                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

}
