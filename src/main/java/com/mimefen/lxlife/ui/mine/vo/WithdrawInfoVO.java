/*
 * Holds a balance, a minimum withdrawal amount, a withdrawal account and two Boolean flags.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 获取余额信息
 */
public class WithdrawInfoVO implements Serializable {
    /**
     * balance : string  余额
     * isCertify : true  是否实名认证
     * isWithdrawing : false   是否提现
     * minWithdrawMoney : string   最小提现金额
     * withdrawAccount : string    提现账号
     */

    public String balance;
    /**
     * The accessors drop the "is" prefix (getCertify, setWithdrawing and so on), so the bean
     * property names are certify and withdrawing, not the field names.
     */
    public Boolean isCertify;
    /**
     * A null Boolean throws NullPointerException in a plain if test; Boolean.TRUE.equals avoids
     * that.
     */
    public Boolean isWithdrawing;
    /**
     * balance and minWithdrawMoney are Strings, so comparing them as amounts needs parsing first,
     * for example with new BigDecimal, which throws on non-numeric text.
     */
    public String minWithdrawMoney;
    public String withdrawAccount;

    public String getBalance() {
        return balance;
    }

    public Boolean getCertify() {
        return isCertify;
    }

    public String getMinWithdrawMoney() {
        return minWithdrawMoney;
    }

    public String getWithdrawAccount() {
        return withdrawAccount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCertify(Boolean certify) {
        isCertify = certify;
    }

    public void setMinWithdrawMoney(String minWithdrawMoney) {
        this.minWithdrawMoney = minWithdrawMoney;
    }

    public void setWithdrawAccount(String withdrawAccount) {
        this.withdrawAccount = withdrawAccount;
    }

    public Boolean getWithdrawing() {
        return isWithdrawing;
    }

    public void setWithdrawing(Boolean withdrawing) {
        isWithdrawing = withdrawing;
    }
}
