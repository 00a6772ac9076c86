/*
 * Passes a SecurityCenterSendVO to SecurityCenterModel.bandingAccount and reports back to a
 * BindZFBView, with bandSuccess for flag "1" and requestFailed for anything else.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.SecurityCenterModel;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.view.mine.BindZFBView;

public class BindZFBPresenter {
    public BindZFBView view;
    public SecurityCenterModel model;
    public Context mContext;
    public Handler mHandler;

    public BindZFBPresenter(Context mContext,
                            Handler mHandler,
                            BindZFBView view) {
        this.view = view;
        this.model = new SecurityCenterModel();
        this.mContext = mContext;
        this.mHandler = mHandler;

    }

    /**
     * Only the flag is read, never the data string.
     */
    public void bandAccount(SecurityCenterSendVO vo) {
        model.bandingAccount(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                if ("1".equals(flag)) {
                    view.bandSuccess();
                } else {
                    // This callback has no "-100" branch, so every flag other than "1", "-100"
                    // included, reaches requestFailed.
                    view.requestFailed(flag);
                }
            }
        });
    }
}
