/*
 * Holds one comment as read by CommentAdapter: author, avatar URL, text, time, anonymity flag and
 * a reply summary. Every field is public and has a plain getter and setter, and Serializable lets
 * it go through Java serialization. Time and reply count are kept as strings. The adapter formats
 * createTime through DataDictionary.getTime and compares replyCount as text.
 */
package com.mimefen.lxlife.ui.buy.vo;

import java.io.Serializable;

public class CommentDataVO implements Serializable {

    /**
     * This is a boxed Boolean, so an absent value is null rather than false.
     */
    public Boolean anonymous;
    public String content;
    public String createTime;
    public String headPortrait;
    public String id;
    /**
     * Shown in the reply summary only when replyCount is neither empty nor "0".
     */
    public String lastResponderName;
    public String nickName;
    /**
     * Kept as text. CommentAdapter treats "" and "0" as no replies and appends "条" to any other
     * value.
     */
    public String replyCount;
    public String userId;

    public Boolean getAnonymous() {
        return anonymous;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getId() {
        return id;
    }

    public String getLastResponderName() {
        return lastResponderName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setAnonymous(Boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastResponderName(String lastResponderName) {
        this.lastResponderName = lastResponderName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
