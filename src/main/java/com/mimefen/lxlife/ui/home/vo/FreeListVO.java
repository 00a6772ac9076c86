/*
 * Wraps one page of the user's free-order records with current page, page count and total.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的免单订单列表
 */

public class FreeListVO implements Serializable {
    public Integer current;
    public Integer pages;
    /**
     * Starts empty, so it is never null on a new object. The setter can replace it with any list
     * or with null, and the getter returns the stored list itself.
     */
    public List<FreeDataVO> records = new ArrayList<>();
    public Integer total;


    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<FreeDataVO> getRecords() {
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

    public void setRecords(List<FreeDataVO> records) {
        this.records = records;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

}
