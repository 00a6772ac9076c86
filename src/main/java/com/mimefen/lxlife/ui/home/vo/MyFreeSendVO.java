/*
 * Query for the user's free orders: address, free-order and order IDs, an in-progress filter, a
 * keyword, platform, and page number and size. Every field is boxed or a String, so any field left
 * unset stays null.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

/**
 * 我的免单订单列表
 */

public class MyFreeSendVO implements Serializable {
    /**
     * 地址Id
     */
    public Long addrId;
    /**
     * 免单订单ID
     */
    public Long freeOrderId;
    /**
     * 是否进行中
     */
    public Boolean isGoing;
    /**
     * 搜索关键词
     */
    public String keyword;
    /**
     * 订单Id
     */
    public Long orderId;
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

    public Long getAddrId() {
        return addrId;
    }

    public Long getFreeOrderId() {
        return freeOrderId;
    }

    /**
     * The accessors drop the "is" prefix, so anything that works from accessor names under
     * JavaBeans rules sees a property called going, while the public field itself is isGoing.
     * Being a boxed Boolean, it can hold null as well as true or false.
     */
    public Boolean getGoing() {
        return isGoing;
    }

    public String getKeyword() {
        return keyword;
    }

    public Long getOrderId() {
        return orderId;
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


    public void setAddrId(Long addrId) {
        this.addrId = addrId;
    }

    public void setFreeOrderId(Long freeOrderId) {
        this.freeOrderId = freeOrderId;
    }

    /**
     * The parameter name differs from the field, so the plain assignment writes the field without
     * needing this.
     */
    public void setGoing(Boolean going) {
        isGoing = going;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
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
}
