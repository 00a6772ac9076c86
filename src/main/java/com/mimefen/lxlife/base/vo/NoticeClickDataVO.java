/*
 * Serializable holder of a message URL, an order id and a tag value, readable through public
 * fields or getters.
 */
package com.mimefen.lxlife.base.vo;

import java.io.Serializable;

public class NoticeClickDataVO implements Serializable {

    public String messageUrl;
    /**
     * The boxed Long and Integer fields default to null, so unboxing an unset orderId or tagValue
     * into a primitive throws NullPointerException.
     */
    public Long orderId;
    public Integer tagValue;

    public String getMessageUrl() {
        return messageUrl;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Integer getTagValue() {
        return tagValue;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setTagValue(Integer tagValue) {
        this.tagValue = tagValue;
    }
}
