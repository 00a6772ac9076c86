/*
 * Gson-mapped row of the invite leaderboard with public fields and plain accessors.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 邀请排行的一行: user, avatar, nickname and invite count.
 */
public class InviteLeaderboardDataVO implements Serializable {

    /**
     * Id and avatar are Strings passed on exactly as the server sends them.
     */
    public String userId;
    public String headPortrait;
    public String nickName;
    /**
     * Boxed count, null when absent; unbox it only after a null check.
     */
    public Integer inviteCount;

    public String getUserId() {
        return userId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getInviteCount() {
        return inviteCount;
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

    public void setInviteCount(Integer inviteCount) {
        this.inviteCount = inviteCount;
    }
}
