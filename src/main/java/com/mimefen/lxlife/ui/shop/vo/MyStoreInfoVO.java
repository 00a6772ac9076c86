/*
 * Holds the owner's store statistics as text: bonus figures, share count, today's volume, friend
 * store count, total income and total volume. Every getter returns exactly what its setter or a
 * direct field write stored. No field is computed from another here, so totals stay consistent
 * only if whatever fills this object keeps them so.
 */
package com.mimefen.lxlife.ui.shop.vo;

import java.io.Serializable;

public class MyStoreInfoVO implements Serializable{

    /**
     * Every figure is a String, so a caller that needs arithmetic or comparison must parse it and
     * handle null or non-numeric text itself.
     */
    public String actualBonus;
    public String preBonus;
    public String shareCount;
    public String todayVolume;
    public String totalFriendStore;
    public String totalStoreIncome;
    public String totalVolume;

    public String getActualBonus() {
        return actualBonus;
    }

    public String getPreBonus() {
        return preBonus;
    }

    public String getShareCount() {
        return shareCount;
    }

    public String getTodayVolume() {
        return todayVolume;
    }

    public String getTotalFriendStore() {
        return totalFriendStore;
    }

    public String getTotalStoreIncome() {
        return totalStoreIncome;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public void setActualBonus(String actualBonus) {
        this.actualBonus = actualBonus;
    }

    public void setPreBonus(String preBonus) {
        this.preBonus = preBonus;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public void setTodayVolume(String todayVolume) {
        this.todayVolume = todayVolume;
    }

    public void setTotalFriendStore(String totalFriendStore) {
        this.totalFriendStore = totalFriendStore;
    }

    public void setTotalStoreIncome(String totalStoreIncome) {
        this.totalStoreIncome = totalStoreIncome;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }
}
