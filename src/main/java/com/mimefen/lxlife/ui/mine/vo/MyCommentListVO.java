/*
 * Bundles two separately paged lists into one object, each with its own pages, total and current.
 * Neither field is initialised, so either may be null.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class MyCommentListVO implements Serializable {

    /**
     * Unlike the records lists inside it, this field has no default, so check it for null before
     * reading its records.
     */
    public MyCommentBroadcastListVO commentBroadcasts;
    public MyCommentCommodityListVO commentGoods;

    public MyCommentBroadcastListVO getCommentBroadcasts() {
        return commentBroadcasts;
    }

    public MyCommentCommodityListVO getCommentGoods() {
        return commentGoods;
    }

    public void setCommentBroadcasts(MyCommentBroadcastListVO commentBroadcasts) {
        this.commentBroadcasts = commentBroadcasts;
    }

    public void setCommentGoods(MyCommentCommodityListVO commentGoods) {
        this.commentGoods = commentGoods;
    }
}
