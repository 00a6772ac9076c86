/*
 * Holds four public values, three String and one Integer, each null until assigned, reached
 * directly or through plain accessors.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class PayResultVO implements Serializable {

    /**
     * amount is text, so arithmetic needs a parse to a decimal type first.
     */
    public String amount;
    /**
     * Both times are unparsed strings; comparing them needs conversion by the caller.
     */
    public String endTime;
    public String startTime;
    public Integer userLevel;

    public String getAmount() {
        return amount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getUserLevel() {
        return userLevel;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }
}
