/*
 * Fetches commodity lists and opens a store through NavigationCommodityModel, and reports to a
 * NavigationCommodityView. Each method passes the stored context and handler to the model along
 * with an anonymous RequestResultInterface, whose requestResult picks the view callback from the
 * state string. getGoodsList and getShippingGoodsList both parse into CommodityListVO and share
 * getListSuccess, so the view cannot tell which of the two requests a list came from.
 */
package com.mimefen.lxlife.presenter.home;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.impl.NavigationCommodityModel;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.home.NavigationCommodityView;

import org.json.JSONObject;

public class NavigationCommodityPresenter {

    public NavigationCommodityView view ;

    public NavigationCommodityModel model ;

    //上下文管理
    public Context mContext ;

    public Handler mHandler ;

    public NavigationCommodityPresenter(Context context, Handler handler, NavigationCommodityView view) {
        this.view = view ;
        model = new NavigationCommodityModel() ;
        this.mContext = context ;
        this.mHandler = handler ;
    }

    /**
     * Every state other than "1", including "-100", reaches requestFailed; so does a parse
     * failure, after printing the stack trace.
     */
    public void getGoodsList(ShopSearchVO sendVO){
        model.getGoodsList(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                if ("1".equals(state)){
                    try {
                        // Gson maps the "data" object after it is turned back into a string. Bad
                        // JSON or a missing "data" key throws into the catch.
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        Gson jsonParser = new Gson();
                        CommodityListVO listVO = jsonParser.fromJson(jsonObject.toString(), CommodityListVO.class);
                        view.getListSuccess(listVO);
                    } catch (Exception e){
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else {
                    view.requestFailed(state);
                }
            }
        });
    }

    /**
     * 开店铺
     * @param sendVO
     */
    public void openStore(ShopSearchVO sendVO){
        model.openStore(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                // Unlike the two list methods, openStore withholds "-100" from the view. Any other
                // state other than "1" goes to requestFailed.
                if ("1".equals(state)){
                    try {
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        // storeId is a Long rather than a long so that a missing "id" can reach
                        // openStoreSuccess as null. For example, data {"id":42} gives 42 and data
                        // {} gives null.
                        Long storeId;
                        if (jsonObject.has("id")){
                            // getLong still throws if "id" is present but cannot be read as a
                            // number, and that ends in the catch.
                            storeId = jsonObject.getLong("id");
                        } else {
                            storeId = null;
                        }
                        view.openStoreSuccess(storeId);
                    } catch (Exception e){
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(state)){
                    view.requestFailed(state);
                }
            }
        });
    }

    /**
     * Same flow as getGoodsList, but through the model's shipping-goods request. Every state other
     * than "1", "-100" included, reaches requestFailed.
     */
    public void getShippingGoodsList(ShopSearchVO sendVO){
        model.getShippingGoodsList(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                if ("1".equals(state)){
                    try {
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        Gson jsonParser = new Gson();
                        CommodityListVO listVO = jsonParser.fromJson(jsonObject.toString(), CommodityListVO.class);
                        view.getListSuccess(listVO);
                    } catch (Exception e){
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else {
                    view.requestFailed(state);
                }
            }
        });
    }
}
