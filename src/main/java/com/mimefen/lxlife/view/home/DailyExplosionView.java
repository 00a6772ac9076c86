/*
 * Delivers commodity and banner lists through separate callbacks, and failures with both a code
 * and a message string.
 */
package com.mimefen.lxlife.view.home;

import com.mimefen.lxlife.ui.home.vo.BannerListVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;

public interface DailyExplosionView {

    void getCommoditySuccess(CommodityListVO commodityList);

    void getBannerSuccess(BannerListVO bannerList);

    void requestFailed(String code, String message);
}
