/*
 * One page of IncomeDataVO rows; besides the page held and the page count it also carries total.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of dividend records with the total count.
 */
public class IncomeListVO implements Serializable {

    /**
     * All three counts are boxed, so each may be null when the response omits it.
     */
    public Integer total;
    public Integer current;
    public Integer pages;
    /**
     * Empty by default, so a response without records still yields an empty list.
     */
    public List<IncomeDataVO> records = new ArrayList<>();

    public Integer getTotal() {
        return total;
    }

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<IncomeDataVO> getRecords() {
        return records;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setRecords(List<IncomeDataVO> records) {
        this.records = records;
    }
}
