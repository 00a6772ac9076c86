package com.mimefen.lxlife.view.shop;

import com.mimefen.lxlife.ui.shop.vo.ShopListResultVO;

/**
 * Receives a shop leaderboard load outcome: result page or error message.
 */
public interface ShopNewLeaderboardView {
    void searchListSuccess(ShopListResultVO vo);
    void requestFailed(String msg);
}
