/*
 * Carries the friend list of a response. friends starts empty, and the setter keeps the given list
 * itself, so later changes to that list show through getFriends.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户微信好友列表（仅限邀请好友模式创建的免单
 */

public class FriendListVO implements Serializable {

    /**
     * 好友用户列表数组
     */
    public List<FriendDataVO> friends = new ArrayList<>();

    public List<FriendDataVO> getFriends() {
        return friends;
    }

    public void setFriends(List<FriendDataVO> friends) {
        this.friends = friends;
    }
}
