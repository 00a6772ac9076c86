// Stand-in for the Alibaba Baichuan SDK's Taobao page opener (AlibcTrade), which no registry serves:
// records the page the app asks to open; no Taobao app or trade exists here, so the callback is
// answered with onFailure(NO_TRADE, ...).
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class AlibcTrade {

    /** Code passed to onFailure: the page was recorded, no trade was made. */
    public static final int NO_TRADE = -1;

    /** URLs asked for, in call order. */
    public static final List<String> openedUrls = Collections.synchronizedList(new ArrayList<String>());
    public static AlibcShowParams lastShowParams;
    public static AlibcTaokeParams lastTaokeParams;
    public static Map<String, String> lastTrackParams;

    private AlibcTrade() {
    }

    public static void openByUrl(Activity activity, String identity, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                 Map<String, String> trackParams, AlibcTradeCallback callback) {
        openedUrls.add(url);
        lastShowParams = showParams;
        lastTaokeParams = taokeParams;
        lastTrackParams = trackParams;
        if (callback != null) {
            callback.onFailure(NO_TRADE, "no trade: Taobao is not available here");
        }
    }
}
