/*
 * One page of BonusDataVO rows: current is the page held and pages the page count, both boxed and
 * possibly null.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of bonus records.
 */
public class BonusListVO implements Serializable {

    public Integer current;
    public Integer pages;
    /**
     * Starts empty so a response without records still yields an empty list.
     */
    public List<BonusDataVO> records = new ArrayList<>();

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<BonusDataVO> getRecords() {
        return records;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setRecords(List<BonusDataVO> records) {
        this.records = records;
    }
}
