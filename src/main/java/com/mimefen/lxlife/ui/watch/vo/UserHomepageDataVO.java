/*
 * Carries a user's homepage data: a follow flag, a follower count and a UserInfoVO profile. Each
 * is a public field with a plain getter and setter.
 */
package com.mimefen.lxlife.ui.watch.vo;

import com.mimefen.lxlife.ui.login.vo.UserInfoVO;

import java.io.Serializable;

public class UserHomepageDataVO implements Serializable {

    /**
     * Boxed types mean each value is null until set. The accessors for isFollow are named
     * getFollow and setFollow.
     */
    public Boolean isFollow;
    public Integer followers;
    public UserInfoVO userInfo;

    public Boolean getFollow() {
        return isFollow;
    }

    public void setFollow(Boolean follow) {
        isFollow = follow;
    }

    public Integer getFollowers() {
        return followers;
    }

    public void setFollowers(Integer followers) {
        this.followers = followers;
    }

    public UserInfoVO getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoVO userInfo) {
        this.userInfo = userInfo;
    }
}
