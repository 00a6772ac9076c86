/*
 * Carries the fields that are sent as one request: an item id, comment text and anonymity flag,
 * paging values, category, a code, a first-time flag, type, order id and platform. Every field is
 * public, boxed or a String, and stays null until its setter is called, so a caller fills only the
 * fields that request uses. Serializable allows it to go through Java serialization.
 */
package com.mimefen.lxlife.ui.buy.vo;

import java.io.Serializable;

public class CommodityDetailSendVO implements Serializable {

    public String numIid;
    public String comment;
    public Boolean anonymous;
    /**
     * Used with pageSize as a pair of paging values. Both are Integer, so an unset value is null,
     * not 0.
     */
    public Integer pageNO;
    public Integer pageSize;
    public Integer categoryId;
    public String pcode;
    /**
     * Its accessors are getFirst and setFirst rather than names built from isFirst, which matters
     * to any code that finds properties by accessor name.
     */
    public Boolean isFirst;
    public String type;
    public String orderId;
    /**
     * Like every other field here, this stays null unless setPlatform is called.
     */
    public String platform;

    public Boolean getAnonymous() {
        return anonymous;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getComment() {
        return comment;
    }

    public Boolean getFirst() {
        return isFirst;
    }

    public String getNumIid() {
        return numIid;
    }

    public String getOrderId() {
        return orderId;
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

    public String getPlatform() {
        return platform;
    }

    public String getType() {
        return type;
    }

    public void setAnonymous(Boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFirst(Boolean first) {
        isFirst = first;
    }

    public void setNumIid(String numIid) {
        this.numIid = numIid;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setType(String type) {
        this.type = type;
    }
}
