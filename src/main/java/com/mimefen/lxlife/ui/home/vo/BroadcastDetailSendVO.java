/*
 * Bundles every parameter a broadcast detail request may carry: the broadcast and comment ids, a
 * comment text, follower and publisher ids, a first-load flag and paging values. Any field left
 * unset stays null.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;

/**
 * 广播详情传参
 */
public class BroadcastDetailSendVO implements Serializable {
    /**
     * broadcastId and id are Long while commentId, followerId and publisherId are Strings, so the
     * two kinds of id are not interchangeable without conversion.
     */
    public Long broadcastId;
    public String comment;
    public String commentId;
    public String followerId;
    public Long id;
    public Boolean isFirst;
    public Integer pageNO;
    public Integer pageSize;
    public String publisherId;

    public Long getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(Long broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getFollowerId() {
        return followerId;
    }

    public void setFollowerId(String followerId) {
        this.followerId = followerId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The accessors are named getFirst and setFirst, so code going through accessor names sees a
     * property called first, while the public field itself is isFirst.
     */
    public Boolean getFirst() {
        return isFirst;
    }

    public void setFirst(Boolean first) {
        isFirst = first;
    }

    /**
     * pageNO and pageSize are boxed and default to null; nothing here supplies a default page.
     */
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

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }
}
