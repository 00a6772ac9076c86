// Stand-in for the Alibaba Baichuan SDK's open-failure mode, which no registry serves.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpDOWNLOAD
}
