package com.mimefen.lxlife.base.vo;

import java.io.Serializable;

/**
 * 搜索记录: one search history entry, the time it was searched and the searched text.
 */
public class SearchRecordDataVO implements Serializable {
    public String time;
    public String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
