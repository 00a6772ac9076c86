/*
 * Collects search, filter, sort and paging parameters for shop and goods queries in one mutable
 * object. Callers set only the fields they need, and every unset field stays null, including
 * pcodes and desc. The fields are public, so they can be read and written directly as well as
 * through the accessors.
 */
package com.mimefen.lxlife.ui.shop.vo;

import java.io.Serializable;
import java.util.List;

public class ShopSearchVO implements Serializable{

    public String categoryId;
    public String cid;
    /**
     * Starts null, meaning no sort direction has been chosen. getDesc returns this null, but
     * isDesc unboxes it and throws NullPointerException unless a setDesc call has stored a
     * non-null value first.
     */
    public Boolean desc =null;
    public String keyword;
    public String numIid;
    public Integer orderStatus;
    public Integer pageNO;
    public Integer pageSize;
    public String pcode;
    /**
     * Explicitly null rather than an empty list, so a caller must check for null before iterating,
     * unlike the list fields of the page classes.
     */
    public List<String> pcodes=null;
    public String platform;
    public String sessionKey;
    public Integer sortType;
    public Long storeId;
    public Integer type;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCid() {
        return cid;
    }

    public Boolean getDesc() {
        return desc;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getNumIid() {
        return numIid;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public Integer getPageNO() {
        return pageNO;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getPcode() {
        return pcode;
    }

    public List<String> getPcodes() {
        return pcodes;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public Integer getSortType() {
        return sortType;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Unboxes desc to boolean. With desc null this throws rather than returning false.
     */
    public boolean isDesc() {
        return desc;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Overload taking a primitive. A call such as setDesc(true) binds here and always stores a
     * non-null value.
     */
    public void setDesc(boolean desc) {
        this.desc = desc;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setNumIid(String numIid) {
        this.numIid = numIid;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPageNO(Integer pageNO) {
        this.pageNO = pageNO;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public void setPcodes(List<String> pcodes) {
        this.pcodes = pcodes;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSortType(Integer sortType) {
        this.sortType = sortType;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Overload taking a Boolean. Passing a Boolean variable binds here and can store null, which
     * later makes isDesc throw.
     */
    public void setDesc(Boolean desc) {
        this.desc = desc;
    }

    /**
     * Only a setter is defined, so reading this value needs the public field itself.
     */
    public Integer catalogId;

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }
}
