/*
 * Gson holder for the Ledou warehouse summary: nine amounts, each kept as a String exactly as the
 * server sends it, with plain accessors.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 乐豆仓库 totals, all as amount strings.
 */
public class LedouWarehouseVO implements Serializable {

    /**
     * Strings rather than numbers, so no rounding or formatting happens here; parse before any
     * arithmetic, and expect null for a missing key.
     */
    public String totalCoins;
    public String coinAddingByToday;
    public String totalIncome;
    public String lastTermIncome;
    /**
     * Each total is independent: this class computes none of them from the others, so a screen
     * shows the server's figures as they are.
     */
    public String canWithdrawIncome;
    public String totalWithdraw;
    public String totalBonus;
    public String todayBonus;
    /**
     * Shares its name with IncomeDataVO.farmBonus, but here it is a String amount and there a
     * Boolean row flag.
     */
    public String farmBonus;

    public String getTotalCoins() {
        return totalCoins;
    }

    public String getCoinAddingByToday() {
        return coinAddingByToday;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getLastTermIncome() {
        return lastTermIncome;
    }

    public String getCanWithdrawIncome() {
        return canWithdrawIncome;
    }

    public String getTotalWithdraw() {
        return totalWithdraw;
    }

    public String getTotalBonus() {
        return totalBonus;
    }

    public String getTodayBonus() {
        return todayBonus;
    }

    public String getFarmBonus() {
        return farmBonus;
    }

    public void setTotalCoins(String totalCoins) {
        this.totalCoins = totalCoins;
    }

    public void setCoinAddingByToday(String coinAddingByToday) {
        this.coinAddingByToday = coinAddingByToday;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setLastTermIncome(String lastTermIncome) {
        this.lastTermIncome = lastTermIncome;
    }

    public void setCanWithdrawIncome(String canWithdrawIncome) {
        this.canWithdrawIncome = canWithdrawIncome;
    }

    public void setTotalWithdraw(String totalWithdraw) {
        this.totalWithdraw = totalWithdraw;
    }

    public void setTotalBonus(String totalBonus) {
        this.totalBonus = totalBonus;
    }

    public void setTodayBonus(String todayBonus) {
        this.todayBonus = todayBonus;
    }

    public void setFarmBonus(String farmBonus) {
        this.farmBonus = farmBonus;
    }
}
