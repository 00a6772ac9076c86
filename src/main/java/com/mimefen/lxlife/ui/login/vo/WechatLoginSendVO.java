/*
 * Carries a WeChat profile as the login request: head image, nick name, open id, union id and sex.
 * The names are camel-case (headImgUrl, openId, unionId) and differ in case from WechatInfoVO's,
 * so any name-based serializer writes them under these exact keys.
 */
package com.mimefen.lxlife.ui.login.vo;

import java.io.Serializable;

/**
 * 微信登录参数: the WeChat profile sent to auth/wxLogin.
 */
public class WechatLoginSendVO implements Serializable {
    public String headImgUrl;
    public String nickName;
    public String openId;
    public String unionId;
    /**
     * Boxed Integer, so an unknown sex goes out as null, or is left out, rather than as 0.
     */
    public Integer sex;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}
