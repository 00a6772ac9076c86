package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 一条分红记录 (termDate, income). next marks the synthetic next-payout row (nextTime, max hours), farmBonus
 * the first farm-bonus row; both are set by the screen only.
 */
public class IncomeDataVO implements Serializable {

    public String termDate;
    public String income;
    public Boolean next;
    public String nextTime;
    public int max;
    public Boolean farmBonus;

    public String getTermDate() {
        return termDate;
    }

    public String getIncome() {
        return income;
    }

    public Boolean getNext() {
        return next;
    }

    public String getNextTime() {
        return nextTime;
    }

    public int getMax() {
        return max;
    }

    public Boolean getFarmBonus() {
        return farmBonus;
    }

    public void setTermDate(String termDate) {
        this.termDate = termDate;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setNext(Boolean next) {
        this.next = next;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setFarmBonus(Boolean farmBonus) {
        this.farmBonus = farmBonus;
    }
}
