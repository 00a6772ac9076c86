/*
 * Groups the paging values pageNO and pageSize with a recommend flag and a tag string as a
 * serializable object. Each is a public field with a plain getter and setter.
 */
package com.mimefen.lxlife.ui.watch.vo;

import java.io.Serializable;

public class WatchSendVO implements Serializable {

    /**
     * All fields are boxed and null until set. The accessors keep the capital NO spelling, as
     * getPageNO and setPageNO.
     */
    public Integer pageNO;
    public Integer pageSize;
    public Boolean recommend;
    public String tag;

    public Integer getPageNO() {
        return pageNO;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Boolean getRecommend() {
        return recommend;
    }

    public String getTag() {
        return tag;
    }

    public void setPageNO(Integer pageNO) {
        this.pageNO = pageNO;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecommend(Boolean recommend) {
        this.recommend = recommend;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
