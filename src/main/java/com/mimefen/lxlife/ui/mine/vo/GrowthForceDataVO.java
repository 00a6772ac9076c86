/*
 * Gson-mapped record of one growth force change: creation time, source code, type, amount and end
 * time.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 一条生长力明细: powerType 1 = permanent, else it ends at endTime.
 */
public class GrowthForceDataVO implements Serializable {

    public String createTime;
    public Integer origin;
    /**
     * Boxed; besides 1 it can be null when the key is missing, so compare with equals or check for
     * null first.
     */
    public Integer powerType;
    public Integer power;
    /**
     * Kept as the server's time string; nothing here parses it.
     */
    public String endTime;

    public String getCreateTime() {
        return createTime;
    }

    public Integer getOrigin() {
        return origin;
    }

    public Integer getPowerType() {
        return powerType;
    }

    public Integer getPower() {
        return power;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrigin(Integer origin) {
        this.origin = origin;
    }

    public void setPowerType(Integer powerType) {
        this.powerType = powerType;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
