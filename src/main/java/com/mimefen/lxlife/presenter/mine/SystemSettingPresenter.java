/*
 * Runs the settings screen's version check and logout through SystemSettingModel. checkVersion
 * maps the "data" object of a code "1" response to VersionDataVO and hands it to
 * checkVersionSucess. logout sends its request with a null callback, so its result is not seen
 * here.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.SystemSettingModel;
import com.mimefen.lxlife.ui.base.vo.VersionDataVO;
import com.mimefen.lxlife.view.mine.SystemSettingView;

import org.json.JSONObject;

public class SystemSettingPresenter {
    public SystemSettingModel model;
    public SystemSettingView view;
    public Context mContext;
    public Handler mHandler;

    public SystemSettingPresenter(Context context, Handler handler, SystemSettingView view){
        this.view = view;
        this.model = new SystemSettingModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    public void checkVersion() {
        // Only code "1" is handled. Any other code leaves the view uncalled, so the view gets no
        // failure signal from this check.
        model.checkVersion(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String requestResult) {
                if ("1".equals(result)) {
                    try {
                        JSONObject data = new JSONObject(requestResult).getJSONObject("data");
                        Gson jp = new Gson();
                        VersionDataVO versionVO = jp.fromJson(data.toString(),VersionDataVO.class);
                        view.checkVersionSucess(versionVO);
                    }catch (Exception e) {
                        // A parse error is only printed and nothing is passed to the view, unlike
                        // the other presenters, which report parsing_exception.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    
    public void logout() {
        model.logout(mContext, mHandler, null);
    }
}
