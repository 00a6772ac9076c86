/*
 * Holds one page of shop orders, with the page number, page count, total and the orders on that
 * page.
 */
package com.mimefen.lxlife.ui.shop.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopOrderListVO implements Serializable {

    public Integer current;
    public Integer pages;
    public Integer total;
    /**
     * Starts empty and is replaced by reference through setRecords, so later changes to the
     * caller's list show through here.
     */
    public List<ShopOrderVO> records = new ArrayList<>();

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<ShopOrderVO> getRecords() {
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

    public void setRecords(List<ShopOrderVO> records) {
        this.records = records;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
