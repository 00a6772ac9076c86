/*
 * Submits user settings through UserSettingModel.modify and tells a ModifyView whether it
 * succeeded, passing along an isFirst flag read from the reply's "data" object. Statuses other
 * than "1" and "-100" go to requestFailed unchanged, and "-100" is dropped.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.UserSettingModel;
import com.mimefen.lxlife.ui.mine.vo.SettingSendVO;
import com.mimefen.lxlife.view.mine.ModifyView;

import org.json.JSONObject;

public class ModifyPresenter {

    public Context mContext;
    public ModifyView view;
    public UserSettingModel model;
    public Handler mHandler;

    public ModifyPresenter(Context mContext, Handler mHandler, ModifyView view) {
        this.view = view;
        this.model = new UserSettingModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    public void modify(SettingSendVO scsvo) {
        model.modify(mContext, mHandler, scsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    try {
                        JSONObject jsonObject = new JSONObject(info).getJSONObject("data");

                        // isFirst defaults to false when the key is absent, so {"data":{}} gives
                        // modifySuccess(false) and {"data":{"isFirst":true}} gives
                        // modifySuccess(true).
                        boolean isFirst = false;

                        if (jsonObject.has("isFirst")) {
                            isFirst = jsonObject.getBoolean("isFirst");
                        }
                        view.modifySuccess(isFirst);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure here reports a fixed literal message, not the
                        // parsing_exception resource used by the other presenters shown.
                        view.requestFailed("修改失败,请稍后重试!");
                    }

                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

}
