// Stand-in for the Alipay SDK's PayTask, which no registry serves: every payment answers unpaid
// (resultStatus "6001", the user left the payment), and the order strings it was given are recorded.
// The app never sets "cashier"; a test alone may put its own paying cashier there.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class PayTask {

    /** The order strings passed to payV2, in call order. */
    public static final List<String> orders = Collections.synchronizedList(new ArrayList<String>());

    /** When set (by a test), answers the payments in place of the unpaid answer. */
    public static volatile Function<String, Map<String, String>> cashier;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        orders.add(orderInfo);
        if (cashier != null) {
            return cashier.apply(orderInfo);
        }
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
