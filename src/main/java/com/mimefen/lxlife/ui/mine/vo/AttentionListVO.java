/*
 * One page of AttentionDataVO rows as Gson maps it: current is the page this response holds and
 * pages is the page count, both boxed and possibly null.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of fans or followed users.
 */
public class AttentionListVO implements Serializable {

    public Integer current;
    public Integer pages;
    /**
     * Empty by default so a page without records still iterates; an explicit null in the response
     * or in setRecords replaces it.
     */
    public List<AttentionDataVO> records = new ArrayList<>();

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<AttentionDataVO> getRecords() {
        return records;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setRecords(List<AttentionDataVO> records) {
        this.records = records;
    }
}
