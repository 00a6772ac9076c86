// Stand-in for the Alibaba Baichuan SDK's trade result, which no registry serves (the app reads nothing from it).
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
