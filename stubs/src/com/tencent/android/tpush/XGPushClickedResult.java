// Stand-in for the Tencent XG push SDK's clicked-notification result (XGPushClickedResult), which no registry serves: carries the notice's custom content.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final String customContent;

    public XGPushClickedResult(String customContent) {
        this.customContent = customContent;
    }

    /** The custom content the notice was sent with (the app's JSON). */
    public String getCustomContent() {
        return customContent;
    }
}
