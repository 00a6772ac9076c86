/*
 * Starts a free order and checks the goods of a free order through FreeModel, and reports to a
 * OneButtonFreeView. Both methods pass the stored context and handler to the model with an
 * anonymous RequestResultInterface. State "1" is success, "-100" gets no callback, and other
 * states go to requestFailed. That call takes a tag before the message, and the tag is ""
 * everywhere except the one branch noted below.
 */
package com.mimefen.lxlife.presenter.home;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.impl.FreeModel;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.InitiateSendVO;
import com.mimefen.lxlife.ui.home.vo.MyFreeSendVO;
import com.mimefen.lxlife.view.home.OneButtonFreeView;

import org.json.JSONObject;

public class OneButtonFreePresenter {

    public OneButtonFreeView view ;

    public FreeModel model ;

    //上下文管理
    public Context mContext ;

    public Handler mHandler ;

    public OneButtonFreePresenter(Context context, Handler handler, OneButtonFreeView view) {
        this.view = view ;
        model = new FreeModel() ;
        this.mContext = context ;
        this.mHandler = handler ;
    }

    /**
     * The new order's id is read as a boxed Long from the reply's "data" object and passed to
     * initiateSuccess.
     */
    public void initiate(InitiateSendVO sendVO){
        model.initiate(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                if ("1".equals(state)){
                    try {
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        // getLong throws if "orderId" is missing or not numeric; the catch
                        // prints the stack trace and reports requestFailed.
                        Long orderId = jsonObject.getLong("orderId");
                        view.initiateSuccess(orderId);
                    } catch (Exception e){
                        e.printStackTrace();
                        // In initiate the tag is "" for both a parse failure and a failed state.
                        view.requestFailed("", mContext.getString(R.string.parsing_exception));
                    }

                } else if (!"-100".equals(state)){
                    view.requestFailed("", state);
                }
            }
        });
    }

    public void checkFreeOrderGoods(MyFreeSendVO sendVO){
        model.checkFreeOrderGoods(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                if ("1".equals(state)){
                    try {
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        Gson jsonParser = new Gson();
                        // Gson maps the "data" object, turned back into a string, into a
                        // CommodityDataVO for checkDetailSuccess.
                        CommodityDataVO detailDataVO = jsonParser.fromJson(jsonObject.toString(), CommodityDataVO.class);
                        view.checkDetailSuccess(detailDataVO);
                    } catch (Exception e){
                        e.printStackTrace();
                        view.requestFailed("",mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(state)){
                    // Only this branch uses the tag "check". A parse failure in the same method
                    // uses "", so the view sees the two kinds of failure under different tags.
                    view.requestFailed("check", state);
                }
            }
        });
    }
}
