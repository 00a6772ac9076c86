/*
 * Holds one broadcast comment: its text, author details, time and reply summary, all stored as
 * strings with plain getters and setters.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

public class BroadcastCommentDataVO implements Serializable {
    public String content;
    public String createTime;
    public String headPortrait;
    /**
     * The id, replyCount and createTime are kept as strings, so any caller needing a number or a
     * date has to parse them itself.
     */
    public String id;
    public String lastResponderName;
    /**
     * These name fields arrive as given; nothing here maps a null or "null" value to empty.
     */
    public String nickName;
    public String replyCount;
    public String userId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastResponderName() {
        return lastResponderName;
    }

    public void setLastResponderName(String lastResponderName) {
        this.lastResponderName = lastResponderName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
