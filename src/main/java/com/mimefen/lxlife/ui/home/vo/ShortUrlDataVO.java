/*
 * Response data holding converted short links as strings. The list starts empty, and the setter
 * keeps exactly the list it is passed.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 短链批量转换 inside data
 */

public class ShortUrlDataVO implements Serializable {
    /**
     * 商品短链接列表数组
     */
    public List<String> shortURLs = new ArrayList<>();

    public List<String> getShortURLs() {
        return shortURLs;
    }

    public void setShortURLs(List<String> shortURLs) {
        this.shortURLs = shortURLs;
    }
}
