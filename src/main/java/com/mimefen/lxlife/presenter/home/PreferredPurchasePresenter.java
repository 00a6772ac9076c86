/*
 * Loads banners and a commodity list through DailyExplosionModel and reports to a
 * PreferredPurchaseView. Each method passes the stored context and handler to the model with an
 * anonymous RequestResultInterface. State "1" leads Gson to map the reply's "data" object. "-100"
 * gives no callback, and every other state goes to requestFailed. The first argument of
 * requestFailed tells the two sources apart: "banner" for banner failures and "" for commodity
 * failures.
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
import com.mimefen.lxlife.view.home.PreferredPurchaseView;

import org.json.JSONObject;

public class PreferredPurchasePresenter {

    public PreferredPurchaseView view ;

    public DailyExplosionModel model ;

    //上下文管理
    public Context mContext ;

    public Handler mHandler ;

    public PreferredPurchasePresenter(Context context, Handler handler, PreferredPurchaseView view) {
        this.view = view ;
        model = new DailyExplosionModel() ;
        this.mContext = context ;
        this.mHandler = handler ;
    }

    public void getBanner(BannerSendVO sendVO){
        model.getBanner(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                if ("1".equals(state)){
                    // A parse failure prints the stack trace and is reported under "banner".
                    try {
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        Gson jsonParser = new Gson();
                        BannerListVO listVO = jsonParser.fromJson(jsonObject.toString(), BannerListVO.class);
                        view.getBannerSuccess(listVO);
                    } catch (Exception e){
                        e.printStackTrace();
                        view.requestFailed("banner",mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(state)){
                    view.requestFailed("banner",state);
                }
            }
        });
    }

    /**
     * There is no index parameter here, so the view gets only the CommodityListVO and cannot match
     * a reply to one of several calls.
     */
    public void getCommodity(GetCommoditySendVO sendVO){
        model.getCommodity(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                if ("1".equals(state)){
                    try {
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        Gson jsonParser = new Gson();
                        CommodityListVO listVO = jsonParser.fromJson(jsonObject.toString(), CommodityListVO.class);
                        view.getCommoditySuccess(listVO);
                    } catch (Exception e){
                        e.printStackTrace();
                        // The "" tag marks every commodity failure, from parsing or from the
                        // state, in contrast to "banner".
                        view.requestFailed("",mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(state)){
                    view.requestFailed("",state);
                }
            }
        });
    }
}
