/*
 * Maps WeChat's user-info reply field by field, so the lower-case names such as openid, headimgurl
 * and unionid have to stay exactly as they are for a name-based mapping to fill them.
 * WechatLoginSendVO carries the same values under camel-case names, so they move across through
 * the setters rather than through one shared mapping.
 */
package com.mimefen.lxlife.ui.login.vo;

import java.io.Serializable;

/**
 * 微信用户信息: the reply of WeChat's sns/userinfo, field names as WeChat sends them.
 */
public class WechatInfoVO implements Serializable {
    public String openid;
    public String nickname;
    /**
     * Boxed Integer: a reply without sex leaves it null rather than 0.
     */
    public Integer sex;
    public String headimgurl;
    public String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
