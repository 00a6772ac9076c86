/*
 * Gathers twelve optional values in one Serializable object: seven Integer, four String and one
 * Long. Every field is public and stays null until assigned, so a caller fills only the fields its
 * request uses. The getters and setters read and write those same fields without checks or
 * conversion.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class MineSendVO implements Serializable {

    public Integer type;
    public String sessionKey;
    public String platform;
    /**
     * The paging pair has no defaults, so code that unboxes pageNO or pageSize must set them
     * first.
     */
    public Integer pageNO;
    public Integer pageSize;
    public Integer orderType;
    public String feedbackContent;
    public String inviteCode;
    public Integer assistState;
    /**
     * orderId is text here, with the same type as MyOrderDataVO.orderId, so a value can be copied
     * across without conversion.
     */
    public String orderId;
    public String followerId;
    /**
     * This is the only Long field here; it holds values past the Integer range that the other
     * numeric fields cannot.
     */
    public Long id;

    public Integer getAssistState() {
        return assistState;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public String getFollowerId() {
        return followerId;
    }

    public Long getId() {
        return id;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public Integer getPageNO() {
        return pageNO;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getType() {
        return type;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSessionKey() {
        return sessionKey;
    }


    /**
     * Setters do no validation, so passing null just clears the field.
     */
    public void setAssistState(Integer assistState) {
        this.assistState = assistState;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public void setFollowerId(String followerId) {
        this.followerId = followerId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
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

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
