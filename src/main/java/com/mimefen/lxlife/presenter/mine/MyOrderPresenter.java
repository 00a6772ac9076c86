/*
 * Loads the user's order list through MineModel and reports it to MyOrderView. getMyOrder forwards
 * the context, handler and request VO, and the model's callback supplies a result code and the raw
 * response. On code "1" the "data" object is turned back into a string and mapped by Gson to
 * MyOrderListVO. Any other code except "-100" reaches requestFailed unchanged, while "-100" is
 * dropped without a view call.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MineModel;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.MyOrderListVO;
import com.mimefen.lxlife.view.mine.MyOrderView;

import org.json.JSONObject;

public class MyOrderPresenter {
    public MineModel model;
    public MyOrderView view;
    public Context mContext;
    public Handler mHandler;

    public MyOrderPresenter(Context context, Handler handler, MyOrderView view) {
        this.view = view;
        this.model = new MineModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    public void getMyOrder(MineSendVO vo) {
        model.getMyOrder(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String requestResult) {
                if ("1".equals(result)) {
                    try {
                        // Missing "data", malformed JSON or a Gson mapping error all end in the
                        // catch, so the view sees the parsing_exception resource text rather than
                        // an exception.
                        JSONObject jsonObj  =  new JSONObject(requestResult);
                        JSONObject data = jsonObj.getJSONObject("data");
                        Gson jp = new Gson();
                        MyOrderListVO orderDataVO = jp.fromJson(data.toString(), MyOrderListVO.class);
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
