/*
 * Gathers goods-list query settings: category, platform, goods type, sort type and direction, the
 * featured flag, and page number and size. All fields are public with accessors and none is
 * checked, so page values such as zero or negative numbers are stored as given.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

public class GetCommoditySendVO implements Serializable {
    /**
     * 后台分类ID
     */
    public String catalogId;
    /**
     * 是否降序
     */
    public boolean desc;
    /**
     * 是否精选
     */
    public boolean featured;
    /**
     * 商品类型 （0，普通商品 1,拼单商品 2,一元购）
     */
    public Integer goodsType;
    /**
     * 页码
     */
    public Integer pageNO;
    /**
     * 每页显示数量
     */
    public Integer pageSize;

    /**
     * 搜索平台编码ID
     */
    public String platform;
    /**
     * 排序类型
     */
    public Integer sortType;

    public String getCatalogId() {
        return catalogId;
    }

    /**
     * Returns the goods type code as set. Values outside the documented 0 to 2 are not rejected
     * here.
     */
    public Integer getGoodsType() {
        return goodsType;
    }

    public Integer getPageNO() {
        return pageNO;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getPlatform() {
        return platform;
    }

    public Integer getSortType() {
        return sortType;
    }

    public boolean isDesc() {
        return desc;
    }

    public boolean isFeatured() {
        return featured;
    }


    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setDesc(boolean desc) {
        this.desc = desc;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public void setPageNO(Integer pageNO) {
        this.pageNO = pageNO;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }
}
