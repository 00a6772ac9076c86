/*
 * Holds one banner entry as public fields with matching getters and setters: a title, text values,
 * an image URL, a jump URL and two integer codes whose meanings are not defined here. It
 * implements Serializable, so whole instances can go through Java serialization, for example
 * inside a Bundle.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

public class BannerDataVO implements Serializable {
    public String center;
    /**
     * Boxed Integer, so it reads null when not set, and unboxing it then throws.
     */
    public Integer sign;
    public Integer source;
    public String title;
    public String imgUrl;
    /**
     * Stored as plain text; nothing here checks it is a valid URL.
     */
    public String jumpUrl;
    public String value;

    public String getCenter() {
        return center;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public Integer getSign() {
        return sign;
    }

    public void setSign(Integer sign) {
        this.sign = sign;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
