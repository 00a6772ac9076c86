/*
 * Backs a wallet-style screen with three WalletModel requests. getInfo loads a summary into
 * LedouWarehouseVO, getBonusList loads bonus details into BonusListVO, and getList loads income
 * details into IncomeListVO. The two list requests take a WalletSendVO that is forwarded as is,
 * while getInfo takes none. Each callback accepts flag "1" by parsing the "data" object of the
 * response with Gson, and any other flag except "-100" is handed to requestFailed unchanged. Each
 * success goes to its own view method, so the view can tell the results apart.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.WalletModel;
import com.mimefen.lxlife.ui.mine.vo.BonusListVO;
import com.mimefen.lxlife.ui.mine.vo.IncomeListVO;
import com.mimefen.lxlife.ui.mine.vo.LedouWarehouseVO;
import com.mimefen.lxlife.ui.mine.vo.WalletSendVO;
import com.mimefen.lxlife.view.mine.LedouWarehouseView;

import org.json.JSONObject;

public class LedouWarehousePresenter {

    /**
     * The fields hold the view, the model built in the constructor, and the context and handler
     * forwarded on every model call. mContext is also used to read the parsing_exception string.
     */
    public LedouWarehouseView view;
    public WalletModel model;
    public Context mContext;
    public Handler mHandler;

    public LedouWarehousePresenter(Context mContext,
                                   Handler mHandler,
                                   LedouWarehouseView view) {
        this.view = view;
        this.model = new WalletModel();
        this.mContext = mContext;
        this.mHandler = mHandler;

    }

    /**
     * getBonusList and getList use different model calls and result types, so bonus and income
     * details arrive on separate callbacks.
     */
    public void getBonusList(WalletSendVO vo) {
        model.getBonusDetails(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                if ("1".equals(flag)) {
                    // A parse failure prints the stack trace and is passed to requestFailed,
                    // so the view always gets a callback.
                    try {
                        JSONObject object = new JSONObject(data);
                        // Only the inner object is mapped; a response whose "data" is missing or
                        // not an object throws at getJSONObject.
                        JSONObject jsonObject = object.getJSONObject("data");
                        Gson jsonParser = new Gson();
                        BonusListVO vo = jsonParser.fromJson(jsonObject.toString(), BonusListVO.class);
                        view.getBonusListSuccess(vo);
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

    /**
     * Sends no request object; only the context and handler go to the model.
     */
    public void getInfo() {
        model.getWalletInfo(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                // The summary is read into LedouWarehouseVO. As with the bonus list, "-100" is
                // silent and exceptions are printed and reported through requestFailed.
                if ("1".equals(flag)) {
                    try {
                        JSONObject object = new JSONObject(data);
                        JSONObject jsonObject = object.getJSONObject("data");
                        Gson jsonParser = new Gson();
                        LedouWarehouseVO vo = jsonParser.fromJson(jsonObject.toString(), LedouWarehouseVO.class);
                        // An exception thrown inside getInfoSuccess is caught by the same block
                        // and reported as a parsing failure.
                        view.getInfoSuccess(vo);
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

    /**
     * The local vo in the callback is the parsed IncomeListVO and hides this parameter.
     */
    public void getList(WalletSendVO vo) {
        model.getIncomeDetails(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String flag, String data) {
                if ("1".equals(flag)) {
                    // Parse errors are printed and reported through requestFailed.
                    try {
                        JSONObject object = new JSONObject(data);
                        JSONObject jsonObject = object.getJSONObject("data");
                        Gson jsonParser = new Gson();
                        IncomeListVO vo = jsonParser.fromJson(jsonObject.toString(), IncomeListVO.class);
                        view.getListSuccess(vo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if ("-100".equals(flag)) {
                    // "-100": no message is shown
                } else {
                    // As in the other two callbacks, the flag itself is the failure message.
                    view.requestFailed(flag);
                }
            }
        });
    }
}
