/*
 * Fetches one withdrawal's details through a MineModel and shows them on a WthdrawDetailView. The
 * reply's "data" object is turned back into text and mapped by Gson into a WithdrawListVO. The
 * context given at construction supplies the parsing_exception message, and the handler is only
 * passed on to the model.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MineModel;
import com.mimefen.lxlife.ui.mine.vo.WithdrawListVO;
import com.mimefen.lxlife.ui.mine.vo.WithdrawSendVO;
import com.mimefen.lxlife.view.mine.WthdrawDetailView;

import org.json.JSONObject;

public class WthdrawDetailPresenter {

    public MineModel model;
    public WthdrawDetailView view;
    public Context mContext;
    public Handler mHandler;

    public WthdrawDetailPresenter(Context context, Handler handler, WthdrawDetailView view) {
        this.view = view;
        model = new MineModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    public void getDetail(WithdrawSendVO vo) {
        model.getWithdrawDetails(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String data) {
                // Only a result of "1" is parsed. "-100" triggers no view call, and any other
                // result string becomes the failure message. A missing "data" key throws inside
                // the try and is reported as a parsing error.
                if ("1".equals(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                        WithdrawListVO withdrawListVO = new Gson().fromJson(jsonObject.toString(), WithdrawListVO.class);
                        view.getDetailSuccess(withdrawListVO);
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
