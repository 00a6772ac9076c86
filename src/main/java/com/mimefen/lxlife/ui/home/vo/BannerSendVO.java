/*
 * Carries the single banner-type code described below, used as a serializable parameter object.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

public class BannerSendVO implements Serializable {
    /**
     * bannerType：1-轮播图Banner，2-普通Banner
     */
    public Integer bannerType;

    public Integer getBannerType() {
        return bannerType;
    }

    public void setBannerType(Integer bannerType) {
        this.bannerType = bannerType;
    }
}
