/*
 * Holds a viewer's like, dislike and follow flags for an item, using the codes given in the notes
 * below.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

/**
 * 是否点赞状态
 */
public class FavorStateDataVO implements Serializable {
    /**
     * disfavorState : 是否踩过(0-未踩过，1-踩过)
     * favorState : 是否赞过(0-未赞过，1-赞过)
     * isFollow : 是否关注过该用户(false-未关注)
     */

    public Integer disfavorState;
    /**
     * Both states are boxed Integers, so a missing value reads null rather than 0, and unboxing it
     * then throws.
     */
    public Integer favorState;
    public Boolean isFollow;

    public Integer getDisfavorState() {
        return disfavorState;
    }

    public void setDisfavorState(Integer disfavorState) {
        this.disfavorState = disfavorState;
    }

    public Integer getFavorState() {
        return favorState;
    }

    public void setFavorState(Integer favorState) {
        this.favorState = favorState;
    }

    /**
     * The accessors are named getFollow and setFollow, so accessor-based code sees a property
     * called follow, while the field is isFollow.
     */
    public Boolean getFollow() {
        return isFollow;
    }

    public void setFollow(Boolean follow) {
        isFollow = follow;
    }
}
