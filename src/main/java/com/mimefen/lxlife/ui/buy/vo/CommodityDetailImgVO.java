/*
 * Holds two string lists, details and images, plus the single strings detailStr and
 * couponClickUrl. Unlike the other classes here it does not implement Serializable.
 */
package com.mimefen.lxlife.ui.buy.vo;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailImgVO {
    /**
     * Starts empty, so getDetails gives an empty list rather than null until setDetails replaces
     * it.
     */
    public List<String> details = new ArrayList<>();
    public String detailStr;
    public String couponClickUrl;
    /**
     * Also starts empty, and getImages returns this same list object.
     */
    public List<String> images = new ArrayList<>();

    public String getCouponClickUrl() {
        return couponClickUrl;
    }

    public String getDetailStr() {
        return detailStr;
    }

    public List<String> getDetails() {
        return details;
    }

    public List<String> getImages() {
        return images;
    }

    public void setCouponClickUrl(String couponClickUrl) {
        this.couponClickUrl = couponClickUrl;
    }

    public void setDetailStr(String detailStr) {
        this.detailStr = detailStr;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
