/*
 * Holds one category as three strings with getters and setters. Being Serializable, it can travel
 * as an Intent or Bundle extra.
 */
package com.mimefen.lxlife.base.vo;

import java.io.Serializable;

/**
 * 商品类目: one entry of the "category" and "dtkCategory" lists of app/getConfig.
 */
public class ClassificationVO implements Serializable {
    /**
     * The fields are public as well as reachable through the accessors, so both routes read the
     * same values.
     */
    public String id;
    public String categoryName;
    public String categoryImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImg() {
        return categoryImg;
    }

    public void setCategoryImg(String categoryImg) {
        this.categoryImg = categoryImg;
    }
}
