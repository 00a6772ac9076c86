/*
 * Holds one record of twelve values: six String and six Integer, all public and null until
 * assigned. Instances are the element type of MyOrderListVO.records. The accessors read and write
 * the fields directly, with no validation or conversion.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class MyOrderDataVO implements Serializable {

    /**
     * createTime is unparsed text, so sorting orders by time needs conversion by the caller.
     */
    public String createTime;
    /**
     * deliverState, orderBusinessType and orderStatus are boxed Integer codes with no meaning
     * defined here; switching on one while it is null throws NullPointerException.
     */
    public Integer deliverState;
    public String goodsId;
    public String goodsImg;
    public String goodsName;
    public Integer orderBusinessType;
    /**
     * orderId is a String, the same type as MineSendVO.orderId, so the value passes between the
     * two without conversion.
     */
    public String orderId;
    public Integer orderStatus;
    public String platform;
    /**
     * power is an Integer here and in MyBoostDataVO and NewcomerDataVO, so values compare directly
     * across them.
     */
    public Integer power;
    /**
     * targetHelpers has no default, so code that unboxes it must handle null.
     */
    public Integer targetHelpers;
    /**
     * totalMoney is kept as text, so no rounding happens in this class. Parsing it to a decimal
     * type before adding keeps exact digits; for example "19.90" plus "0.10" gives exactly 20.00,
     * whereas binary floating point would only approximate each amount.
     */
    public String totalMoney;

    public String getCreateTime() {
        return createTime;
    }

    public Integer getDeliverState() {
        return deliverState;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Integer getOrderBusinessType() {
        return orderBusinessType;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getPlatform() {
        return platform;
    }

    public Integer getPower() {
        return power;
    }

    public Integer getTargetHelpers() {
        return targetHelpers;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeliverState(Integer deliverState) {
        this.deliverState = deliverState;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setOrderBusinessType(Integer orderBusinessType) {
        this.orderBusinessType = orderBusinessType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public void setTargetHelpers(Integer targetHelpers) {
        this.targetHelpers = targetHelpers;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
