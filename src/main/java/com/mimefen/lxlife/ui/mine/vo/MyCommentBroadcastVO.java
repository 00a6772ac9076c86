/*
 * Gson-mapped row for one broadcast the user commented on, with three String fields and plain
 * accessors; createTime is the comment time as the server formats it.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * One commented broadcast: its image, the author and the comment time.
 */
public class MyCommentBroadcastVO implements Serializable {

    public String imgUrl;
    public String nickName;
    public String createTime;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
