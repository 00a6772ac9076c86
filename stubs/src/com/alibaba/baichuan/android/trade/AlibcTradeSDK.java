// Stand-in for the Alibaba Baichuan trade SDK's start-up (AlibcTradeSDK), which no registry serves:
// records the init and answers onSuccess().
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public final class AlibcTradeSDK {

    public static boolean initialized;

    private AlibcTradeSDK() {
    }

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
