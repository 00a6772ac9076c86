/*
 * Declares two callbacks: a failure message and a ShortUrlDataVO result.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.home.vo.ShortUrlDataVO;

public interface InviteShareView {

    void requestFailed( String msg );

    void getShortUrlSuccess(ShortUrlDataVO shortUrlDataVO);
}
