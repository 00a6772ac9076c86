/*
 * Connects PrivilegeView to PrivilegeModel for two actions: activating VIP and loading privilege
 * info. activeVIP sends the request with a null callback, so its outcome never reaches this
 * presenter or the view. getInfo maps the response's "data" object to PrivilegeDataVO on code "1"
 * and passes it to getInfoSuccess.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.PrivilegeModel;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeDataVO;
import com.mimefen.lxlife.view.mine.PrivilegeView;

import org.json.JSONObject;

public class PrivilegePresenter {
    public PrivilegeModel model;
    public PrivilegeView view;
    public Context mContext;
    public Handler mHandler;

    public PrivilegePresenter(Context context, Handler handler, PrivilegeView view) {
        this.view = view;
        this.model = new PrivilegeModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    public void activeVIP() {
        model.activeVIP(mContext, mHandler, null);
    }

    /**
     * Every code other than "1", "-100" included, goes to requestFailed, so the view receives raw
     * code strings as messages.
     */
    public void getInfo() {
        model.getInfo(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String requestResult) {
                if ("1".equals(result)) {
                    try {
                        // Parsing and mapping errors are caught together and reported as the
                        // parsing_exception resource text.
                        JSONObject data = new JSONObject(requestResult).getJSONObject("data");
                        Gson jp = new Gson();
                        PrivilegeDataVO privilegeDataVO = jp.fromJson(data.toString(), PrivilegeDataVO.class);
                        view.getInfoSuccess(privilegeDataVO);
                    }catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else {
                    view.requestFailed(result);
                }
            }
        });
    }
}
