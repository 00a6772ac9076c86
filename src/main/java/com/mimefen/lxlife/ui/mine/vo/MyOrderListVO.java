/*
 * Holds one page of MyOrderDataVO records with three boxed paging counters. All fields are public
 * and the accessors read and write them directly.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrderListVO implements Serializable {

    public Integer pages;
    public Integer total;
    public Integer current;
    /**
     * Starts as an empty ArrayList so a new instance can be iterated at once; setRecords(null)
     * replaces it with null.
     */
    public List<MyOrderDataVO> records = new ArrayList<>();

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<MyOrderDataVO> getRecords() {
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

    public void setRecords(List<MyOrderDataVO> records) {
        this.records = records;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
