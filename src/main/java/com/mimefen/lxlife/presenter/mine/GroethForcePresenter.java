/*
 * Feeds a growth-force screen from WalletModel with two independent requests. getInfo reads two
 * integer totals, and getList reads a detail list selected by a WalletSendVO. Each callback checks
 * the flag, parses the "data" object of the response on "1", and calls the matching view method;
 * "-100" yields no call and other flags go to requestFailed. Parse failures report the
 * parsing_exception string resource, so mContext must be non-null.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.WalletModel;
import com.mimefen.lxlife.ui.mine.vo.GrowthForceListVO;
import com.mimefen.lxlife.ui.mine.vo.WalletSendVO;
import com.mimefen.lxlife.view.mine.GrowthForceView;

import org.json.JSONObject;

public class GroethForcePresenter {
    public GrowthForceView view;
    public WalletModel model;
    public Context mContext;
    public Handler mHandler;

    public GroethForcePresenter(Context mContext,
                                Handler mHandler,
                                GrowthForceView view) {
        this.view = view;
        this.model = new WalletModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * Takes no request object; the model is asked with only the context and handler.
     */
    public void getInfo() {
        model.getPowerInfo(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                if ("1".equals(flag)) {
                    // Both fields must be present and convertible to int, or getInt throws. A
                    // failure here prints the stack trace and reports requestFailed to the view.
                    try {
                        JSONObject object = new JSONObject(data);
                        JSONObject jsonObject = object.getJSONObject("data");
                        // For data {"currentPower":120,"powerByAddingToday":5} the view gets
                        // getInfoSuccess(120, 5), current total first and today's gain second.
                        int currentPower = jsonObject.getInt("currentPower");
                        int gainTodayPower = jsonObject.getInt("powerByAddingToday");
                        view.getInfoSuccess(currentPower, gainTodayPower);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if ("-100".equals(flag)) {
                    // "-100": no message is shown
                } else {
                    // The flag string is reused as the failure message.
                    view.requestFailed(flag);
                }
            }
        });
    }

    /**
     * The WalletSendVO is forwarded unchanged. The local vo inside the callback is the parsed
     * GrowthForceListVO and hides this parameter.
     */
    public void getList(WalletSendVO vo) {
        model.getPowerDetails(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                if ("1".equals(flag)) {
                    // As in getInfo, any exception is printed and reported to the view as a
                    // failure.
                    try {
                        JSONObject object = new JSONObject(data);
                        JSONObject jsonObject = object.getJSONObject("data");
                        // Only the inner "data" object is given to Gson, so top-level fields
                        // beside it do not reach GrowthForceListVO.
                        Gson jsonParser = new Gson();
                        GrowthForceListVO vo = jsonParser.fromJson(jsonObject.toString(), GrowthForceListVO.class);
                        view.getListSuccess(vo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if ("-100".equals(flag)) {
                    // "-100": no message is shown
                } else {
                    view.requestFailed(flag);
                }
            }
        });
    }
}
