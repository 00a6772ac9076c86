/*
 * Gson-mapped record of one message with its text, time, link and three integer codes.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 一条消息: type picks the icon, classify 1 opens messageUrl, isRead 1 = unread.
 */
public class MessageDataVO implements Serializable {

    public String id;
    public String title;
    public String center;
    /**
     * Time as the server's string; sorting or formatting is left to the caller.
     */
    public String createTime;
    public String messageUrl;
    /**
     * type, isRead and classify are boxed, so each can be null; comparing one with an int literal
     * via == unboxes it and throws NullPointerException on null.
     */
    public Integer type;
    public Integer isRead;
    public Integer classify;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCenter() {
        return center;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public Integer getType() {
        return type;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public Integer getClassify() {
        return classify;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setClassify(Integer classify) {
        this.classify = classify;
    }
}
