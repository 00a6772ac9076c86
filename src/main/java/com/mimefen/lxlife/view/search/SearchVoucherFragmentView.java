/*
 * Callbacks for a search screen: a commodity result page, similar commodities, or a failure
 * message.
 */
package com.mimefen.lxlife.view.search;

import com.mimefen.lxlife.ui.home.vo.CommodityListVO;
import com.mimefen.lxlife.ui.home.vo.SimilarCommodityListVO;

public interface SearchVoucherFragmentView {

    void searchSuccess(CommodityListVO commodityList);

    void getSimilarSuccess(SimilarCommodityListVO similarCommodityList);

    void requestFailed(String message);
}
