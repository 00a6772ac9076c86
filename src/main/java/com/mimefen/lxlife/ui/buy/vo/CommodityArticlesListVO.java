/*
 * Holds one page of article records together with the paging counters current, pages and total.
 * All fields are public and have plain getters and setters.
 */
package com.mimefen.lxlife.ui.buy.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommodityArticlesListVO implements Serializable {

    public Integer current;
    public Integer pages;
    public Integer total;
    /**
     * Starts as an empty list, so a page with no records set still returns an empty list.
     * setRecords replaces the list with whatever it is given, including null.
     */
    public List<CommodityArticlesDataVO> records = new ArrayList<>();

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<CommodityArticlesDataVO> getRecords() {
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

    public void setRecords(List<CommodityArticlesDataVO> records) {
        this.records = records;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
