/*
 * Holds one page of commodity records with its paging data: the current page, the page count and
 * the total record count.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommodityListVO implements Serializable {
    public Integer current;
    public Integer pages;
    public Integer total;
    /**
     * Starts empty, so getRecords returns a non-null list unless setRecords is given null.
     */
    public List<CommodityDataVO> records = new ArrayList<>();

    /**
     * current, pages and total are boxed Integers that read null when not set; unboxing them then
     * throws.
     */
    public Integer getCurrent() {
        return current;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<CommodityDataVO> getRecords() {
        return records;
    }

    public void setRecords(List<CommodityDataVO> records) {
        this.records = records;
    }
}
