/*
 * Drives the VIP flow against the test backend, from the status screen of one level-1 user through
 * the recharge screen to the payment result. 解锁特权 starts the recharge screen for result, and 确认
 * stores an order before handing it to Alipay's PayTask or to the WeChat SDK. PayTask.cashier is
 * static state that one test sets to answer orders as paid, and the @After hook resets it. Screen
 * results are passed back by hand through receiveResult, recharge first and then status, so each
 * screen reacts as it would when the one above it closes.
 */
package com.mimefen.lxlife.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.mine.activity.PrivilegeActivity_;
import com.mimefen.lxlife.ui.mine.activity.PrivilegeCommodityActivity_;
import com.mimefen.lxlife.ui.mine.activity.PrivilegeCommodityDetailActivity_;
import com.mimefen.lxlife.ui.mine.activity.PrivilegeRechargeActivity_;
import com.mimefen.lxlife.ui.mine.activity.PrivilegeRechargeResultActivity_;
import com.mimefen.lxlife.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * VIP privileges: the status screen as the mine tab's 我的会员 opens it, buying a tier there with
 * Alipay (whose stand-in answers unpaid unless a test makes it pay) or WeChat Pay (WeChat absent,
 * or made present by the test to give its answer), and the payment result raising the level.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivilegeRechargeTest extends BackendTest {
    /**
     * Every test opens the status through this phone, so backend lookups by it read the same user
     * whose level is asserted before and after payment.
     */
    static final String PHONE = "13900139000"; // level 1, userId 10002, 3 expired invitations

    @After
    public void unpaid() {
        // The hook is static, so without this reset one test's paying answer would carry over into
        // later tests in the same run.
        PayTask.cashier = null;
    }

    /**
     * Alipay's answer to a paid order: "9000" with the result JSON for the order's out_trade_no and
     * the trade number "ALIPAY" + out_trade_no, which PayTask records for the backend stand-in.
     */
    private static Map<String, String> paid(String orderInfo) {
        try {
            // Only the biz_content pair is used; it is URL-decoded as UTF-8 and parsed to read
            // out_trade_no and total_amount. With no such pair biz stays null and the getString
            // calls throw, which the catch turns into IllegalStateException.
            JSONObject biz = null;
            for (String pair : orderInfo.split("&")) {
                if (pair.startsWith("biz_content=")) {
                    biz = new JSONObject(URLDecoder.decode(pair.substring("biz_content=".length()), "UTF-8"));
                }
            }
            JSONObject response = new JSONObject();
            response.put("code", "10000");
            response.put("out_trade_no", biz.getString("out_trade_no"));
            // For an out_trade_no of X the trade number is ALIPAYX, the same form the unpaid test
            // sends to queryPayState.
            response.put("trade_no", "ALIPAY" + biz.getString("out_trade_no"));
            response.put("total_amount", biz.getString("total_amount"));
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            // The response is nested under alipay_trade_app_pay_response and serialised to a
            // string, the form Alipay's result map carries it in.
            result.put("result", new JSONObject().put("alipay_trade_app_pay_response", response).toString());
            return result;
        } catch (Exception e) {
            // Rethrowing unchecked lets this method be assigned as a method reference without a
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** The status screen as MineFragment.myMemberLL starts it: a plain intent. */
    private PrivilegeActivity_ status() {
        logInAs(PHONE);
        PrivilegeActivity_ status = Robolectric.buildActivity(PrivilegeActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivilegeActivity_.class)).setup().get();
        // The status data arrives asynchronously; waiting for it keeps later assertions from
        // reading empty views.
        await(() -> status.privilegeDataVO != null);
        return status;
    }

    /** 解锁特权 on the status screen: the recharge screen with the tiers loaded. */
    private static ShadowActivity.IntentForResult toRecharge(PrivilegeActivity_ status) {
        status.goToRechargeImg.performClick();
        // The paid-order test later feeds the recharge screen's result code back against this same
        // intent, so both the class and request code 1 are pinned here.
        ShadowActivity.IntentForResult next = shadowOf(status).getNextStartedActivityForResult();
        assertEquals(PrivilegeRechargeActivity_.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1, next.requestCode);
        return next;
    }

    private static PrivilegeRechargeActivity_ recharge(Intent intent) {
        PrivilegeRechargeActivity_ recharge = Robolectric.buildActivity(PrivilegeRechargeActivity_.class, intent).setup().get();
        // The price text stays empty until the tiers load, so a non-empty silver price marks the
        // screen as ready for taps.
        await(() -> recharge.silverPrice.getText().length() > 0);
        return recharge;
    }

    private JsonObject lastOrder() {
        // The newest order is the last element of the stored vipOrders array; callers reach this
        // only once at least one order exists.
        return backend.stored("vipOrders").getAsJsonArray().get(backend.stored("vipOrders").getAsJsonArray().size() - 1).getAsJsonObject();
    }

    /** 确认 on the recharge screen, until the screen holds the new order the stand-in stored. */
    private JsonObject order(PrivilegeRechargeActivity_ recharge) {
        // Counting first lets the wait tell a new order from earlier ones in the same test; before
        // any order nothing is stored, so the count starts at zero.
        int before = backend.stored("vipOrders") == null ? 0 : backend.stored("vipOrders").getAsJsonArray().size();
        recharge.bottomLL.performClick();
        // Also waiting for outTradeNo to match means the screen now holds the new order's number,
        // so a payment answer sent next belongs to that order.
        await(() -> backend.stored("vipOrders") != null && backend.stored("vipOrders").getAsJsonArray().size() > before
                && recharge.outTradeNo.equals(lastOrder().get("outTradeNo").getAsString()));
        return lastOrder();
    }

    @Test
    public void theStatusOpensTheTiersAndAnUnpaidAlipayOrderLeavesTheLevel() throws Exception {
        PrivilegeActivity_ status = status();
        assertEquals("新手小乐", status.userName.getText().toString());
        assertEquals("(0/53)", status.VIP2Num.getText().toString()); // the expired invitations raise the target
        assertEquals("白银特权\n再次解锁", status.VIP2Name.getText().toString());
        // privilege_1 is the level-1 picture; the paid test expects privilege_2 once the level
        // rises.
        assertEquals(R.drawable.privilege_1, shadowOf(status.privilegeImg.getBackground()).getCreatedFromResId());

        PrivilegeRechargeActivity_ recharge = recharge(toRecharge(status).intent);
        assertEquals("99", recharge.silverPrice.getText().toString());
        assertEquals("199", recharge.goldPrice.getText().toString());
        assertEquals("365", recharge.silverTime.getText().toString());
        assertEquals("500", recharge.silverGrowth.getText().toString());
        assertEquals(2, recharge.vipLevel);              // level 1: silver preselected, Alipay too
        assertEquals("alipay", recharge.payType);
        // Switching to WeChat and back checks that the pay choice follows the last tap, while gold
        // stays the tier being bought.
        recharge.goldRL.performClick();
        assertEquals(3, recharge.vipLevel);
        recharge.wechatPayLL.performClick();
        recharge.zfbPayLL.performClick();
        assertEquals("alipay", recharge.payType);

        // An unpaid answer starts no screen, so the only sign of Alipay's reply is one more toast;
        // counting toasts avoids matching an older one.
        int toasts = ShadowToast.shownToastCount();
        recharge.bottomLL.performClick();
        await(() -> ShadowToast.shownToastCount() > toasts); // Alipay's answer: not paid
        JsonObject order = lastOrder();
        assertEquals("10002", order.get("userId").getAsString());
        assertEquals(3, order.get("vipLevel").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        assertTrue(PayTask.orders.get(PayTask.orders.size() - 1).contains(order.get("outTradeNo").getAsString()));
        // The unpaid answer clears the screen's order number and no result screen is started.
        assertEquals("", recharge.outTradeNo);
        assertNull(shadowOf(recharge).getNextStartedActivityForResult());
        String outTradeNo = order.get("outTradeNo").getAsString(); // a trade number built from it is no payment
        // A trade number of the paid form is refused because the backend checks its own record of
        // the order, so the level stays at 1.
        assertTrue(call("/user/VIP/queryPayState", "{\"outTradeNo\":\"" + outTradeNo + "\",\"tradeNo\":\"ALIPAY" + outTradeNo + "\"}").contains("订单未支付"));
        assertEquals(1, backend.user(PHONE).get("userLevel").getAsInt());
    }

    @Test
    public void theStatusHandsItsQuestionsToTheGoodsDetailBesideTheRecommendReason() {
        PrivilegeActivity_ status = status();
        // Using the intents the screens actually start carries the status's fetched privilege data
        // through the goods list to the detail.
        status.goToCommodityImg.performClick();
        PrivilegeCommodityActivity_ goods = Robolectric.buildActivity(PrivilegeCommodityActivity_.class,
                shadowOf(status).getNextStartedActivityForResult().intent).setup().get();
        PrivilegeCommodityDetailActivity_ detail = Robolectric.buildActivity(PrivilegeCommodityDetailActivity_.class,
                NewcomerVipGoodsTest.tap(goods, 1)).setup().get(); // P0002
        // Two question rows come from the data the status fetched, not from a hand-built
        // PrivilegeDataVO.
        assertEquals(2, detail.QAContentLL.getChildCount());
        assertEquals("特权商品怎么买？", text(detail.QAContentLL.getChildAt(0), R.id.QContentTV));
        // The recommend reason comes with the detail's own request after setup, hence the wait
        // before reading it.
        until(() -> detail.recommendReasonLL.getVisibility() == View.VISIBLE);
        assertEquals("大容量双口快充，出门一整天不用找插座。", detail.recommendReasonTV.getText().toString());
    }

    @Test
    public void aPaidAlipayOrderRaisesTheLevelAndTheStatusRefetches() {
        // Set before the status opens so the first Alipay call in this test already pays.
        PayTask.cashier = PrivilegeRechargeTest::paid;
        PrivilegeActivity_ status = status();
        ShadowActivity.IntentForResult toRecharge = toRecharge(status);
        PrivilegeRechargeActivity_ recharge = recharge(toRecharge.intent);
        recharge.bottomLL.performClick();                // silver, Alipay
        // A paid answer starts the result screen; peek waits for it without taking it off the
        // queue, which the next line does.
        await(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toResult = shadowOf(recharge).getNextStartedActivityForResult();
        String outTradeNo = lastOrder().get("outTradeNo").getAsString();
        assertEquals(PrivilegeRechargeResultActivity_.class.getName(), toResult.intent.getComponent().getClassName());
        assertEquals(outTradeNo, toResult.intent.getStringExtra("outTradeNo"));
        assertEquals("alipay", toResult.intent.getStringExtra("payType"));

        PrivilegeRechargeResultActivity_ result = Robolectric.buildActivity(PrivilegeRechargeResultActivity_.class, toResult.intent).setup().get();
        await(() -> result.loadingLL.getVisibility() == View.GONE);
        JsonObject order = lastOrder();
        assertTrue(order.get("paid").getAsBoolean());
        assertEquals("成功解锁", result.titleTV.getText().toString());
        assertEquals("白银特权", result.gradeTV.getText().toString());
        // The silver price of 99 is shown with two decimals.
        assertEquals("成功支付99.00元", result.amountTV.getText().toString());
        // The backend's timestamps carry a T between date and time; the screen shows a space
        // there.
        assertEquals("特权开始时间：" + order.get("startTime").getAsString().replace('T', ' '), result.startTime.getText().toString());
        assertEquals("特权结束时间：" + order.get("endTime").getAsString().replace('T', ' '), result.endTime.getText().toString());
        assertEquals(2, backend.user(PHONE).get("userLevel").getAsInt());

        // Each result is relayed in back-stack order: the result screen's code to recharge, which
        // then finishes, and recharge's code to status, which refetches.
        result.insureImg.performClick();
        assertTrue(result.isFinishing());
        shadowOf(recharge).receiveResult(toResult.intent, shadowOf(result).getResultCode(), null);
        assertTrue(recharge.isFinishing());
        shadowOf(status).receiveResult(toRecharge.intent, shadowOf(recharge).getResultCode(), null);
        await(() -> status.privilegeDataVO.getUserLevel() == 2);
        assertEquals(R.drawable.privilege_2, shadowOf(status.privilegeImg.getBackground()).getCreatedFromResId());
        // The expiry shows the first ten characters of endTime, its date part, followed by 到期.
        assertEquals(order.get("endTime").getAsString().substring(0, 10) + " 到期", status.vipValidTime.getText().toString());
    }

    /**
     * WeChat's app answers a payment through its SDK's channel, to the app's WXPayEntryActivity.
     * (The app's PayReq itself never leaves: its WeChat app id is blank, so the SDK refuses it.)
     */
    private static void weChatPayAnswers(int errCode) {
        // Builds the PayResp bundle as WeChat sends it, tagged with the SDK's message token so the
        // receiving side takes it as a WeChat message.
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + DataDictionary.getWechatAPPID();
        args.bundle = bundle;
        // The wrapper reports WeChat's package name, so the SDK sends the message as if from the
        // WeChat app; send answers true when it went out.
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }
        }, args));
        // The entry activity is started on the application, which is why the test clears the
        // application's started activities before each answer.
        Intent toEntry = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), toEntry.getComponent().getClassName());
        // Building the entry activity delivers the answer; it finishes at once, and the recharge
        // screen hears of the payment by broadcast.
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, toEntry).setup().get();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatPayTellsWhenWeChatIsAbsentAndItsAnswersComeBackByBroadcast() throws Exception {
        PrivilegeRechargeActivity_ recharge = recharge(toRecharge(status()).intent);
        recharge.wechatPayLL.performClick();
        assertEquals("wechat", recharge.payType);
        // With WeChat absent the order is still stored with payType wechat, and only then does the
        // toast appear.
        JsonObject order = order(recharge);
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("wechat", order.get("payType").getAsString());

        installWeChat();                                 // WeChat present: the user gives up in it
        order(recharge);
        // Drops whatever the order's WeChat call queued, so weChatPayAnswers reads the entry
        // intent it started itself.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // errCode -2 is the WeChat SDK's user-cancelled code, which clears the screen's order
        // number.
        weChatPayAnswers(-2);
        await(() -> "您已放弃本次支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", recharge.outTradeNo);

        order(recharge);                                 // WeChat says paid; the stand-in has no such payment
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // errCode 0 reports success, so the recharge screen starts the result screen with payType
        // wechat.
        weChatPayAnswers(0);
        await(() -> shadowOf(recharge).peekNextStartedActivityForResult() != null);
        Intent toResult = shadowOf(recharge).getNextStartedActivityForResult().intent;
        assertEquals("wechat", toResult.getStringExtra("payType"));
        PrivilegeRechargeResultActivity_ result = Robolectric.buildActivity(PrivilegeRechargeResultActivity_.class, toResult).setup().get();
        // The result screen asks the backend, finds the order unpaid, shows a toast and closes,
        // leaving the level at 1.
        await(result::isFinishing);
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.user(PHONE).get("userLevel").getAsInt());
    }
}
