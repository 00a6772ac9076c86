// Stand-in for the Alibaba Baichuan SDK's init callback, which no registry serves.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
