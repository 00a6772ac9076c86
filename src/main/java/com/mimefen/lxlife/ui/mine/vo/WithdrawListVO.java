/*
 * One page of withdrawal records plus the paging counters current, pages and total.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现返回列表
 */
public class WithdrawListVO implements Serializable {

    /**
     * current : 0   当前页
     * pages : 0   总页数
     * records : []
     * total : 0
     */

    public Integer current;
    /**
     * The three counters are nullable Integers set independently; nothing here keeps
     * records.size() consistent with total, or current within pages.
     */
    public Integer pages;
    public Integer total;
    /**
     * Empty by default; setRecords stores the given reference, which may be null.
     */
    public List<WithdrawDetailVO> records = new ArrayList<>();

    public Integer getCurrent() {
        return current;
    }

    public Integer getPages() {
        return pages;
    }

    public List<WithdrawDetailVO> getRecords() {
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

    public void setRecords(List<WithdrawDetailVO> records) {
        this.records = records;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
