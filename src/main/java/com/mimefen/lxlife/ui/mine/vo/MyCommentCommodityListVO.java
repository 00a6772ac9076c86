/*
 * Holds one page of MyCommentCommodityVO records with three boxed paging counters. It is also
 * nested in MyCommentListVO as commentGoods, and its accessors only read and write the public
 * fields.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyCommentCommodityListVO implements Serializable {

    public Integer pages;
    public Integer total;
    public Integer current;
    /**
     * Starts as an empty ArrayList so iteration needs no null check until a setter stores null
     * here.
     */
    public List<MyCommentCommodityVO> records = new ArrayList<>();

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<MyCommentCommodityVO> getRecords() {
        return records;
    }

    public Integer getTotal() {
        return total;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setRecords(List<MyCommentCommodityVO> records) {
        this.records = records;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
