/*
 * Wraps a list of BannerDataVO entries as a single serializable object.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BannerListVO implements Serializable {
    /**
     * Starts empty, so getBanners returns a non-null list unless setBanners is given null.
     */
    public List<BannerDataVO> banners = new ArrayList<>();

    public List<BannerDataVO> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerDataVO> banners) {
        this.banners = banners;
    }
}
