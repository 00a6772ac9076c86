/*
 * Plain holder for one shop order record. Each getter and setter reads or writes the matching
 * public field directly, with no checks or conversion, so parsing prices, bonuses or the time is
 * left to the caller.
 */
package com.mimefen.lxlife.ui.shop.vo;

import java.io.Serializable;

/**
 * One entry of ShopOrderListVO.records. Prices, bonuses and the creation time are held as text;
 * orderStatus 3 is settled, 13 is invalid. Every field stays null until set.
 */
public class ShopOrderVO implements Serializable {

    public String goodsId;
    public String goodsImg;
    public String goodsName;
    public String payPrice;
    public String platform;
    public String createTime;
    /**
     * Boxed, so it is null when not set; comparing or unboxing it without a null check throws
     * NullPointerException.
     */
    public Integer orderStatus;
    public String actualBonus;
    public String preBonus;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getActualBonus() {
        return actualBonus;
    }

    public String getPreBonus() {
        return preBonus;
    }

    /**
     * No validation is done in any setter; null or malformed text is stored as given.
     */
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setActualBonus(String actualBonus) {
        this.actualBonus = actualBonus;
    }

    public void setPreBonus(String preBonus) {
        this.preBonus = preBonus;
    }
}
