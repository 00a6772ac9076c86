/*
 * Carries four request values: a string id, two paging numbers and a numeric classify code. Each
 * is boxed or a String and stays null until set, so an unset value is null rather than zero or
 * empty.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

public class MessageSendVO implements Serializable {
    public String messageId;
    /**
     * pageNO and pageSize have no defaults; unboxing either while still null throws
     * NullPointerException.
     */
    public Integer pageNO;
    public Integer pageSize;
    public Integer classify;

    public Integer getClassify() {
        return classify;
    }

    public String getMessageId() {
        return messageId;
    }

    public Integer getPageNO() {
        return pageNO;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setClassify(Integer classify) {
        this.classify = classify;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPageNO(Integer pageNO) {
        this.pageNO = pageNO;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
