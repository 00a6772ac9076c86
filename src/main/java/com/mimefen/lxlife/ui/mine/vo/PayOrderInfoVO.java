/*
 * Holds two String trade numbers, one String signature and one nested WechatPayVO, all null until
 * assigned. The accessors read and write the public fields directly.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class PayOrderInfoVO implements Serializable {

    /**
     * Stored as received; nothing here checks or changes it, so any signature it holds passes
     * through byte for byte.
     */
    public String alipaySignature;
    public String outTradeNo;
    public String tradeNo;
    /**
     * This nested object is independent of the string fields above, so any of them may be null
     * while the others are set.
     */
    public WechatPayVO wxPayAppOrderResult;


    public String getAlipaySignature() {
        return alipaySignature;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public WechatPayVO getWxPayAppOrderResult() {
        return wxPayAppOrderResult;
    }

    public void setAlipaySignature(String alipaySignature) {
        this.alipaySignature = alipaySignature;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public void setWxPayAppOrderResult(WechatPayVO wxPayAppOrderResult) {
        this.wxPayAppOrderResult = wxPayAppOrderResult;
    }
}
