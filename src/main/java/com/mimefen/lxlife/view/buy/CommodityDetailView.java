/*
 * Callbacks for a product detail screen, one for each request result: goods info, comments,
 * similar items, detail images from two calls, raw detail text, favor and collect state, articles,
 * delete, and store opening with a shop id. bandSuccess and bandFailed form their own result and
 * failure pair, separate from the general requestFailed, which takes a code and a message.
 */
package com.mimefen.lxlife.view.buy;

import com.mimefen.lxlife.ui.buy.vo.CommodityArticlesListVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityCommentListVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailDataVO;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailImgVO;
import com.mimefen.lxlife.ui.home.vo.SimilarCommodityListVO;

public interface CommodityDetailView {

    void addGoodsSuccess();

    void getGoodsInfoSuccess(CommodityDetailDataVO goodsInfo);

    void getCommentSuccess(CommodityCommentListVO commentList);

    void getSimilarSuccess(SimilarCommodityListVO similarList);

    void getDetailFromAPISuccess(String result);

    void getTBDetailSuccess(CommodityDetailImgVO commodityDetailImg);

    void getDetailSuccess(CommodityDetailImgVO goodsInfo);

    void favorSuccess(Boolean isFavor);

    void getCollectStateSuccess(Boolean isCollect);

    void getWhyBuySuccess(CommodityArticlesListVO articlesList);

    void deleteSuccess();

    void openStoreSuccess(Long shopId);

    void bandSuccess(String result);

    void bandFailed(String message);

    void requestFailed(String code, String message);
}
