/*
 * Holds one page of CommentDataVO comments with the counters number, totalElements and totalPages.
 * All fields are public with plain getters and setters.
 */
package com.mimefen.lxlife.ui.buy.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommodityCommentListVO implements Serializable {

    public Integer number;
    public Integer totalElements;
    public Integer totalPages;
    /**
     * Starts empty. getContent returns this same list, so changes a caller makes to it change this
     * object and any adapter given it.
     */
    public List<CommentDataVO> content = new ArrayList<>();

    public List<CommentDataVO> getContent() {
        return content;
    }

    public Integer getNumber() {
        return number;
    }

    public Integer getTotalElements() {
        return totalElements;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setContent(List<CommentDataVO> content) {
        this.content = content;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setTotalElements(Integer totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }
}
