/*
 * Publishes a broadcast through BroadcastModel and tells a ReleaseBroadcastView whether it worked.
 * publishBroadcast passes the stored context and handler to the model. Its callback calls
 * releaseSuccess on state "1" and requestFailed for any other state.
 */
package com.mimefen.lxlife.presenter.home;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.impl.BroadcastModel;
import com.mimefen.lxlife.ui.home.vo.BroadcastSendVO;
import com.mimefen.lxlife.view.home.ReleaseBroadcastView;

public class ReleaseBroadcastPresenter {

    public ReleaseBroadcastView view ;

    public BroadcastModel model ;

    //上下文管理
    public Context mContext ;

    public Handler mHandler ;

    public ReleaseBroadcastPresenter(Context context, Handler handler, ReleaseBroadcastView view) {
        this.view = view ;
        model = new BroadcastModel() ;
        this.mContext = context ;
        this.mHandler = handler ;
    }

    public void publishBroadcast(BroadcastSendVO sendVO){
        model.publishBroadcast(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                if ("1".equals(state)){
                    view.releaseSuccess();
                } else if ("-100".equals(state)){
                    view.requestFailed("-100");
                } else if (!"-100".equals(state)){
                    view.requestFailed(state);
                }
            }
        });
    }
}
