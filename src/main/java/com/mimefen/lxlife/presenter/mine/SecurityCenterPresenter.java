/*
 * Serves the security center screen by binding an account, loading the current binding info and
 * logging out, each through SecurityCenterModel. A successful bind stores "Y" in the "new_config"
 * preferences under a key made of userId followed by init_tb_sdk_status. getBandInfo maps the
 * "data" object to SecurityCenterBandVO for the view. logout sends its request with a null
 * callback, so nothing is reported back.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.SecurityCenterModel;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterBandVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.view.mine.SecurityCenterView;

import org.json.JSONObject;

public class SecurityCenterPresenter {
    public SecurityCenterModel model;
    public SecurityCenterView view;
    public Context mContext;
    public Handler mHandler;

    public SecurityCenterPresenter(Context context, Handler handler, SecurityCenterView view) {
        this.view = view;
        this.model = new SecurityCenterModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * type is not sent to the model. It is only passed back to bandSuccess or bandFailed, and it
     * is final because the anonymous callback captures it.
     */
    public void bandAccount(SecurityCenterSendVO vo, final String type){

        model.bandingAccount(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String requestResult) {
                if ("1".equals(result)) {
                    // The view is told before the preference write, so an error while reading or
                    // writing preferences cannot block the success call.
                    view.bandSuccess(type);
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

                    // For example, stored values "42" and "ok" give the key "42ok", and an absent
                    // entry adds nothing.
                    String key = userId + status;
                    try {

                        editor.putString(key, "Y");
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    // Every non-"1" code, "-100" included, goes to bandFailed here, unlike
                    // getBandInfo.
                    view.bandFailed(result, type);
                }
            }
        });
    }

    /**
     * Result "1" parses "data" into SecurityCenterBandVO. "-100" gets no callback, and a parse
     * failure goes to requestFailed.
     */
    public void getBandInfo() {
        model.getBandingAccount(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String requestResult) {
                if ("1".equals(result)) {
                    try {
                        JSONObject data = new JSONObject(requestResult).getJSONObject("data");
                        Gson jp = new Gson();
                        SecurityCenterBandVO securityCenterBandVO = jp.fromJson(data.toString(),SecurityCenterBandVO.class);
                        view.getInfoSuccess(securityCenterBandVO);
                    }catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                }else  if(!"-100".equals(result)) {
                    view.requestFailed(result);
                }
            }
        });
    }

    public void logout() {
        model.logout(mContext, mHandler, null);
    }
}
