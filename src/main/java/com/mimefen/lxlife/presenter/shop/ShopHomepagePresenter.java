/*
 * Sends the shop homepage's requests through ShopHomepageModel: favoriting a store, listing its
 * commodities and deleting one of its goods. Each callback counts code "1" as success, drops
 * "-100" without calling the view, and passes any other code to requestFailed as the message. Only
 * the commodity search parses the body; the other two ignore msg.
 */
package com.mimefen.lxlife.presenter.shop;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.model.shop.impl.ShopHomepageModel;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;
import com.mimefen.lxlife.view.shop.ShopHomepageView;

import org.json.JSONObject;

public class ShopHomepagePresenter {
    public ShopHomepageView view;
    public ShopHomepageModel model;
    public Context mContext;
    public Handler mHandler;

    public ShopHomepagePresenter(Context mContext, Handler mHandler, ShopHomepageView view) {
        this.view = view;
        this.model = new ShopHomepageModel();
        this.mContext = mContext;
        this.mHandler = mHandler;
    }

    //添加店铺收藏
    public void addFavorStore(ShopSearchVO vo) {
        model.addFavorStore(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String err, String msg) {
                if ("1".equals(err)) {
                    // msg is never read here, so a "1" result always reports success and can't end
                    // in a parsing error.
                    view.addFavorSuccess();
                } else if (!"-100".equals(err)) {
                    view.requestFailed(err);
                }
            }
        });
    }

    //查询商品列表
    public void searchCommodity(ShopSearchVO vo) {
        model.searchCommodity(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String err, String msg) {
                if ("1".equals(err)) {
                    try {
                        JSONObject o = new JSONObject(msg);
                        JSONObject data = o.getJSONObject("data");
                        CommodityListVO vo = new Gson().fromJson(data.toString(), CommodityListVO.class);
                        view.selectCommoditySuccess(vo);
                    } catch (Exception e) {
                        // A parse failure is logged, and the view is told the request failed.
                        e.printStackTrace();
                        view.requestFailed(mContext.getString(R.string.parsing_exception));
                    }
                } else if (!"-100".equals(err)) {
                    // The same requestFailed serves all three requests, so a failure alone doesn't
                    // tell the view which one failed.
                    view.requestFailed(err);
                }
            }
        });
    }

    //商店删除商品
    public void deleteStoreGoods(ShopSearchVO vo, final int index) {
        model.deleteStoreGoods(mContext, mHandler, vo, new RequestResultInterface() {
            @Override
            public void requestResult(String err, String msg) {
                if ("1".equals(err)) {
                    view.deleteSuccess(index);
                } else if (!"-100".equals(err)) {
                    view.requestFailed(err);
                }
            }
        });
    }
}
