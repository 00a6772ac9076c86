package com.mimefen.lxlife.ui.watch.vo;

import java.io.Serializable;

/**
 * userId asks for a user's page, friendId with pageNO and pageSize for that user's broadcasts.
 * Unset fields stay null and are left out of the JSON.
 */
public class UserHomepageSendVO implements Serializable {

    public String userId;
    public String friendId;
    public Integer pageNO;
    public Integer pageSize;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public Integer getPageNO() {
        return pageNO;
    }

    public void setPageNO(Integer pageNO) {
        this.pageNO = pageNO;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
