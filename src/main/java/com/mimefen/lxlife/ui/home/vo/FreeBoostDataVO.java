/*
 * Holds one friend-assist record: the assist state, two order identifiers, and the helper's
 * avatar, nickname and user ID. Every field is public and also has a plain getter and setter, so
 * direct access and accessor calls read and write the same value. Nothing is validated or
 * defaulted, and every field stays null until it is set.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

/**
 * 好友助力表属性 inside data
 */

public class FreeBoostDataVO implements Serializable {
    /**
     * 助力状态
     */
    public Integer assistState;
    /**
     * 助力免单订单ID
     */
    public String freeNum;
    /**
     * 免单订单ID
     */
    public Long freeOrderId;
    /**
     * 微信头像
     */
    public String headPortrait;
    /**
     * 用户昵称
     */
    public String nickName;
    /**
     * 用户ID
     */
    public String userId;

    public Integer getAssistState() {
        return assistState;
    }

    public String getFreeNum() {
        return freeNum;
    }

    /**
     * Returns the numeric order ID, which is kept apart from the textual freeNum; the class never
     * checks that the two agree.
     */
    public Long getFreeOrderId() {
        return freeOrderId;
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


    public void setAssistState(Integer assistState) {
        this.assistState = assistState;
    }

    public void setFreeNum(String freeNum) {
        this.freeNum = freeNum;
    }

    public void setFreeOrderId(Long freeOrderId) {
        this.freeOrderId = freeOrderId;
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
