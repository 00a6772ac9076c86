/*
 * Loads two lists, collected goods and collected shops, and removes collected items, all through
 * MineModel. Each list call converts the reply's "data" object with Gson into its own VO and calls
 * its own success method, so the view can tell the lists apart. cancelCollection does not parse
 * the reply and echoes back the index it was given. Status "1" is success, "-100" is silent, and
 * other statuses reach requestFailed.
 */
package com.mimefen.lxlife.presenter.mine;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.mine.impl.MineModel;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.mine.vo.CollectionListVO;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.shop.vo.ShopListDataVO;
import com.mimefen.lxlife.view.mine.MyCollectionView;

import org.json.JSONObject;

public class MyCollectionPresenter {

    public Context mContext;
    public MyCollectionView view;
    public MineModel model;
    public Handler mHandler;

    public MyCollectionPresenter(Context mContext, Handler mHandler, MyCollectionView view) {
        this.view = view;
        this.model = new MineModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    public void getMyCollection(MineSendVO msvo) {
        model.getMyCollection(mContext, mHandler, msvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    try {
                        // A missing "data" key makes getJSONObject throw, and an exception from
                        // getListSuccess is trapped too; both reach the view as the
                        // parsing_exception message.
                        JSONObject jo = new JSONObject(info).getJSONObject("data");

                        CollectionListVO vo = new Gson().fromJson(jo.toString(), CollectionListVO.class);
                        view.getListSuccess(vo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

    /**
     * If parsing throws, the view gets requestFailed. "-100" is silent, other statuses go to
     * requestFailed.
     */
    public void getMyCollectShop(MineSendVO msvo) {
        model.getMyCollectShop(mContext, mHandler, msvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    try {
                        JSONObject jo = new JSONObject(info).getJSONObject("data");

                        ShopListDataVO vo = new Gson().fromJson(jo.toString(), ShopListDataVO.class);
                        view.getShopListSuccess(vo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

    /**
     * Removal calls the model's addFavor with a CommodityDetailSendVO, so what the request does is
     * decided by cdsvo and that model method. index is final so the callback can read it, and it
     * comes back unchanged, e.g. cancelCollection(vo, 3) leads to cancelSuccess(3).
     */
    public void cancelCollection(CommodityDetailSendVO cdsvo, final int index) {
        model.addFavor(mContext, mHandler, cdsvo, new RequestResultInterface() {
            @Override
            public void requestResult(String status, String info) {
                if ("1".equals(status)) {
                    view.cancelSuccess(index);
                } else {
                    if (!"-100".equals(status)) {
                        view.requestFailed(status);
                    }
                }
            }
        });
    }

}
