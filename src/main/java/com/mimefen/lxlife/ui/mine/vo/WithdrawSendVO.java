/*
 * Request holder combining a withdrawal amount with paging inputs; each field is nullable and set
 * independently.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class WithdrawSendVO implements Serializable {

    /**
     * money : 0
     * pageNO : 0
     * pageSize : 0
     */

    public BigDecimal money;
    /**
     * pageNO and pageSize are boxed Integers left null until set, and no range check is made here
     * on zero or negative values.
     */
    public Integer pageNO;
    public Integer pageSize;

    public BigDecimal getMoney() {
        return money;
    }

    public Integer getPageNO() {
        return pageNO;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public void setPageNO(Integer pageNO) {
        this.pageNO = pageNO;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
