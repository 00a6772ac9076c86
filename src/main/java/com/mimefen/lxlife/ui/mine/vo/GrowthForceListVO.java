/*
 * One page of GrowthForceDataVO rows: current is the page held and pages the page count, both
 * boxed.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of growth force records.
 */
public class GrowthForceListVO implements Serializable {

    public Integer current;
    public Integer pages;
    /**
     * Starts empty so a response without records still yields an empty list.
     */
    public List<GrowthForceDataVO> records = new ArrayList<>();

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<GrowthForceDataVO> getRecords() {
        return records;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setRecords(List<GrowthForceDataVO> records) {
        this.records = records;
    }
}
