package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

/**
 * 可邀请助力的好友 inside friends
 */

public class FriendDataVO implements Serializable {
    /**
     * 用户ID
     */
    public String userId;
    /**
     * 用户昵称
     */
    public String nickName;
    /**
     * 微信头像
     */
    public String headPortrait;
    /**
     * Whether the row is ticked in the list; kept on the device only.
     */
    public boolean check;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
