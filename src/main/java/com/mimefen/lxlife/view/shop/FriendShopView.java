package com.mimefen.lxlife.view.shop;

import com.mimefen.lxlife.ui.shop.vo.FriendShopListVO;

/**
 * Receives a friend shop list load outcome: result page or error message.
 */
public interface FriendShopView {
    void searchListSuccess(FriendShopListVO listVO);
    void requestFailed(String msg);
}
