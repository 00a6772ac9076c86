/*
 * Serializable page of WatchDataVO results. records holds the entries, and current, pages and
 * total hold the paging counters, each with a plain getter and setter.
 */
package com.mimefen.lxlife.ui.watch.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WatchListVO implements Serializable {

    public Integer current;
    public Integer pages;
    /**
     * Starts as an empty list, so getRecords on a fresh object returns an empty list, not null.
     * setRecords can still replace it with null.
     */
    public List<WatchDataVO> records = new ArrayList<>();
    public Integer total;

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<WatchDataVO> getRecords() {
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

    public void setRecords(List<WatchDataVO> records) {
        this.records = records;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
