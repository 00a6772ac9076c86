package com.mimefen.lxlife.view.shop;

import com.mimefen.lxlife.ui.buy.vo.CommodityDetailImgVO;
import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;

/**
 * Receives the owner share results: invalid commodity, share link data, Taobao detail, short URLs, or an error message.
 */
public interface ShopCommodityShareView {
    void commodityInvalid();
    void getShareInfoSuccess(String url, String tkl, String pcode);
    void getTBDetailSuccess(CommodityDetailImgVO detailImgVO);
    void getShortUrlSuccess(ShortUrlDataVO shortUrlDataVO);
    void requestFailed(String msg);
}
