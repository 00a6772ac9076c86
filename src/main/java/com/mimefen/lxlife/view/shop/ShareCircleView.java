package com.mimefen.lxlife.view.shop;

import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;

/**
 * Receives a short URL conversion outcome: the short URLs or an error message.
 */
public interface ShareCircleView {
    void getShortUrlSuccess(ShortUrlDataVO shortUrlDataVO);
    void requestFailed(String msg);
}
