/*
 * Checks that every screen of the app is declared in the manifest and opens without throwing.
 * screens() walks the Java sources under com/mimefen/lxlife and loads each file's class without
 * initialising it. It keeps only concrete Activity subclasses for which no class of the same name
 * plus a trailing underscore loads. One test asks the package manager for each kept class. The
 * other logs in, then builds each kept screen once for every extras bundle callers() lists for it.
 * callers() first fetches sample records from the backend through call() with the stored token.
 * After each build, settle() drains background requests before the activity is torn down, and any
 * throwable is collected as text so one crash does not hide the rest.
 */
package com.mimefen.lxlife.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.htmlActivity.GrowthExplainActivity_;
import com.mimefen.lxlife.ui.buy.activity.*;
import com.mimefen.lxlife.ui.home.activity.*;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.home.vo.FreeDataVO;
import com.mimefen.lxlife.ui.login.activity.*;
import com.mimefen.lxlife.ui.mine.activity.*;
import com.mimefen.lxlife.ui.mine.vo.MyBoostDataVO;
import com.mimefen.lxlife.ui.mine.vo.MyOrderDataVO;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeDataVO;
import com.mimefen.lxlife.ui.mine.vo.VIPCommodityDataVO;
import com.mimefen.lxlife.ui.shop.activity.*;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;
import com.mimefen.lxlife.ui.watch.activity.*;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Every activity of the app is in the manifest and opens, as its callers start it (its `_` class,
 * their extras), logged in as 13800138000, with the stand-in answering its requests. The chat
 * screens of ui.rongyun (started by RongCloud's URI) have their own test.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenTest extends BackendTest {

    /**
     * A relative path resolves against the working directory, so these tests only find the sources
     * when run from the module root.
     */
    private static final Path SOURCES = Paths.get("src/main/java");

    /** Every concrete Activity under the app's sources, the `_` class where there is one. */
    private static List<Class<?>> screens() throws Exception {
        List<Class<?>> screens = new ArrayList<>();
        try (Stream<Path> files = Files.walk(SOURCES.resolve("com/mimefen/lxlife"))) {
            // Sorting the walked paths makes the screen order, and so the order of failures, the
            // same on every run.
            for (Path file : files.filter(f -> f.toString().endsWith(".java")).sorted().collect(Collectors.toList())) {
                // Turns a source path into a class name, e.g.
                // src/main/java/com/mimefen/lxlife/ui/base/MainActivity.java becomes
                // com/mimefen/lxlife/ui/base/MainActivity.java and then
                // com.mimefen.lxlife.ui.base.MainActivity; this relies on '/' as the path
                // separator.
                String name = SOURCES.relativize(file).toString().replace('/', '.').replaceAll("\\.java$", "");
                // Passing false loads the class without running its static initialisers; a source
                // file with no class of that name makes forName throw and fails the whole test.
                Class<?> c = Class.forName(name, false, EveryScreenTest.class.getClassLoader());
                // Abstract activities are dropped because they cannot be built.
                if (Activity.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers()) && !generated(name)) {
                    screens.add(c);
                }
            }
        }
        return screens;
    }

    private static boolean generated(String name) {
        try {
            // Loading, without initialising, the name plus "_" either succeeds (true) or throws
            // ClassNotFoundException (false).
            Class.forName(name + "_", false, EveryScreenTest.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void everyActivityIsInTheManifest() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<String> missing = new ArrayList<>();
        for (Class<?> screen : screens()) {
            try {
                // getActivityInfo throws NameNotFoundException when the manifest has no entry for
                // the component; flag 0 asks for no extra data.
                pm.getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), screen), 0);
            } catch (PackageManager.NameNotFoundException e) {
                missing.add(screen.getName());
            }
        }
        // Comparing against an empty list makes a failure print every missing class at once.
        assertEquals(new ArrayList<String>(), missing);
    }

    @Test
    public void everyScreenOpensAsItsCallersStartIt() throws Exception {
        // Logging in first stores the seeded session, so screens and the later call() requests
        // carry that user's token.
        logInAs("13800138000");
        Map<Class<?>, List<Bundle>> callers = callers();
        List<String> crashed = new ArrayList<>();
        int opened = 0;
        for (Class<?> screen : screens()) {
            if (screen.getName().contains(".ui.rongyun.")) continue;
            // A screen absent from the callers table is built once with an empty Bundle; one
            // listed twice, such as HotSaleActivity_ with type 1 and type 2, is built once per
            // bundle.
            for (Bundle extras : callers.getOrDefault(screen, Arrays.asList(new Bundle()))) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
                try {
                    @SuppressWarnings("unchecked")
                    ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<Activity>) screen, intent).setup();
                    // Lets the screen's requests answer while it is still alive, so their
                    // callbacks run against a live activity.
                    settle();
                    // Tearing the activity down also runs its pause, stop and destroy code under
                    // the same catch.
                    c.pause().stop().destroy();
                    opened++;
                } catch (Throwable t) {
                    // Catching Throwable also records Errors. Each entry names the screen, the
                    // extras keys it got and what was thrown.
                    crashed.add(screen.getSimpleName() + " " + new ArrayList<>(extras.keySet()) + ": " + t);
                }
            }
        }
        assertEquals(new ArrayList<String>(), crashed);
        // Requiring more than 90 successful openings makes a source walk that finds too few
        // screens fail instead of passing with an empty crash list.
        assertTrue(opened > 90);
    }

    /** The growth explanation page, opened directly (nothing starts it): init ran, and 返回 closes it. */
    @Test
    public void growthExplanationRunsItsInitAndCloses() {
        GrowthExplainActivity_ page = Robolectric.buildActivity(GrowthExplainActivity_.class).setup().get();
        // The status-bar colour being white shows that the page's init code ran on setup.
        assertEquals(ContextCompat.getColor(page, R.color.white), page.getWindow().getStatusBarColor());
        page.leftBack.performClick();
        assertTrue(page.isFinishing());
    }

    /** Lets the screen's requests run and their answers reach the main looper. */
    private static void settle() throws InterruptedException {
        // Several rounds let a request started by an earlier answer be drained in the next round.
        for (int i = 0; i < 4; i++) {
            CountDownLatch drained = new CountDownLatch(1);
            // SERIAL_EXECUTOR runs tasks one at a time in order, so this countdown runs only after
            // every task queued before it has finished. The result of await is ignored, so a
            // 10-second timeout just moves on.
            AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
            drained.await(10, TimeUnit.SECONDS);
            Thread.sleep(20);
            // Advancing the main looper's clock by 300 ms delivers the answers posted back to it
            // and any short delayed callbacks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    /** The extras each caller passes (a screen twice when its callers differ); others start with none. */
    private Map<Class<?>, List<Bundle>> callers() throws Exception {
        Gson gson = new Gson();
        // Takes the first stored goods record and converts it with Gson into the CommodityDataVO
        // that the goods screens expect.
        CommodityDataVO goods = gson.fromJson(backend.stored("goods").getAsJsonArray().get(0), CommodityDataVO.class);
        // The first ongoing free order from page 1, as the backend returns it to the logged-in
        // user.
        FreeDataVO free = gson.fromJson(records("/freeOrder/getFreeOrders", "{\"isGoing\":true,\"pageNO\":1,\"pageSize\":10}").get(0), FreeDataVO.class);
        PrivilegeDataVO vip = gson.fromJson(data("/user/VIP/getVIPStatus", "{}"), PrivilegeDataVO.class);
        WatchListVO feed = gson.fromJson(data("/happyLooking/getBroadcast", "{\"pageNO\":1,\"pageSize\":10,\"tag\":\"\"}"), WatchListVO.class);
        // Boost, order and store values are built locally with fixed ids rather than fetched.
        MyBoostDataVO boost = new MyBoostDataVO();
        boost.setFreeOrderId(69001L);
        MyOrderDataVO order = new MyOrderDataVO();
        order.setOrderId("98001234567");
        order.setGoodsId("600001");
        order.setPlatform("TMPF");
        ShopDataVO store = new ShopDataVO();
        store.setId(10000L);
        store.setUserId("10000");
        store.setUserName("乐享日记");
        VIPCommodityDataVO vipGoods = new VIPCommodityDataVO(); // the unreached VIP gift-goods chain reads one
        vipGoods.pcode = "P0001";
        vipGoods.goodsName = goods.goodsTitle;
        vipGoods.price = "19.90";
        vipGoods.type = 1;
        vipGoods.volume = 100;
        ArrayList<String> noImages = new ArrayList<>();

        // LinkedHashMap keeps insertion order, so a screen's bundles are tried in the order they
        // are listed below.
        Map<Class<?>, List<Bundle>> t = new LinkedHashMap<>();
        caller(t, WebViewCommenActivity_.class, "h5Title", "乐享日记注册协议", "h5Url", "https://api.app.example/index/regist.html", "h5Show", "Y");
        caller(t, DetectionActivity.class, "content", "https://m.tb.cn/h.lx1", "type", "1");
        caller(t, NewCommodityDetailActivity_.class, "CommodityDataVO", goods);
        caller(t, CommodityShareActivity_.class, "CommodityDataVO", goods);
        caller(t, CommodityCommentActivity_.class, "MyOrderDataVO", order);
        caller(t, ChooseFriendActivity_.class, "orderId", 69001L);
        caller(t, FreeDetailActivity_.class, "FreeDataVO", free);
        caller(t, FreeOrderActivity_.class, "FreeDataVO", free);
        caller(t, FreeScheduleActivity_.class, "FreeDataVO", free);
        // Literal types decide the Bundle type: 69001L goes in with putLong, while 2 and 1 go in
        // with putInt.
        caller(t, FreeShareActivity_.class, "CommodityDataVO", goods, "orderId", 69001L, "targetHelpers", 2, "freeType", 1);
        caller(t, HotSaleActivity_.class, "type", 1);
        caller(t, HotSaleActivity_.class, "type", 2);
        caller(t, ShippingActivity_.class, "type", 1);
        caller(t, ShippingActivity_.class, "type", 2);
        caller(t, OneButtonFreeActivity_.class);
        caller(t, OneButtonFreeActivity_.class, "CommodityDataVO", goods);
        caller(t, ReputationBroadcastDetailActivity_.class, "WatchListVO", feed, "position", 0, "tag", "");
        caller(t, SearchActivity_.class, "type", "1");
        caller(t, SearchRecordActivity_.class, "type", "1");
        caller(t, BindInviteCodeActivity_.class, "phone", "13600136000", "smsCode", "123456");
        caller(t, BindPhoneActivity_.class, "openId", "wx-openid-1");
        caller(t, BindPromptActivity.class, "phone", "13600136000");
        caller(t, InputPasswordActivity_.class, "phone", "13800138000");
        caller(t, VerificationCodeActivity_.class, "phone", "13800138000", "smsType", "3");
        caller(t, SetPasswordActivity_.class, "phone", "13800138000", "smsType", "3", "smsCode", "123456");
        caller(t, InsurePasswordActivity_.class, "phone", "13800138000", "smsCode", "123456", "smsType", "3", "password", "abc1234");
        caller(t, AddressModifyActivity_.class, "type", "newAdd");
        caller(t, ChooseAddressActivity_.class, "addrId", 0L);
        caller(t, HelpBoostActivity_.class, "MyBoostDataVO", boost);
        caller(t, TaskSubmitActivity_.class, "MyBoostDataVO", boost);
        caller(t, TaskReviewFailActivity_.class, "MyBoostDataVO", boost);
        caller(t, ChooseBoostTaskActivity_.class, "MyBoostDataVO", boost);
        caller(t, MemberCommodityActivity_.class, "VIPCommodityDataVO", vipGoods);
        caller(t, MemberOrderActivity_.class, "VIPCommodityDataVO", vipGoods);
        caller(t, MemberScheduleActivity_.class, "VIPCommodityDataVO", vipGoods);
        caller(t, ModifyUserNameActivity_.class, "nickName", "乐享达人");
        caller(t, PrivilegeCommodityActivity_.class, "PrivilegeDataVO", vip);
        caller(t, PrivilegeRechargeActivity_.class, "PrivilegeDataVO", vip);
        caller(t, PrivilegeCommodityDetailActivity_.class, "CommodityDataVO", goods, "Type", 1, "PrivilegeDataVO", vip);
        // Empty trade numbers open the result screen without a real payment.
        caller(t, PrivilegeRechargeResultActivity_.class, "payType", "1", "tradeNo", "", "outTradeNo", "");
        caller(t, ShareCircleActivity_.class, "CommodityDataVO", goods, "TBpwd", "", "CouponUrl", "", "imageList", noImages);
        caller(t, ShopCommodityShareActivity_.class, "CommodityDataVO", goods, "imageList", noImages);
        caller(t, ShopShareActivity_.class);
        caller(t, ShopShareActivity_.class, "ShopDataVO", store);
        caller(t, ShopHomepageActivity_.class, "ownerType", "2", "ShopDataVO", store, "isFirst", false);
        caller(t, ShopOrderActivity_.class);
        caller(t, ShopOrderActivity_.class, "actualBonus", "0", "preBonus", "0", "expectedBonus", "0");
        caller(t, BroadcastReleaseCommentActivity_.class, "BroadcastId", 80001L);
        caller(t, UserHomepageActivity_.class, "userId", "10000");
        return t;
    }

    @SuppressWarnings("unchecked")
    private static void caller(Map<Class<?>, List<Bundle>> table, Class<?> screen, Object... extras) {
        Bundle b = new Bundle();
        // Extras are read as key/value pairs. An odd count ends with an
        // ArrayIndexOutOfBoundsException, and a non-String key ends with a ClassCastException.
        for (int i = 0; i < extras.length; i += 2) {
            String key = (String) extras[i];
            Object v = extras[i + 1];
            // The branch order maps boxed literals to typed puts, so an int must be written 2 and
            // a long 2L to match what the screen reads. Any ArrayList is stored as a string list.
            // Anything else must be Serializable, which is how the VO objects travel, or the cast
            // throws.
            if (v instanceof String) b.putString(key, (String) v);
            else if (v instanceof Integer) b.putInt(key, (Integer) v);
            else if (v instanceof Long) b.putLong(key, (Long) v);
            else if (v instanceof Boolean) b.putBoolean(key, (Boolean) v);
            else if (v instanceof ArrayList) b.putStringArrayList(key, (ArrayList<String>) v);
            else b.putSerializable(key, (Serializable) v);
        }
        // computeIfAbsent appends, so a second caller for the same screen adds a second bundle
        // instead of replacing the first.
        table.computeIfAbsent(screen, k -> new ArrayList<>()).add(b);
    }

    /** The "data" of the stand-in's answer to that call, made with the logged-in token. */
    private JsonElement data(String path, String json) throws Exception {
        String answer = call(path, json);
        // Returns null when the answer has no "data" member; callers then fail in Gson or in
        // getAsJsonObject.
        return new Gson().fromJson(answer, JsonObject.class).get("data");
    }

    private List<JsonElement> records(String path, String json) throws Exception {
        List<JsonElement> list = new ArrayList<>();
        // Expects "data" to be an object holding a "records" array; the elements are copied into a
        // list so callers can index them.
        data(path, json).getAsJsonObject().getAsJsonArray("records").forEach(list::add);
        return list;
    }
}
