/*
 * Holds one page of college records plus its paging counters (current, pages, total), read and
 * written through plain accessors. The counters are boxed and may stay null if never set.
 */
package com.mimefen.lxlife.ui.shop.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCollegeListVO implements Serializable {
    /**
     * Records starts as an empty list, so getRecords is non-null unless setRecords is given null.
     */
    public List<ShopCollegeDataVO> records = new ArrayList<>();
    public Integer current;
    public Integer pages;
    public Integer total;

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<ShopCollegeDataVO> getRecords() {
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

    public void setRecords(List<ShopCollegeDataVO> records) {
        this.records = records;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
