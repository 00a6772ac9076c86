/*
 * Callbacks for the home screen: a version check, commodity pages tagged with an int index,
 * banners and check-in. Banner failure has its own callback with no arguments, while requestFailed
 * takes an int page and a message.
 */
package com.mimefen.lxlife.view.home;

import com.mimefen.lxlife.ui.base.vo.VersionDataVO;
import com.mimefen.lxlife.ui.home.vo.BannerListVO;
import com.mimefen.lxlife.ui.home.vo.CommodityListVO;

public interface HomeView  {

    void checkVersionSucess(VersionDataVO versionData);

    void getCommoditySuccess(int index, CommodityListVO commodityList);

    void getBannerSuccess(BannerListVO bannerList);

    void checkInSuccess();

    void getBannerFailed();

    void requestFailed(int page, String message);
}
