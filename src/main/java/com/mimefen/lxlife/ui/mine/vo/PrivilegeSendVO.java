/*
 * Mutable holder for two trade numbers, a payment type and a VIP level, exposed both as public
 * fields and through matching getters and setters, so either path reads and writes the same state.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class PrivilegeSendVO implements Serializable {
    /**
     * outTradeNo : string
     * payType : string
     * tradeNo : string
     * vipLevel : 0
     */

    public String outTradeNo;
    public String payType;
    public String tradeNo;
    /**
     * vipLevel is a boxed Integer, so it stays null until set, and unboxing it into an int before
     * then throws NullPointerException.
     */
    public Integer vipLevel;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }
}
