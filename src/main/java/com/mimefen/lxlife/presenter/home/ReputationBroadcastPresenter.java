/*
 * Loads a list of watch entries for a ReputationBroadcastView by using
 * WatvhFragmentModel.getWatchList. getList passes the stored context and handler to the model with
 * an anonymous RequestResultInterface. On state "1", Gson maps the reply's "data" object into a
 * WatchListVO for getSuccess.
 */
package com.mimefen.lxlife.presenter.home;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.watch.impl.WatvhFragmentModel;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;
import com.mimefen.lxlife.ui.watch.vo.WatchSendVO;
import com.mimefen.lxlife.view.home.ReputationBroadcastView;

import org.json.JSONObject;

public class ReputationBroadcastPresenter {

    public ReputationBroadcastView view ;

    public WatvhFragmentModel model ;

    //上下文管理
    public Context mContext ;

    public Handler mHandler ;

    public ReputationBroadcastPresenter(Context context, Handler handler, ReputationBroadcastView view) {
        this.view = view ;
        model = new WatvhFragmentModel() ;
        this.mContext = context ;
        this.mHandler = handler ;
    }

    /**
     * The method name differs from the model call: getList calls getWatchList and passes sendVO to
     * it without reading it here.
     */
    public void getList(WatchSendVO sendVO){
        model.getWatchList(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                if ("1".equals(state)){
                    try {
                        // A parse failure prints the stack trace and goes to requestFailed;
                        // "-100" is withheld, while other states go to
                        // requestFailed.
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        Gson jsonParser = new Gson();
                        WatchListVO listVO = jsonParser.fromJson(jsonObject.toString(), WatchListVO.class);
                        // The parsed WatchListVO is handed over as it is. Whether a list is empty
                        // or short is left for the view to decide.
                        view.getSuccess(listVO);
                    } catch (Exception e){
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(state)){
                    view.requestFailed(state);
                }
            }
        });
    }
}
