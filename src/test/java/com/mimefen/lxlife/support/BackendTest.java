package com.mimefen.lxlife.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.base.util.OKHttpUtil;
import com.kepler.jd.login.KeplerApiManager;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the backend stand-in for each test and points the app's backend setting at it.
 */
public abstract class BackendTest {
    protected BackendServer backend;

    /** Also empties the shopping stand-ins' records and signs Taobao out, as they outlive a test. */
    @Before
    public void startBackend() {
        backend = BackendServer.start();
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, backend.origin());
        AlibcTrade.openedUrls.clear();
        KeplerApiManager.openedPages.clear();
        AlibcLogin.getInstance().logout(null);
    }

    /** Lets the screens' background requests finish first, so none of them reaches the next test. */
    @After
    public void stopBackend() throws InterruptedException {
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty(OKHttpUtil.BACKEND_PROPERTY);
        backend.stop();
    }

    /** Holds the screens' background requests back until the returned gate is counted down. */
    protected static CountDownLatch holdRequests() {
        CountDownLatch gate = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        return gate;
    }

    /** Runs the main looper in frames until the layout's refresh has started, its request still out. */
    protected static void untilRefreshing(SmartRefreshLayout layout) {
        for (int i = 0; i < 100 && !layout.isRefreshing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The app's preferences file. */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("new_config", Context.MODE_PRIVATE);
    }

    /** Logs the seed user of that phone in, storing the stand-in's answer as the app's login does. */
    protected void logInAs(String phone) {
        try {
            DataDictionary.analysisUserInfo(new JSONObject(backend.session(phone)), RuntimeEnvironment.getApplication());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds: background requests post back to it. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper and its clock until the condition holds, then lets the refresh layouts'
     * closing animations run out: the app's lists sit in refresh layouts that animate.
     */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            await(() -> true);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** The list's row at that position, laid out as on a 1080-pixel-wide screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(View row, int id) {
        return text(row.findViewById(id));
    }

    /** Makes WeChat installed, with the signature its SDK checks (taken from the SDK). */
    protected static void installWeChat() throws Exception {
        Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
        weChat.signatures = new Signature[]{new Signature((String) f.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Posts to the stand-in as the app does, with the stored token. */
    protected String call(String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.origin() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", prefs().getString("token", ""));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The pop-up window shown last. */
    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Makes the Taobao app installed. */
    protected static void taobaoInstalled() {
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
    }

    /** The seed goods {@code pcode} as the lists hand it to a detail screen (extra "CommodityDataVO"). */
    protected static CommodityDataVO seedGoods(String pcode) {
        JsonElement seed = JsonParser.parseReader(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8));
        for (JsonElement g : seed.getAsJsonObject().getAsJsonArray("goods")) {
            if (pcode.equals(g.getAsJsonObject().get("pcode").getAsString())) {
                return new Gson().fromJson(g, CommodityDataVO.class);
            }
        }
        throw new AssertionError(pcode);
    }
}
