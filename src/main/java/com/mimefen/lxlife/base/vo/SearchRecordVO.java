/*
 * Serializable wrapper around one list of SearchRecordDataVO entries.
 */
package com.mimefen.lxlife.base.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchRecordVO implements Serializable {
    /**
     * Starts as an empty ArrayList; setList can replace it, including with null.
     */
    public List<SearchRecordDataVO> list = new ArrayList<>();

    public List<SearchRecordDataVO> getList() {
        return list;
    }

    public void setList(List<SearchRecordDataVO> list) {
        this.list = list;
    }
}
