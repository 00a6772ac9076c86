/*
 * Serializable user profile that MineFragment stores as Gson JSON under the "userInfo" preference.
 * It reads the profile back on each refresh, and patches and re-saves it after server updates.
 * Gson maps JSON keys to fields, not to the accessors.
 */
package com.mimefen.lxlife.ui.login.vo;

import java.io.Serializable;

public class UserInfoVO implements Serializable{

    public String userId;
    public String nickName;
    public String headPortrait;
    public String mobileNumber;
    /**
     * MineFragment shows level 2 as a silver badge and level 3 as gold, and offers the invite-code
     * upgrade only to those two; null or any other value gets the general badge.
     */
    public Integer userLevel;
    public String inviteCode;
    /**
     * When non-empty, MineFragment shows and copies this instead of inviteCode.
     */
    public String customInviteCode;
    /**
     * Gson uses the field name, so the stored JSON key is isCertify even though the accessors are
     * getCertify and setCertify.
     */
    public Boolean isCertify;
    /**
     * Null makes MineFragment show the shop-opening prompt; once set after opening a store, "my
     * shop" goes straight to the shop homepage.
     */
    public Long relationId;

    public Boolean getCertify() {
        return isCertify;
    }

    public String getCustomInviteCode() {
        return customInviteCode;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getRelationId() {
        return relationId;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public void setCertify(Boolean certify) {
        isCertify = certify;
    }

    public void setCustomInviteCode(String customInviteCode) {
        this.customInviteCode = customInviteCode;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

}
