/*
 * Request body naming the friends to invite by string ID and the order they are tied to. friendIds
 * starts as an empty list that callers can fill in place through getFriendIds.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 调用邀请好友接口
 */

public class FriendSendVO implements Serializable {
    public List<String> friendIds = new ArrayList<>();
    public Long orderId;


    public List<String> getFriendIds() {
        return friendIds;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setFriendIds(List<String> friendIds) {
        this.friendIds = friendIds;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
