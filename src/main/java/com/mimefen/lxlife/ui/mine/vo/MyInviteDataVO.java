/*
 * Gson-mapped row for one invited friend; all four fields are Strings, so the id and the time
 * arrive as the server formats them.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 一个被邀请的好友: user, avatar, nickname and the time of the invitation.
 */
public class MyInviteDataVO implements Serializable {

    public String userId;
    public String headPortrait;
    public String nickName;
    /**
     * A String, not a date type, so ordering by it compares text unless it is parsed first.
     */
    public String createTime;

    public String getUserId() {
        return userId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
