/*
 * Carries the text, image, tag and share link used when publishing a broadcast, as public fields
 * with getters and setters. Each field starts null and none is checked here.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

/**
 * 广播传参
 */
public class BroadcastSendVO implements Serializable {
    /**
     * imgUrl : 图片路径
     * introduce : 商品简介
     * shareContent : 分享文本内容
     * shareUrl : 分享地址
     * tag : 广播标签
     */

    public String imgUrl;
    public String introduce;
    public String shareContent;
    public String shareUrl;
    public String tag;

    /**
     * The accessors only read and write the public fields, so setting a field directly has the
     * same effect as calling its setter.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
