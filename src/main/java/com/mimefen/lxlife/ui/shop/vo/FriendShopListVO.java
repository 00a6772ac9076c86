/*
 * Holds one page of friend shop summaries, with page counters and the records on that page.
 */
package com.mimefen.lxlife.ui.shop.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendShopListVO implements Serializable {

    /**
     * The counters are boxed Integers, so any of them is null until set, and unboxing a null one
     * to int throws NullPointerException.
     */
    public Integer current;
    public Integer pages;
    public Integer total;
    /**
     * Starts as an empty list, so getRecords is not null until setRecords is called with null.
     * setRecords keeps the caller's list reference rather than copying it.
     */
    public List<FriendShopDataVO> records =new ArrayList<>();

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<FriendShopDataVO> getRecords() {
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

    public void setRecords(List<FriendShopDataVO> records) {
        this.records = records;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
