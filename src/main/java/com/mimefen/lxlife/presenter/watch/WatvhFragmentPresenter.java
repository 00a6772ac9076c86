/*
 * Loads a watch list through WatvhFragmentModel and maps the response's "data" object onto
 * WatchListVO with Gson. The caller's index is captured and passed back with every outcome:
 * getSuccess on code "1", requestFailed with parsing_exception if parsing throws, or requestFailed
 * with the raw code for anything but "-100", which is ignored.
 */
package com.mimefen.lxlife.presenter.watch;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.watch.impl.WatvhFragmentModel;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;
import com.mimefen.lxlife.ui.watch.vo.WatchSendVO;
import com.mimefen.lxlife.view.watch.WatvhFragmentView;

import org.json.JSONObject;

public class WatvhFragmentPresenter {
    public WatvhFragmentView view;
    public WatvhFragmentModel model;
    public Context mContext;
    public Handler mHandler;

    public WatvhFragmentPresenter(Context mContext, Handler mHandler, WatvhFragmentView view) {
        this.view = view;
        this.model = new WatvhFragmentModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    //获取视界列表
    public void getList(final int index, WatchSendVO vo) {
        model.getWatchList(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String err, String msg) {
                if ("1".equals(err)) {
                    try {
                        JSONObject o = new JSONObject(msg);
                        JSONObject data = o.getJSONObject("data");
                        WatchListVO vo = new Gson().fromJson(data.toString(), WatchListVO.class);
                        view.getSuccess(index, vo);
                    } catch (Exception e) {
                        // A parse failure is logged and reported as a failure for this index.
                        e.printStackTrace();
                        view.requestFailed(index, mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(err)) {
                    // Unlike the other presenters, failures carry the index, so the view can tell
                    // which list the error belongs to.
                    view.requestFailed(index, err);
                }
            }
        });
    }
}
