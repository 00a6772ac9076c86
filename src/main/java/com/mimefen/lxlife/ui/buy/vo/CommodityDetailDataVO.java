/*
 * Pairs a CommodityDataVO with a boxed Boolean flag. The accessors for isFavor are named getFavor
 * and setFavor.
 */
package com.mimefen.lxlife.ui.buy.vo;

import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;

import java.io.Serializable;

public class CommodityDetailDataVO implements Serializable {
    public CommodityDataVO goodsInfo;
    /**
     * Being boxed, the flag is null until it is set.
     */
    public Boolean isFavor;

    public Boolean getFavor() {
        return isFavor;
    }

    public CommodityDataVO getGoodsInfo() {
        return goodsInfo;
    }

    public void setFavor(Boolean favor) {
        isFavor = favor;
    }

    public void setGoodsInfo(CommodityDataVO goodsInfo) {
        this.goodsInfo = goodsInfo;
    }
}
