/*
 * Request body for a user settings update, filled by the caller with four String fields.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 用户设置请求数据: avatar and gender ("1" male, "2" female), nickname, and the inviter's code.
 */
public class SettingSendVO implements Serializable {

    public String avatar;
    /**
     * A String code, not a number; values other than the two listed are not checked here.
     */
    public String gender;
    public String nickname;
    public String inviteCode;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
