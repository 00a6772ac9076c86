/*
 * Describes one VIP goods item: name, code, details text and image, picture, price, a type and a
 * volume. VIPCommodityListVO lists these in vipGoods. Public fields and accessors share the same
 * storage.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class VIPCommodityDataVO implements Serializable {

    /**
     * details : string
     * detailsImg : string
     * goodsName : string
     * pcode : string
     * picImg : string
     * price : string
     * type : 0
     * volume : 0
     */

    public String details;
    /**
     * detailsImg and picImg are two separate image strings; setting one leaves the other
     * unchanged.
     */
    public String detailsImg;
    public String goodsName;
    public String pcode;
    public String picImg;
    /**
     * price is a String rather than a number, so parse it before any arithmetic or sorting;
     * compared as text, "10" sorts before "9".
     */
    public String price;
    /**
     * type and volume are boxed Integers that may be null, so check before unboxing.
     */
    public Integer type;
    public Integer volume;

    public String getDetails() {
        return details;
    }

    public String getDetailsImg() {
        return detailsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPcode() {
        return pcode;
    }

    public String getPicImg() {
        return picImg;
    }

    public String getPrice() {
        return price;
    }

    public Integer getType() {
        return type;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDetailsImg(String detailsImg) {
        this.detailsImg = detailsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public void setPicImg(String picImg) {
        this.picImg = picImg;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }
}
