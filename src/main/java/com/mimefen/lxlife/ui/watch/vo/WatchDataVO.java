/*
 * Serializable value object for one watch entry, held in a list as WatchListVO records. It holds
 * an id, user fields (userId, nickName, headPortrait, verify), content fields (imgUrl, introduce,
 * tag, createTime), the counters commentCount, favorCount and disfavorCount, Boolean flags, share
 * text and a share URL, and latest4commentJson. Every field is public and boxed. Each has a plain
 * getter and setter that neither checks nor converts the value.
 */
package com.mimefen.lxlife.ui.watch.vo;

import java.io.Serializable;

public class WatchDataVO implements Serializable {

    /**
     * Counters are boxed Integer, so they are null until set. Unboxing one that was never set, as
     * in commentCount + 1, throws a NullPointerException.
     */
    public Integer commentCount;
    public String createTime;
    public Integer disfavorCount;
    /**
     * isDislike, isFollow and isLike are exposed as getDislike/setDislike, getFollow/setFollow and
     * getLike/setLike, without the is prefix. A value that was never set reads as null, not false,
     * so a plain if on the getter can throw when unboxed.
     */
    public Boolean isDislike;
    public Integer favorCount;
    public Boolean isFollow;
    public String headPortrait;
    public Long id;
    public String imgUrl;
    public String introduce;
    /**
     * Kept as raw text. This class does no parsing, so using it as a list of comments needs a
     * separate decoding step.
     */
    public String latest4commentJson;
    public Boolean isLike;
    public String nickName;
    public String shareString;
    public String shareUrl;
    public String tag;
    public String userId;
    /**
     * Boxed like the counters, so it is null rather than 0 until set.
     */
    public Integer verify;

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getDisfavorCount() {
        return disfavorCount;
    }

    public Boolean getDislike() {
        return isDislike;
    }

    public Integer getFavorCount() {
        return favorCount;
    }

    public Boolean getFollow() {
        return isFollow;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public Long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLatest4commentJson() {
        return latest4commentJson;
    }

    public Boolean getLike() {
        return isLike;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShareString() {
        return shareString;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getVerify() {
        return verify;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDisfavorCount(Integer disfavorCount) {
        this.disfavorCount = disfavorCount;
    }

    public void setDislike(Boolean dislike) {
        isDislike = dislike;
    }

    public void setFavorCount(Integer favorCount) {
        this.favorCount = favorCount;
    }

    public void setFollow(Boolean follow) {
        isFollow = follow;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setLatest4commentJson(String latest4commentJson) {
        this.latest4commentJson = latest4commentJson;
    }

    public void setLike(Boolean like) {
        isLike = like;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setShareString(String shareString) {
        this.shareString = shareString;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerify(Integer verify) {
        this.verify = verify;
    }
}
