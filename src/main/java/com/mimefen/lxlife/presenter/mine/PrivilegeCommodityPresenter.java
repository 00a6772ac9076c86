/*
 * Fetches a list of privilege commodities through PrivilegeCommodityModel and feeds it to
 * PrivilegeCommodityView. getPrivilegeCommodity sends the MineSendVO and waits for the model's
 * callback with a result code and the raw response text. On code "1" the "data" object is parsed
 * into a CommodityListVO. Any code other than "-100" is reported as the failure message itself,
 * and "-100" yields no view call.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.PrivilegeCommodityModel;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.view.mine.PrivilegeCommodityView;

import org.json.JSONObject;

public class PrivilegeCommodityPresenter {
    public PrivilegeCommodityModel model;
    public PrivilegeCommodityView view;
    public Context mContext;
    public Handler mHandler;

    public PrivilegeCommodityPresenter(Context context, Handler handler, PrivilegeCommodityView view) {
        this.view = view;
        this.model = new PrivilegeCommodityModel();
        this.mContext = context;
        this.mHandler = handler;
    }

    public void getPrivilegeCommodity(MineSendVO vo) {
        model.getPrivilegeCommodity(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String result, String requestResult) {
                if("1".equals(result)) {
                    try {
                        JSONObject jsonObj  =  new JSONObject(requestResult);
                        JSONObject data = jsonObj.getJSONObject("data");
                        Gson jp = new Gson();
                        CommodityListVO commodityListVO = jp.fromJson(data.toString(), CommodityListVO.class);
                        view.selectSuccess(commodityListVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Unlike the sibling presenters, a parse failure here reports a fixed
                        // literal message instead of the parsing_exception string resource, so
                        // this text does not come from resources.
                        view.requestFailed("获取失败,请稍后重试!");
                    }
                }else if(!"-100".equals(result)) {
                    view.requestFailed(result);
                }
            }
        });
    }
}
