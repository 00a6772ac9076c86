/*
 * Declares the asynchronous requests used around a single item: detail lookups by source,
 * comments, collection state, favouring, adding and removing store goods, opening a store, binding
 * an account, and related goods and articles. Each method returns nothing and reports through the
 * RequestResultInterface it is given. CommodityDetailModel implements every one with one task per
 * call.
 */
package com.mimefen.lxlife.model.buy.bean;

import android.content.Context;
import android.os.Handler;

import com.mimefen.lxlife.model.base.bean.RequestResultInterface;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailSendVO;
import com.mimefen.lxlife.ui.mine.vo.MineSendVO;
import com.mimefen.lxlife.ui.mine.vo.SecurityCenterSendVO;
import com.mimefen.lxlife.ui.shop.vo.ShopSearchVO;

public interface CommodityDetailInterface {

    void getVipDetail(Context context, Handler handler, CommodityDetailSendVO vo, RequestResultInterface requestResultInterface);

    void getCommentList(Context context, Handler handler, CommodityDetailSendVO vo, RequestResultInterface requestResultInterface);

    void getTBDetail(Context context, Handler handler, CommodityDetailSendVO vo, RequestResultInterface requestResultInterface);

    void getJDDetail(Context context, Handler handler, CommodityDetailSendVO vo, RequestResultInterface requestResultInterface);

    void getDetail(Context context, Handler handler, CommodityDetailSendVO vo, RequestResultInterface requestResultInterface);

    /**
     * The only method with no Handler and no VO. In CommodityDetailModel the caller's whole URL is
     * requested through APICommAsyncTask instead of NewCommAsyncTask.
     */
    void getDetailFromAPI(Context context, String url, RequestResultInterface requestResultInterface);

    void getCollectState(Context context, Handler handler, CommodityDetailSendVO vo, RequestResultInterface requestResultInterface);

    void favorGoods(Context context, Handler handler, CommodityDetailSendVO vo, RequestResultInterface requestResultInterface);

    /**
     * This method and deleteStoreGoods take a ShopSearchVO rather than a CommodityDetailSendVO, so
     * store edits are built from the shop search VO.
     */
    void addGoods(Context context, Handler handler, ShopSearchVO vo, RequestResultInterface requestResultInterface);

    void deleteStoreGoods(Context context, Handler handler, ShopSearchVO vo, RequestResultInterface requestResultInterface);

    void addComment(Context context, Handler handler, CommodityDetailSendVO vo, RequestResultInterface requestResultInterface);

    /**
     * openStore and bandTB take VOs from the mine package: MineSendVO and SecurityCenterSendVO
     * respectively.
     */
    void openStore(Context context, Handler handler, MineSendVO vo, RequestResultInterface requestResultInterface);

    void bandTB(Context context, Handler handler, SecurityCenterSendVO vo, RequestResultInterface requestResultInterface);

    void selectSimilar(Context context, Handler handler, CommodityDetailSendVO vo, RequestResultInterface requestResultInterface);

    void selectWhyBuy(Context context, Handler handler, CommodityDetailSendVO vo, RequestResultInterface requestResultInterface);
}
