/*
 * Loads commodities for the share screen through the model's getShareCommodity call and maps the
 * "data" object onto CommodityListVO with Gson. Success goes to selectCommoditySuccess; a parse
 * error goes to requestFailed with parsing_exception. Code "-100" is ignored, and any other code
 * is forwarded to requestFailed.
 */
package com.mimefen.lxlife.presenter.shop;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.impl.ShopShareModel;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopShareView;

import org.json.JSONObject;

public class ShopSharePresenter {
    public ShopShareView view;
    public ShopShareModel model;
    public Context mContext;
    public Handler mHandler;

    public ShopSharePresenter(Context mContext, Handler mHandler, ShopShareView view) {
        this.view = view;
        this.model = new ShopShareModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }


    //查询商品列表
    public void searchCommodity(ShopSearchVO vo) {
        // The public name searchCommodity delegates to getShareCommodity on the model, not to a
        // search call.
        model.getShareCommodity(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String err, String msg) {
                if ("1".equals(err)) {
                    try {
                        JSONObject o = new JSONObject(msg);
                        JSONObject data = o.getJSONObject("data");
                        CommodityListVO vo = new Gson().fromJson(data.toString(), CommodityListVO.class);
                        view.selectCommoditySuccess(vo);
                    } catch (Exception e) {
                        // Parse errors are logged and reported to the view as a failure.
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(err)) {
                    view.requestFailed(err);
                }
            }
        });
    }
}
