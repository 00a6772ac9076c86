/*
 * Declares eight callbacks: a two-string failure, a detail-image result, bandSuccess carrying a
 * url string with its own bandFailed message, a no-argument addGoodsSuccess, article and comment
 * list results, and a boxed Long shop id that may be null.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.buy.vo.CommodityArticlesListVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityCommentListVO;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeCommodityDetailImgVO;

public interface PrivilegeCommodityDetailView {

    /**
     * Takes a code string before the message, unlike the single-argument requestFailed in the
     * other interfaces here.
     */
    void requestFailed( String code, String msg );

    void getDetailSuccess(PrivilegeCommodityDetailImgVO privilegeCommodityDetailImgVO);

    void bandSuccess(String url);

    void addGoodsSuccess();

    void bandFailed(String msg);

    void getWhyBuySuccess(CommodityArticlesListVO commodityArticlesListVO);

    void getCommentSuccess(CommodityCommentListVO commodityCommentListVO);

    void openStoreSuccess(Long shopId);
}
