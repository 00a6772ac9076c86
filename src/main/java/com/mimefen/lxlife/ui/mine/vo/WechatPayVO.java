/*
 * Gson-mapped holder for the signed parameters of a WeChat Pay order, each kept as a String.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 微信支付参数 for the app's PayReq.
 */
public class WechatPayVO implements Serializable {

    public String partnerId;
    public String prepayId;
    public String nonceStr;
    /**
     * timeStamp stays a String like the rest, matching the string fields of PayReq.
     */
    public String timeStamp;
    /**
     * Passed on untouched; changing any other value after receipt would no longer match this
     * signature.
     */
    public String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
