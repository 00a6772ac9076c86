/*
 * Serializable value object for one comment. It holds the broadCastId, the text content, and the
 * commenter's userId, nickName and headPortrait. All five are public String fields with plain
 * getters and setters, so callers may read or write them either way.
 */
package com.mimefen.lxlife.ui.watch.vo;

import java.io.Serializable;

public class WatchCommentVO implements Serializable {

    /**
     * No field has a default, so a new instance holds null in each until it is set.
     */
    public String broadCastId;
    public String content;
    public String headPortrait;
    public String nickName;
    public String userId;

    public String getBroadCastId() {
        return broadCastId;
    }

    public String getContent() {
        return content;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setBroadCastId(String broadCastId) {
        this.broadCastId = broadCastId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
