/*
 * Drives the newcomer screen by binding an account and fetching the newcomer task list, both
 * through MineModel, with results pushed to NewcomerView. After a successful bind it writes "Y"
 * into the "new_config" preferences. The key for that entry is built from two other values in the
 * same file, so a later read of that key finds it set. The two methods share no state beyond the
 * constructor's fields and may be called in any order.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MineModel;
import com.mimefen.lxlife.ui.mine.vo.NewcomerListVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.view.mine.NewcomerView;

import org.json.JSONObject;

public class NewcomerPresenter {
    public MineModel model;
    public NewcomerView view;
    public Context mContext;
    public Handler mHandler;

    public NewcomerPresenter(Context context, Handler handler, NewcomerView view) {
        this.view = view;
        this.model = new MineModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Unlike getNewcomerTask, every non-"1" code here, "-100" included, is passed to bindFailed.
     */
    public void bandAccount(SecurityCenterSendVO vo){

        model.bandingAccount(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String requestResult) {

                if ("1".equals(result)) {
                    SharedPreferences pref = mContext.getSharedPreferences("new_config", Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor = pref.edit();

                    String userId = "";
                    try {
                        userId = pref.getString("userId", "");
                    } catch (Exception e) {
                    }
                    String status = "";
                    try {
                        status = pref.getString("init_tb_sdk_status", "");
                    } catch (Exception e) {
                    }

                    // The marker key is the stored userId followed by the stored
                    // init_tb_sdk_status. For example, "42" and "ok" give "42ok", and a missing
                    // entry adds nothing to the key.
                    String key = userId + status;
                    try {

                        editor.putString(key, "Y");
                        // commit writes synchronously and its boolean result is ignored. Any
                        // exception is only printed, so bindSuccess below is reached whether or
                        // not the write succeeds.
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    view.bindSuccess();
                }else {
                    view.bindFailed(result);
                }
            }
        });
    }

    /**
     * Result "1" parses "data" into NewcomerListVO. "-100" gets no callback, other codes go to
     * requestFailed, and so do parse failures.
     */
    public void getNewcomerTask() {
        model.getNewcomerTask(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String requestResult) {
                if ("1".equals(result)) {
                    try {
                        JSONObject jsonObj  =  new JSONObject(requestResult);
                        JSONObject data = jsonObj.getJSONObject("data");
                        Gson jp = new Gson();
                        NewcomerListVO orderDataVO = jp.fromJson(data.toString(), NewcomerListVO.class);
                        view.selectSuccess(orderDataVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                }else  if(!"-100".equals(result)) {
                    view.requestFailed(result);
                }
            }
        });
    }
}
