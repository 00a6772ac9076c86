/*
 * Request carrying long links to convert in one batch. longURLs starts empty, so callers can add
 * to it through getLongURLs.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 短链批量转换请求
 */

public class ShortUrlSendVO implements Serializable {
    /**
     * 商品长链接列表数组
     */
    public List<String> longURLs = new ArrayList<>();

    public List<String> getLongURLs() {
        return longURLs;
    }

    public void setLongURLs(List<String> longURLs) {
        this.longURLs = longURLs;
    }
}
