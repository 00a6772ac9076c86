/*
 * Search query settings: keyword, two platform codes, sort type and direction, and page number and
 * size. Fields are public with accessors and none is validated.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

public class SearchSendVO implements Serializable {
    /**
     * 是否降序
     */
    public boolean desc;
    /**
     * 搜索关键词
     */
    public String keyword;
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
     * A separate string from platform. The class never copies one into the other or falls back
     * from one to the other, so each has to be set on its own.
     */
    public String searchPlatform;
    /**
     * 排序类型
     */
    public Integer sortType;

    public boolean isDesc() {
        return desc;
    }

    public String getKeyword() {
        return keyword;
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

    public String getSearchPlatform() {
        return searchPlatform;
    }

    public Integer getSortType() {
        return sortType;
    }

    public void setDesc(boolean desc) {
        this.desc = desc;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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

    public void setSearchPlatform(String searchPlatform) {
        this.searchPlatform = searchPlatform;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }
}
