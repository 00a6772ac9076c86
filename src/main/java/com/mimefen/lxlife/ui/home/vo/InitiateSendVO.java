/*
 * Request that starts a free order: the goods ID, image, name and link, the promotion ID,
 * platform, target amount and goods type. Fields are public with plain accessors and carry no
 * defaults or checks.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

public class InitiateSendVO implements Serializable {

    /**
     * 商品Id
     */
    public String goodsId;
    /**
     * 商品图片
     */
    public String goodsImgUrl;
    /**
     * 商品名称
     */
    public String goodsName;
    /**
     * 商品链接
     */
    public String itemUrl;
    /**
     * 淘宝客推广ID(pid)
     */
    public String pcode;
    /**
     * 平台编号
     */
    public String platform;
    /**
     * 目标金额
     */
    public Integer totalMoney;
    /**
     * 商品类型
     */
    public Integer type;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImgUrl() {
        return goodsImgUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getPcode() {
        return pcode;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * The target amount is an Integer here, while FreeDataVO keeps totalMoney as a String, so
     * moving the value between the two classes needs a conversion.
     */
    public Integer getTotalMoney() {
        return totalMoney;
    }

    public Integer getType() {
        return type;
    }


    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * The image field is called goodsImgUrl here but goodsImg in FreeDataVO, so copying between
     * them cannot rely on matching names.
     */
    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTotalMoney(Integer totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
