package com.mimefen.lxlife.ui.shop.vo;

import java.io.Serializable;

/**
 * One entry of ShopCollegeListVO.records: a course title and the page it opens. Every field stays
 * null until set.
 */
public class ShopCollegeDataVO implements Serializable {

    public String title;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
