/*
 * Holds one friend's shop summary as plain text values. Each field is public and also has a getter
 * and setter, so direct field access and the accessors read and write the same state.
 */
package com.mimefen.lxlife.ui.shop.vo;

import java.io.Serializable;

public class FriendShopDataVO implements Serializable{

    /**
     * All five fields are Strings, even the bonus and volume values, so this class does no number
     * parsing or formatting and returns whatever text was stored.
     */
    public String avatar;
    public String friendBonus;
    public String todayVolume;
    public String userId;
    public String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getFriendBonus() {
        return friendBonus;
    }

    public String getTodayVolume() {
        return todayVolume;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public void setFriendBonus(String friendBonus) {
        this.friendBonus = friendBonus;
    }

    public void setTodayVolume(String todayVolume) {
        this.todayVolume = todayVolume;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
