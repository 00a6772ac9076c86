/*
 * Applies for a withdrawal and loads withdrawal information through a MineModel created in the
 * constructor, passing each outcome to a WthdrawView. Both callbacks treat "1" as success, ignore
 * "-100" and show any other result string through requestFailed.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MineModel;
import com.mimefen.lxlife.ui.mine.vo.WithdrawInfoVO;
import com.mimefen.lxlife.ui.mine.vo.WithdrawSendVO;
import com.mimefen.lxlife.view.mine.WthdrawView;

import org.json.JSONObject;

public class WthdrawPresenter {

    public MineModel model;
    public WthdrawView view;
    public Context mContext;
    public Handler mHandler;

    public WthdrawPresenter(Context context, Handler handler, WthdrawView view) {
        this.view = view;
        model = new MineModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * Success needs no reply body, so the data string is never read here.
     */
    public void applyWithdraw(WithdrawSendVO vo) {
        model.applyWithdraw(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String data) {
                if ("1".equals(result)) {
                    view.wthdrawSuccess();
                } else if (!"-100".equals(result)) {
                    view.requestFailed(result);
                }
            }
        });
    }

    /**
     * Loads through the model's checkWithdraw. The reply's "data" object is turned back into text
     * and mapped by Gson into a WithdrawInfoVO, and any JSON or mapping error reports the
     * parsing_exception string.
     */
    public void getInfo() {
        model.checkWithdraw(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String data) {
                if ("1".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                        WithdrawInfoVO withdrawInfoVO = new Gson().fromJson(jsonObject.toString(), WithdrawInfoVO.class);
                        view.getInfoSuccess(withdrawInfoVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(result)) {
                    view.requestFailed(result);
                }
            }
        });
    }
}
