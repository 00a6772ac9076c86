package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one page of broadcast comments together with its paging numbers. The page's comments sit
 * in content, and number, totalElements and totalPages describe where that page sits in the full
 * result.
 */
public class BroadcastCommentListVO implements Serializable {
    /**
     * Starts as an empty list, so a page with no comments still returns a list rather than null.
     */
    public List<BroadcastCommentDataVO> content = new ArrayList<>();

    /**
     * The paging numbers are boxed Integers, so each reads null until set, and unboxing a null one
     * throws.
     */
    public Integer number;
    public Integer totalElements;
    public Integer totalPages;

    public List<BroadcastCommentDataVO> getContent() {
        return content;
    }

    public void setContent(List<BroadcastCommentDataVO> content) {
        this.content = content;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public Integer getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(Integer totalElements) {
        this.totalElements = totalElements;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }
}
