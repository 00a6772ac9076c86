/*
 * Holds one page of shop entries, with current page, page count, total and the entries on that
 * page.
 */
package com.mimefen.lxlife.ui.shop.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopListDataVO implements Serializable {

    public Integer current;
    public Integer pages;
    public Integer total;
    /**
     * Empty by default, so iteration is safe until setRecords stores null. The setter keeps the
     * given list reference as is.
     */
    public List<ShopDataVO> records =new ArrayList<>();

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<ShopDataVO> getRecords() {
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

    public void setRecords(List<ShopDataVO> records) {
        this.records = records;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
