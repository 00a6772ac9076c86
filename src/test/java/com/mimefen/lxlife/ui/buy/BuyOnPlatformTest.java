/*
 * Exercises the product detail screen's buy and shop-share paths against the test backend.
 * Outcomes are read from the SDK classes' static records (AlibcTrade.openedUrls,
 * KeplerApiManager.openedPages), from the latest popup and from started intents. Each test seeds a
 * product by code and opens the detail screen with it, and detail() also waits until the
 * platform's images have loaded. The @Before step stores the brokerage rates that the buy prompt
 * multiplies by the user's level rate. Login state comes from logInAs and the Taobao SDK state
 * from init_tb_sdk_status.
 */
package com.mimefen.lxlife.ui.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.kepler.jd.login.KeplerApiManager;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.popwindow.AuthorizePopWindows;
import com.mimefen.lxlife.ui.base.popwindow.BuyPromptPopWindows;
import com.mimefen.lxlife.ui.base.popwindow.CommoditySharePopWindows;
import com.mimefen.lxlife.ui.base.popwindow.LoginPromptPopWindows;
import com.mimefen.lxlife.ui.base.popwindow.ObtainedPopWindows;
import com.mimefen.lxlife.ui.buy.activity.CommodityShareActivity_;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.shop.activity.ShopCommodityShareActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopHomepageActivity_;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The detail screen's buy button on Taobao/Tmall (Baichuan stand-in) and JD (Kepler stand-in),
 * sharing into the user's shop or opening one, and removing delisted goods from the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyOnPlatformTest extends BackendTest {

    /**
     * Runs before every test; commit writes synchronously, so the value is there before any
     * activity reads it.
     */
    @Before
    public void configured() {
        // What the splash screen stores from /app/getConfig's deploy.
        prefs().edit().putString("brokerageDeploy", "{\"commonUserCommission\":0.3,\"silverUserCommission\":0.5,"
                + "\"goldUserCommission\":0.8,\"domains\":\"https://api.app.example\",\"captchaType\":0}").commit();
    }

    private static NewCommodityDetailActivity_ detail(String pcode) {
        NewCommodityDetailActivity_ detail = open(pcode, null);
        await(() -> detail.imageViewList.size() > 0); // the platform's detail has answered
        return detail;
    }

    /**
     * A null ShareType is the ordinary entry; the shop's page passes shop, and with that value the
     * screen checks whether the goods is still listed.
     */
    private static NewCommodityDetailActivity_ open(String pcode, String shareType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCommodityDetailActivity_.class);
        intent.putExtra("CommodityDataVO", seedGoods(pcode));
        intent.putExtra("ShareType", shareType);
        return Robolectric.buildActivity(NewCommodityDetailActivity_.class, intent).setup().get();
    }

    @Test
    public void guestBuysOnTaobaoThroughTheTradePage() {
        taobaoInstalled();
        NewCommodityDetailActivity_ detail = detail("P0003");

        detail.buyTV.performClick();
        // As a guest, buy shows a prompt offering both a login and buying anyway; the login choice
        // starts the same screen as loginIntent, for a result.
        LoginPromptPopWindows prompt = (LoginPromptPopWindows) latestPopup();
        prompt.loginTV.performClick();
        assertEquals(NewBaseActivity.loginIntent(detail).getComponent(),
                shadowOf(detail).getNextStartedActivityForResult().intent.getComponent());

        detail.buyTV.performClick();
        ((LoginPromptPopWindows) latestPopup()).buyTV.performClick(); // buy without logging in
        // The coupon link that Taobao's detail gave.
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=600003", AlibcTrade.openedUrls.get(0));
        assertTrue(detail.isFinishing()); // ODDITY 4: the screen closes as the trade page opens
    }

    @Test
    public void loggedInTaobaoBuyBindsTheTaobaoAccountThenOpensTheTradePage() {
        taobaoInstalled();
        logInAs("13800138000");
        NewCommodityDetailActivity_ detail = detail("P0001");

        // Logged in, the first buy shows the Taobao authorization popup; confirming it signs in
        // through AlibcLogin, after which the backend holds tbId and tbNick for this user.
        detail.buyTV.performClick();
        AuthorizePopWindows authorize = (AuthorizePopWindows) latestPopup();
        assertEquals("需要淘宝授权", authorize.appName.getText().toString());
        authorize.insureTV.performClick();

        // The Baichuan sign-in gives the stand-in account; the app binds it, then its prompt's
        // progress bar runs out and the trade page opens.
        await(() -> !AlibcTrade.openedUrls.isEmpty());
        assertEquals("TB000001", backend.user("13800138000").get("tbId").getAsString());
        assertEquals(AlibcLogin.NICK, backend.user("13800138000").get("tbNick").getAsString());
        assertEquals("正在为您跳转淘宝...", ((BuyPromptPopWindows) latestPopup()).promotTV.getText().toString());
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=600001", AlibcTrade.openedUrls.get(0));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void taobaoBuyWithTheSdkNotInitialisedGoesNoFurther() {
        taobaoInstalled();
        logInAs("13800138000");
        prefs().edit().putString("init_tb_sdk_status", "N").commit(); // the Application's init failed
        NewCommodityDetailActivity_ detail = detail("P0003");
        // The count is taken before the click so that exactly one new toast can be told apart; no
        // popup, opened URL or finish may follow.
        int toasts = ShadowToast.shownToastCount();

        detail.buyTV.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(null, latestPopup());
        assertTrue(AlibcTrade.openedUrls.isEmpty());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void jdBuyShowsTheSavingThenOpensTheJdPage() {
        logInAs("13800138000"); // userLevel 2: the silver brokerage
        NewCommodityDetailActivity_ detail = detail("P0002");

        detail.buyTV.performClick();
        // 0.5 is silverUserCommission from the rates stored in configured().
        BuyPromptPopWindows prompt = (BuyPromptPopWindows) latestPopup();
        assertEquals("正在为您跳转京东...", prompt.promotTV.getText().toString());
        assertEquals("1.07", prompt.brokerageTV.getText().toString()); // 2.15 × 0.5
        assertEquals("6.07", prompt.expectedAmountTV.getText().toString()); // + the 5 yuan coupon
        // Nothing opens until the prompt's progress bar runs out, which idling the main looper for
        // 2100 ms lets happen.
        assertTrue(KeplerApiManager.openedPages.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // the progress bar runs
        // JD isn't installed: the goods opens in Kepler's web page.
        assertEquals("openItemDetailsWebViewPage 600002", KeplerApiManager.openedPages.get(0));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void shopShareOpensAStoreThenSharesIntoIt() throws Exception {
        logInAs("13800138000"); // no store yet
        NewCommodityDetailActivity_ detail = detail("P0003");
        ShadowActivity screen = shadowOf(detail);

        // With no store yet, the share popup offers a direct share, which starts
        // CommodityShareActivity with the goods, and an open-store choice, which starts a Taobao
        // authorization web page for request code 10.
        detail.shopShareLL.performClick();
        ((CommoditySharePopWindows) latestPopup()).directImg.performClick();
        Intent share = screen.getNextStartedActivity();
        assertEquals(CommodityShareActivity_.class.getName(), share.getComponent().getClassName());
        assertEquals("P0003", ((CommodityDataVO) share.getSerializableExtra("CommodityDataVO")).getPcode());

        detail.shopShareLL.performClick();
        ((CommoditySharePopWindows) latestPopup()).openImg.performClick();
        ShadowActivity.IntentForResult oauth = screen.getNextStartedActivityForResult();
        assertEquals(WebViewCommenActivity_.class.getName(), oauth.intent.getComponent().getClassName());
        assertEquals(10, oauth.requestCode);
        assertTrue(oauth.intent.getStringExtra("h5Url").startsWith("https://oauth.taobao.com/authorize?"));

        // The authorised page hands back Taobao's session key (see GoodsListsTest for the page).
        screen.clearNextStartedActivities();
        // The returned accessToken makes the screen open the store on the backend and then start
        // the shop homepage with ownerType 1, isFirst true and the user's ShopDataVO.
        screen.receiveResult(oauth.intent, Activity.RESULT_OK, new Intent().putExtra("accessToken", "6201a7c2TBSESSION"));
        await(() -> screen.peekNextStartedActivity() != null);
        Intent home = screen.getNextStartedActivity();
        assertEquals(ShopHomepageActivity_.class.getName(), home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("ownerType"));
        assertTrue(home.getBooleanExtra("isFirst", false));
        assertEquals("10001", ((ShopDataVO) home.getSerializableExtra("ShopDataVO")).getUserId());
        // The relationId the app saved in userInfo must equal the one the backend stored for the
        // user.
        long relationId = new JSONObject(prefs().getString("userInfo", "")).getLong("relationId");
        assertEquals(relationId, backend.user("13800138000").get("relationId").getAsLong());

        detail.shopShareLL.performClick(); // the store is open now
        Intent shop = screen.getNextStartedActivity();
        assertEquals(ShopCommodityShareActivity_.class.getName(), shop.getComponent().getClassName());
        assertEquals("P0003", ((CommodityDataVO) shop.getSerializableExtra("CommodityDataVO")).getPcode());
        // The shop share screen receives the same top images that the detail screen loaded.
        assertEquals(detail.topImageList, shop.getStringArrayListExtra("imageList"));
    }

    @Test
    public void delistedGoodsIsRemovedFromTheOwnersStore() {
        logInAs("13700137000"); // a store holding P0015, which Taobao has delisted
        NewCommodityDetailActivity_ kept = open("P0015", "shop"); // as the shop's page opens it
        // Opened with ShareType shop, the screen shows the delisted popup once its check returns;
        // cancel finishes the screen without RESULT_OK.
        await(() -> latestPopup() instanceof ObtainedPopWindows);
        ((ObtainedPopWindows) latestPopup()).cancelTV.performClick();
        assertTrue(kept.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(kept).getResultCode());

        // Kept so the wait below can tell the second screen's popup from this one.
        PopupWindow cancelled = latestPopup();
        NewCommodityDetailActivity_ removed = open("P0015", "shop");
        await(() -> latestPopup() != cancelled);
        ((ObtainedPopWindows) latestPopup()).insureTV.performClick();
        await(removed::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(removed).getResultCode());
        assertEquals("[\"P0024\"]", backend.user("13700137000").getAsJsonArray("storeGoods").toString());
    }
}
