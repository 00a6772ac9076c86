/*
 * Checks the app version through MainModel. On reply code "1" it parses the "data" object into a
 * VersionDataVO with JsonParser and hands it to MainView.checkVersionSucess; any other code leads
 * to no view call.
 */
package com.mimefen.lxlife.presenter.base;

import android.content.Context;
import android.os.Handler;

import lib.json.parser.JsonParser;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.base.impl.MainModel;
import com.mimefen.lxlife.ui.base.vo.VersionDataVO;
import com.mimefen.lxlife.view.base.MainView;

import org.json.JSONObject;

public class MainPresenter {
    public MainView view;
    public MainModel model;
    public Context mContext;
    public Handler mHandler;

    public MainPresenter(Context context, Handler handler, MainView v) {
        this.view = v;
        this.model = new MainModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    //检查版本
    public void checkVersion() {
        // No request VO is sent; the model gets only the context and the handler.
        model.checkVersion(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String requestResult, String resultJson) {
                if ("1".equals(requestResult)) {
                    try {
                        JSONObject data = new JSONObject(resultJson).getJSONObject("data");
                        // data is turned back into a string because JsonParser.fromJson takes JSON
                        // text. A parse error is only printed, so the view then hears nothing.
                        VersionDataVO versionData = new JsonParser().fromJson(data.toString(), VersionDataVO.class);
                        view.checkVersionSucess(versionData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
