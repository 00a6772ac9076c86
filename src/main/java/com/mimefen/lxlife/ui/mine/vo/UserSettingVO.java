/*
 * Gson-mapped user settings response with four Strings and one boxed flag, with plain accessors.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 用户设置信息: avatar, nickname, sex ("2" female), whether an address is set, and the real name
 * (empty while not verified).
 */
public class UserSettingVO implements Serializable {

    public String headPortrait;
    public String nickName;
    public String sex;
    /**
     * Boxed, so null when absent; Boolean.TRUE.equals(existAddr) reads it without risking a
     * NullPointerException.
     */
    public Boolean existAddr;
    /**
     * Test for the unverified state with an emptiness check rather than a null check alone, since
     * the class note gives empty as that state.
     */
    public String realName;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public Boolean getExistAddr() {
        return existAddr;
    }

    public void setExistAddr(Boolean existAddr) {
        this.existAddr = existAddr;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
