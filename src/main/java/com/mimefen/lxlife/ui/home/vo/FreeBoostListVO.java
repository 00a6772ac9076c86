/*
 * Wraps one page of friend-assist records with its paging counters: current page, page count and
 * total.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 好友助力列表
 */

public class FreeBoostListVO implements Serializable {
    public Integer current;
    public Integer pages;
    /**
     * Starts as an empty list, so a new object can be iterated without a null check. setRecords
     * stores whatever list it gets, null included, and getRecords hands back that same list.
     */
    public List<FreeBoostDataVO> records = new ArrayList<>();
    public Integer total;

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<FreeBoostDataVO> getRecords() {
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

    public void setRecords(List<FreeBoostDataVO> records) {
        this.records = records;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
