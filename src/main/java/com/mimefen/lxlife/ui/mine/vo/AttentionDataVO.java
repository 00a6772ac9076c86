/*
 * Gson-mapped row for one user in a fan or follow list, with public fields and plain accessors.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 一个粉丝/关注用户: mutualFollow 0 = not followed back.
 */
public class AttentionDataVO implements Serializable {

    /**
     * Kept as a String exactly as the server sends it, so compare ids with equals, not ==.
     */
    public String userId;
    public String headPortrait;
    public String nickName;
    /**
     * Boxed Integer, so it is null when the key is absent; check for null before comparing it as
     * an int, since unboxing null throws NullPointerException.
     */
    public Integer mutualFollow;

    public String getUserId() {
        return userId;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getMutualFollow() {
        return mutualFollow;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMutualFollow(Integer mutualFollow) {
        this.mutualFollow = mutualFollow;
    }
}
