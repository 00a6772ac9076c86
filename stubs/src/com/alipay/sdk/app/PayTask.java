// Stand-in for the Alipay SDK's PayTask, which no registry serves: every payment answers unpaid
// (resultStatus "6001", the user left the payment), and the order strings it was given are recorded.
// The app never sets "cashier"; a test alone may put its own paying cashier there. The trades that a
// cashier answered paid are recorded, for the backend stand-in to check as Alipay's records.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class PayTask {

    /** The order strings passed to payV2, in call order. */
    public static final List<String> orders = Collections.synchronizedList(new ArrayList<String>());

    /** The trades answered paid ("9000"): trade_no to out_trade_no. */
    public static final Map<String, String> paidTrades = Collections.synchronizedMap(new HashMap<String, String>());

    /** When set (by a test), answers the payments in place of the unpaid answer. */
    public static volatile Function<String, Map<String, String>> cashier;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        orders.add(orderInfo);
        if (cashier != null) {
            Map<String, String> answer = cashier.apply(orderInfo);
            if ("9000".equals(answer.get("resultStatus"))) {
                try {
                    JSONObject trade = new JSONObject(answer.get("result")).getJSONObject("alipay_trade_app_pay_response");
                    paidTrades.put(trade.getString("trade_no"), trade.getString("out_trade_no"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return answer;
        }
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
