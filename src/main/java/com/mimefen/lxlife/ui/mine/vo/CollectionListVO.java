/*
 * One page of collected goods, using the same CommodityDataVO type as the home package, with the
 * page held and the page count.
 */
package com.mimefen.lxlife.ui.mine.vo;

import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of collected goods.
 */
public class CollectionListVO implements Serializable {

    public Integer current;
    public Integer pages;
    /**
     * Empty by default, so a page with no records key gives an empty list rather than null.
     */
    public List<CommodityDataVO> records = new ArrayList<>();

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<CommodityDataVO> getRecords() {
        return records;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setRecords(List<CommodityDataVO> records) {
        this.records = records;
    }
}
