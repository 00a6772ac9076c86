/*
 * Loads the user's free list and cancels an entry, both through one FreeModel, and reports to a
 * MyFreeView. Each method passes the stored context and handler to the model and reacts in an
 * anonymous RequestResultInterface callback. There, "1" means success, "-100" causes no view call,
 * and any other state is sent to requestFailed unchanged.
 */
package com.mimefen.lxlife.presenter.home;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.home.impl.FreeModel;
import com.mimefen.lxlife.ui.home.vo.FreeListVO;
import com.mimefen.lxlife.ui.home.vo.MyFreeSendVO;
import com.mimefen.lxlife.view.home.MyFreeView;

import org.json.JSONObject;

public class MyFreePresenter {

    public MyFreeView view ;

    public FreeModel model ;

    //上下文管理
    public Context mContext ;

    public Handler mHandler ;

    public MyFreePresenter(Context context, Handler handler, MyFreeView view) {
        this.view = view ;
        model = new FreeModel() ;
        this.mContext = context ;
        this.mHandler = handler ;
    }

    public void getFreeList(MyFreeSendVO sendVO){
        model.getFreeList(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                if ("1".equals(state)){
                    try {
                        // The reply's "data" object is turned back into a string and mapped by
                        // Gson into a FreeListVO. Bad JSON or a missing "data" key goes to the
                        // catch, which sends the parsing-exception string resource to
                        // requestFailed.
                        JSONObject jsonObject = new JSONObject(backData).getJSONObject("data");
                        Gson jsonParser = new Gson();
                        FreeListVO freeListVO = jsonParser.fromJson(jsonObject.toString(), FreeListVO.class);
                        view.getFreeListSuccess(freeListVO);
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

    public void cancelFree(MyFreeSendVO sendVO){
        model.cancelFree(mContext, mHandler, sendVO, new RequestResultInterface() {
            @Override
            public void requestResult(String state, String backData) {
                // On success backData is ignored and the view only gets cancelSuccess, so the list
                // the view holds is not reloaded here.
                if ("1".equals(state)){
                    view.cancelSuccess();
                } else if (!"-100".equals(state)){
                    view.requestFailed(state);
                }
            }
        });
    }
}
