/*
 * Plain holder for one entry's amount, level, power and valid-days values; RechageInfoVO collects
 * these in its rechargeInfos list.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class RechageDataInfoVO implements Serializable {
    /**
     * amount : string
     * level : 0
     * power : string
     * validDays : string
     */

    public String amount;
    public Integer level;
    /**
     * power, like amount and validDays, is a String, so any arithmetic on it needs parsing first,
     * which fails on null or non-numeric text; only level is numeric, and it may be null.
     */
    public String power;
    public String validDays;

    public String getAmount() {
        return amount;
    }

    public Integer getLevel() {
        return level;
    }

    public String getPower() {
        return power;
    }

    public String getValidDays() {
        return validDays;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setValidDays(String validDays) {
        this.validDays = validDays;
    }
}
