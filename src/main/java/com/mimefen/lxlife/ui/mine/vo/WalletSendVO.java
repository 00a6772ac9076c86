/*
 * Paging request for wallet records; both fields are boxed and stay null until the caller sets
 * them.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;

/**
 * 钱包明细请求: page number (from 1) and page size.
 */
public class WalletSendVO implements Serializable {

    /**
     * Spelled pageNO, which is also the JSON key under Gson's default naming.
     */
    public Integer pageNO;
    public Integer pageSize;

    public Integer getPageNO() {
        return pageNO;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageNO(Integer pageNO) {
        this.pageNO = pageNO;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
