/*
 * One withdrawal record with its creation time, remark, state, account type and amount;
 * WithdrawListVO holds these in its records list.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 提现记录
 */
public class WithdrawDetailVO implements Serializable {

    /**
     * createTime : string
     * remark : string
     * state : 0
     * withdrawAccountType : 0
     * withdrawMoney : 0.0
     */

    public String createTime;
    /**
     * createTime is kept as a String, so ordering by date or any date arithmetic needs parsing
     * first.
     */
    public String remark;
    public Integer state;
    /**
     * state and withdrawAccountType are nullable Integers with no constants defined here.
     */
    public Integer withdrawAccountType;
    /**
     * BigDecimal keeps the amount exact in decimal; compare amounts with compareTo, since equals
     * also compares scale, so 1.0 and 1.00 are not equal.
     */
    public BigDecimal withdrawMoney;

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getState() {
        return state;
    }

    public Integer getWithdrawAccountType() {
        return withdrawAccountType;
    }

    public BigDecimal getWithdrawMoney() {
        return withdrawMoney;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setWithdrawAccountType(Integer withdrawAccountType) {
        this.withdrawAccountType = withdrawAccountType;
    }

    public void setWithdrawMoney(BigDecimal withdrawMoney) {
        this.withdrawMoney = withdrawMoney;
    }
}
