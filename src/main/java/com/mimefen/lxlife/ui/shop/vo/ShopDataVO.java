/*
 * Describes one shop as a list entry: owner identity, portrait, goods count, volumes and level.
 * Fields are public and mirrored by getters and setters. Identifiers and counts mix types, with id
 * as Long, userLevel as Integer and the rest as text.
 */
package com.mimefen.lxlife.ui.shop.vo;

import java.io.Serializable;

public class ShopDataVO implements Serializable {

    public String goodsCount;
    public String headPortrait;
    /**
     * Boxed, so it is null when unset, and unboxing it to long then throws NullPointerException.
     */
    public Long id;
    public String todayVolume;
    public String userId;
    /**
     * Boxed, so it is null when unset. A caller comparing levels with primitives must check for
     * null first.
     */
    public Integer userLevel;
    public String userName;
    public String volume;

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public Long getId() {
        return id;
    }

    public String getTodayVolume() {
        return todayVolume;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }

    public String getVolume() {
        return volume;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTodayVolume(String todayVolume) {
        this.todayVolume = todayVolume;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
