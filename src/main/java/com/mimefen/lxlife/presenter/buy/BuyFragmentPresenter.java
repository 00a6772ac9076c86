/*
 * Fetches a list of commodities through BuyFragmentModel and reports the outcome to
 * BuyFragmentView. The constructor creates its own model and keeps the context and handler, which
 * getList passes unchanged to the model with the request VO. On code "1" the callback reads the
 * "data" object from the raw JSON, maps it to a CommodityListVO with Gson and hands it to
 * getSuccess; a parse error reports the localized parsing_exception text instead.
 */
package com.mimefen.lxlife.presenter.buy;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.buy.impl.BuyFragmentModel;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.home.vo.GetCommoditySendVO;
import com.mimefen.lxlife.view.buy.BuyFragmentView;

import org.json.JSONObject;

public class BuyFragmentPresenter {
    public BuyFragmentView view;
    public BuyFragmentModel model;
    public Context mContext;
    public Handler mHandler;

    public BuyFragmentPresenter(Context mContext, Handler handler, BuyFragmentView view) {
        this.view = view;
        this.model = new BuyFragmentModel();
        this.mContext = mContext;
        this.mHandler = handler;
    }

    /**
     * The index plays no part in the request; it is captured by the callback and echoed back in
     * both success and failure calls, so the view can match each answer to the slot that asked for
     * it.
     */
    public void getList(final int index, GetCommoditySendVO vo) {
        model.getList(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String code, String result) {
                if ("1".equals(code)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        JSONObject data = obj.getJSONObject("data");
                        Gson parser = new Gson();
                        CommodityListVO listVO = parser.fromJson(data.toString(), CommodityListVO.class);
                        view.getSuccess(index, listVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(index, mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(code)) {
                    view.requestFailed(index, code);
                }
            }
        });
    }
}
