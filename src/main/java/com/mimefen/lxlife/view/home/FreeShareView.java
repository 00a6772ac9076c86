/*
 * Delivers a ShortUrlDataVO on success, or a message on failure.
 */
package com.mimefen.lxlife.view.home;

import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;

public interface FreeShareView {

    void getShortUrlSuccess(ShortUrlDataVO shortUrlData);

    void requestFailed(String message);
}
