/*
 * Delivers a ShortUrlDataVO on success, or a message on failure.
 */
package com.mimefen.lxlife.view.buy;

import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;

public interface CommodityShareView {

    void getShortUrlSuccess(ShortUrlDataVO shortUrlData);

    void requestFailed(String message);
}
