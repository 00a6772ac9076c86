// Stand-in for the Alibaba Baichuan SDK's open-type choice, which no registry serves.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto
}
