/*
 * Loads a banner list and a commodity list through a DailyExplosionModel, each requested
 * separately and parsed from the reply's "data" object with Gson. Both report through the same
 * two-argument requestFailed, and the first argument tells them apart: "banner" for the banner
 * request and an empty string for the commodity request. "1" means success, and "-100" yields no
 * view call.
 */
package com.mimefen.lxlife.presenter.home;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.impl.DailyExplosionModel;
import com.mimefen.lxlife.ui.home.vo.BannerListVO;
import com.mimefen.lxlife.ui.home.vo.BannerSendVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.home.vo.GetCommoditySendVO;
import com.mimefen.lxlife.view.home.DailyExplosionView;

import org.json.JSONObject;

public class DailyExplosionPresenter {

    public DailyExplosionView view;
    public DailyExplosionModel model;
    public Context mContext;
    public Handler mHandler;

    public DailyExplosionPresenter(Context mContext,Handler mHandler,DailyExplosionView view) {
        this.view = view;
        model = new DailyExplosionModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    /**
     * A failure response other than "1" or "-100" is passed through as the message, under the same
     * "banner" tag as parse failures.
     */
    public void getBanner(BannerSendVO vo){
        model.getBanner(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                if ("1".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(resultInfo);
                        JSONObject dataObject = object.getJSONObject("data");
                        BannerListVO vo = new Gson().fromJson(dataObject.toString(), BannerListVO.class);

                        // A banner parse failure is printed and reported under "banner".
                        view.getBannerSuccess(vo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed("banner",mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(response)) {
                    view.requestFailed("banner",response);
                }
            }
        });
    }

    /**
     * Mirrors getBanner, but both failure paths use an empty-string tag, which is how a failure
     * here is told apart from a banner failure.
     */
    public void getCommodity(GetCommoditySendVO vo){
        model.getCommodity(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String response, String resultInfo) {
                if ("1".equals(response)) {
                    try {
                        JSONObject object = new JSONObject(resultInfo);
                        JSONObject dataObject = object.getJSONObject("data");
                        // A reply without a "data" object makes getJSONObject throw, which lands
                        // in the catch as a parse error.
                        CommodityListVO vo = new Gson().fromJson(dataObject.toString(), CommodityListVO.class);

                        view.getCommoditySuccess(vo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed("",mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(response)) {
                    view.requestFailed("",response);
                }
            }
        });
    }
}
