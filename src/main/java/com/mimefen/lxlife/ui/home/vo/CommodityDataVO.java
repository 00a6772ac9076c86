/*
 * Holds one commodity record as described in the field notes below, as a serializable object with
 * plain getters and setters. Prices, counts, commission, coupon data and dates are all stored as
 * strings. The only typed values are the category, the sign label and the three-state check flag
 * used for selection.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

/**
 * 商品信息
 */
public class CommodityDataVO implements Serializable {
    /**
     * avg : 月销量
     * categoryId : 商品类别
     * commission : 佣金比例
     * coupon : 商品优惠劵
     * couponPopularizeUrl : 优惠劵推广url
     * couponStr : 优惠劵剩余量
     * couponTotal : 优惠劵总量
     * createTime : 创建时间
     * descString : 商品详情
     * endDate : 优惠劵结束时间
     * finalPrice : 商品最终价格
     * goodsTitle : 商品标题
     * itemUrl : 商品url
     * marketPrice : 商品原价
     * minPrice : 广告前价格
     * numIid : 商品id
     * pcode : 商品标签
     * pictUrl : 主图
     * platform : 商品类型(1-淘宝，2-京东，3-拼多多)
     * power : 广告费(分渠道)
     * volume : 商品总销量
     */

    public String avg;
    /**
     * categoryId is one of the few numeric fields; as a boxed Integer it is null when absent.
     */
    public Integer categoryId;
    public String commission;
    public String coupon;
    public String couponPopularizeUrl;
    public String couponStr;
    public String couponTotal;
    public String createTime;
    public String descString;
    /**
     * This end date belongs to the coupon, not the item, and stays a raw string for callers to
     * parse.
     */
    public String endDate;
    /**
     * finalPrice, marketPrice and minPrice are strings, so any price arithmetic or comparison
     * needs parsing first, and a null or malformed value has to be handled by the caller.
     */
    public String finalPrice;
    public String goodsTitle;
    public String itemUrl;
    public String marketPrice;
    public String minPrice;
    public String numIid;
    public String pcode;
    public String pictUrl;
    /**
     * Held as a String, so the platform codes listed above must be compared as text such as "1",
     * not as numbers.
     */
    public String platform;
    public String power;
    /**
     * volume, avg, couponStr and couponTotal are counts kept as text.
     */
    public String volume;

    /**
     * 标签，1-新品首发，2-基本免单，3-热销推荐
     */
    public Integer sign;
    /**
     * check 是否已选择商品
     */
    public Boolean isCheck = null;

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getCouponPopularizeUrl() {
        return couponPopularizeUrl;
    }

    public void setCouponPopularizeUrl(String couponPopularizeUrl) {
        this.couponPopularizeUrl = couponPopularizeUrl;
    }

    public String getCouponStr() {
        return couponStr;
    }

    public void setCouponStr(String couponStr) {
        this.couponStr = couponStr;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDescString() {
        return descString;
    }

    public void setDescString(String descString) {
        this.descString = descString;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getNumIid() {
        return numIid;
    }

    public void setNumIid(String numIid) {
        this.numIid = numIid;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public Integer getSign() {
        return sign;
    }

    public void setSign(Integer sign) {
        this.sign = sign;
    }

    /**
     * Returns the boxed flag, which is null until setCheck is called, so unboxing it straight into
     * a boolean throws for an unselected record that was never set.
     */
    public Boolean getCheck() {

        return isCheck;
    }

    /**
     * Any of null, true or false can be stored; null is the starting state.
     */
    public void setCheck(Boolean check) {
        isCheck = check;
    }
}
