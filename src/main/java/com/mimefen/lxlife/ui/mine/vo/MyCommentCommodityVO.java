/*
 * Holds six String values for one element of MyCommentCommodityListVO.records. There are no
 * numeric fields, so ids, codes and times all arrive and leave as text.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class MyCommentCommodityVO implements Serializable {

    /**
     * createTime is unparsed text, so ordering items by time needs conversion by the caller.
     */
    public String createTime;
    public String goodsTitle;
    /**
     * numIid is a String, so leading zeros or very long digit runs are kept exactly as received.
     */
    public String numIid;
    public String pcode;
    /**
     * pictUrl is stored as given, with no format check.
     */
    public String pictUrl;
    public String platform;

    public String getCreateTime() {
        return createTime;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public String getNumIid() {
        return numIid;
    }

    public String getPcode() {
        return pcode;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public void setNumIid(String numIid) {
        this.numIid = numIid;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
