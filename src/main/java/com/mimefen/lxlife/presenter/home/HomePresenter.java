/*
 * Drives check-in, banners, a commodity list and a version check through one HomeModel. Each
 * public method passes the stored context and handler to the matching model call with an anonymous
 * RequestResultInterface, and that callback picks the HomeView method to run. State "1" is the
 * only success value. The four methods handle other states and parse failures in different ways,
 * so check each one before changing the HomeView contract.
 */
package com.mimefen.lxlife.presenter.home;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.impl.HomeModel;
import com.mimefen.lxlife.ui.base.vo.VersionDataVO;
import com.mimefen.lxlife.ui.home.vo.BannerListVO;
import com.mimefen.lxlife.ui.home.vo.BannerSendVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.home.vo.GetCommoditySendVO;
import com.mimefen.lxlife.view.home.HomeView;

import org.json.JSONObject;

public class HomePresenter {

    public HomeView view ;

    public HomeModel model ;

    //上下文管理
    public Context mContext ;

    public Handler mHandler ;

    public HomePresenter(Context context, Handler handler, HomeView view) {
        this.view = view ;
        model = new HomeModel() ;
        this.mContext = context ;
        this.mHandler = handler ;
    }

    /**
     * Unlike the other methods, every state other than "1", "-100" included, reaches
     * requestFailed, with 0 as the index argument.
     */
    public void checkIn(){
        model.checkIn(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                if ("1".equals(state)){
                    view.checkInSuccess() ;
                } else {
                    view.requestFailed(0,state);
                }
            }
        });
    }

    public void getBanner(BannerSendVO sendVO){
        model.getBanner(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                if ("1".equals(state)){
                    try {
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        Gson jsonParser = new Gson();
                        BannerListVO listVO = jsonParser.fromJson(jsonObject.toString(), BannerListVO.class);
                        view.getBannerSuccess(listVO);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else if (!"-100".equals(state)){
                    view.getBannerFailed();
                }
            }
        });
    }

    /**
     * index is final so the anonymous callback can capture it. It is echoed back unchanged in
     * getCommoditySuccess and in both requestFailed calls, so a call made with 1 reports 1
     * whatever the outcome, and the view can match each reply to its request.
     */
    public void getCommodity(final int index, GetCommoditySendVO sendVO){
        model.getCommodity(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                if ("1".equals(state)){
                    try {
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        Gson jsonParser = new Gson();
                        CommodityListVO listVO = jsonParser.fromJson(jsonObject.toString(), CommodityListVO.class);
                        view.getCommoditySuccess(index,listVO);
                    } catch (Exception e){
                        e.printStackTrace();
                        view.requestFailed(index,mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(state)){
                    view.requestFailed(index,state);
                }
            }
        });
    }

    public void checkVersion(){
        model.checkVersion(mContext, mHandler, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                // Only a successful reply that parses into a VersionDataVO reaches the view. Any
                // other state and any parse failure end without a callback.
                if("1".equals(state)){
                    try {
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        Gson jsonParser = new Gson();
                        VersionDataVO versionDataVO = jsonParser.fromJson(jsonObject.toString(), VersionDataVO.class);
                        view.checkVersionSucess(versionDataVO);
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
