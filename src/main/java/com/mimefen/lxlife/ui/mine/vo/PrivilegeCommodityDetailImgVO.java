/*
 * Holds two String lists, one String and a list of CommodityArticlesDataVO. Unlike most classes in
 * this package it does not implement Serializable, so it cannot go through Java serialization on
 * its own or as a field of a Serializable object.
 */
package com.mimefen.lxlife.ui.mine.vo;

import com.mimefen.lxlife.ui.buy.vo.CommodityArticlesDataVO;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeCommodityDetailImgVO {
    /**
     * All three lists start empty so each can be iterated at once; only their setters can put null
     * in them.
     */
    public List<String> details = new ArrayList<>();
    public List<String> images = new ArrayList<>();
    /**
     * url has no default and stays null until set.
     */
    public String url;
    public List<CommodityArticlesDataVO> articles = new ArrayList<>();


    public List<CommodityArticlesDataVO> getArticles() {
        return articles;
    }

    public List<String> getDetails() {
        return details;
    }

    public List<String> getImages() {
        return images;
    }

    public String getUrl() {
        return url;
    }

    public void setArticles(List<CommodityArticlesDataVO> articles) {
        this.articles = articles;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
