/*
 * Holds one page of MessageDataVO records with three boxed paging counters. All fields are public
 * and the accessors read and write them directly, so both routes reach the same state.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageListVO implements Serializable {

    public Integer pages;
    public Integer total;
    public Integer current;
    /**
     * Starts as an empty ArrayList, so a new instance can be looped over at once, but
     * setRecords(null) replaces it with null.
     */
    public List<MessageDataVO> records = new ArrayList<>();

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<MessageDataVO> getRecords() {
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

    public void setRecords(List<MessageDataVO> records) {
        this.records = records;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
