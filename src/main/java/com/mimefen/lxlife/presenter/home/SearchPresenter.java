/*
 * Runs two kinds of search through SearchModel, searchAll and searchHB, and reports to a
 * SearchView. Each method passes the stored context and handler to the model along with an
 * anonymous RequestResultInterface. State "1" leads Gson to map the reply's "data" object into a
 * CommodityListVO, "-100" gives no callback, and other states go to requestFailed.
 */
package com.mimefen.lxlife.presenter.home;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.impl.SearchModel;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.home.vo.SearchSendVO;
import com.mimefen.lxlife.view.home.SearchView;

import org.json.JSONObject;

public class SearchPresenter {

    public SearchView view ;

    public SearchModel model ;

    //上下文管理
    public Context mContext ;

    public Handler mHandler ;

    public SearchPresenter(Context context, Handler handler, SearchView view) {
        this.view = view ;
        model = new SearchModel() ;
        this.mContext = context ;
        this.mHandler = handler ;
    }

    /**
     * sendVO is passed to the model without being read or changed here.
     */
    public void searchAll(SearchSendVO sendVO){
        model.searchAll(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                if ("1".equals(state)){
                    try {
                        // A parse failure prints the stack trace and is reported to the view
                        // through requestFailed.
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        Gson jsonParser = new Gson();
                        CommodityListVO listVO = jsonParser.fromJson(jsonObject.toString(), CommodityListVO.class);
                        view.searchSuccess(listVO);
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
     * Differs from searchAll only in the model call. Both deliver to searchSuccess, so the view
     * cannot tell from the callback which search produced the list.
     */
    public void searchHB(SearchSendVO sendVO){
        model.searchHB(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                if ("1".equals(state)){
                    try {
                        // new JSONObject throws on a body that is not JSON, and getJSONObject
                        // throws when "data" is missing or is not an object. Both cases reach the
                        // catch.
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        Gson jsonParser = new Gson();
                        CommodityListVO listVO = jsonParser.fromJson(jsonObject.toString(), CommodityListVO.class);
                        view.searchSuccess(listVO);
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
}
