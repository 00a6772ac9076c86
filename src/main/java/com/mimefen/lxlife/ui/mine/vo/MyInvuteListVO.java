/*
 * Holds one page of MyInviteDataVO records with three boxed paging counters. It is nested in
 * MyInvuteResultVO as invitations, and its accessors only read and write the public fields.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyInvuteListVO implements Serializable {

    public Integer pages;
    public Integer total;
    public Integer current;
    /**
     * Starts as an empty ArrayList so a new instance can be iterated at once; setRecords(null)
     * replaces it with null.
     */
    public List<MyInviteDataVO> records = new ArrayList<>();

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<MyInviteDataVO> getRecords() {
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

    public void setRecords(List<MyInviteDataVO> records) {
        this.records = records;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
