/*
 * Exercises the shop tab of MainActivity_: goods pages per category with paging, the header's
 * store statistics and entry buttons, and opening a store by authorisation through a web page.
 * shopTab copies the backend's stored config into preferences, the whole as commodityClass and its
 * deploy object as brokerageDeploy, before it builds the activity. It keeps the controller and the
 * activity in fields, so tests can pause and resume them and read the intents they started.
 * nextStarted consumes those intents one per call, in start order.
 */
package com.mimefen.lxlife.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.base.popwindow.ShopOpenPromptPopWindows;
import com.mimefen.lxlife.ui.base.popwindow.ShopOpenSuccessPopWindows;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.login.activity.ShanYanActivity;
import com.mimefen.lxlife.ui.shop.activity.FriendShopActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopNewLeaderboardActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopOrderActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopShareActivity_;


import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop tab (店铺): its goods by category, its header with the store's statistics and entry
 * buttons, and opening a store by Taobao authorisation from the header.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest extends BackendTest {

    /**
     * Kept so a test can pause and resume the same MainActivity_, which reloads the header after a
     * login.
     */
    private ActivityController<MainActivity_> controller;
    private MainActivity_ main;

    /** The tab as the 店铺 button shows it, with the categories and rates the start stored. */
    private ShopFragment_ shopTab() {
        JSONObject config;
        try {
            // Turns the stored config into an org.json object through its string form; any parse
            // failure fails the test as an AssertionError.
            config = new JSONObject(backend.stored("config").toString());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // optJSONObject gives null when deploy is missing, and calling toString on that throws, so
        // the stored config must contain deploy.
        prefs().edit().putString("isAgreementUser", "Y").putString("commodityClass", config.toString())
                .putString("brokerageDeploy", config.optJSONObject("deploy").toString()).commit();
        controller = Robolectric.buildActivity(MainActivity_.class).setup();
        main = controller.get();
        main.shopLL.performClick();
        return (ShopFragment_) main.listfragment.get(3);
    }

    /**
     * Finds a view inside one category page of viewList, by tab index.
     */
    private static View page(ShopFragment_ shop, int tab, int id) {
        return shop.viewList.get(tab).findViewById(id);
    }

    private String nextStarted() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void goodsPagesRankByCategoryAndARowOpensTheDetail() {
        ShopFragment_ shop = shopTab();
        assertEquals("[全部, 女装, 数码]", shop.classNameList.toString()); // the stored dtkCategory
        // The first page of the 全部 category holds ten goods.
        until(() -> shop.commodityMap.get(0).size() == 10);

        RecyclerView list = (RecyclerView) page(shop, 0, R.id.commodityRV);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("P0024", shop.commodityMap.get(0).get(0).getPcode()); // most sold first
        // Top rows carry a rank badge; row 3 shows "NO.4", its position plus one.
        assertEquals(View.VISIBLE, first.findViewById(R.id.topImg).getVisibility());
        assertEquals("9.90", ((TextView) first.findViewById(R.id.price)).getText().toString());
        assertEquals("1.34", ((TextView) first.findViewById(R.id.brokerageTV)).getText().toString()); // 1.68 x 0.8
        assertEquals("NO.4", ((TextView) list.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.topTV)).getText().toString());
        // While more goods remain, the end marker stays hidden; autoLoadMore fetches the next page
        // and the list grows to 20.
        assertEquals(View.GONE, page(shop, 0, R.id.endLL).getVisibility());
        assertTrue(shop.smartRefreshLayout.autoLoadMore());
        until(() -> shop.commodityMap.get(0).size() == 20);

        shop.mTabIndicator.tabsLL.getChildAt(1).performClick(); // 女装: none in the catalogue
        // Once the tab's first load completes, isMoreMap has its key even when the load brought
        // nothing, so the empty view can be checked.
        until(() -> shop.isMoreMap.containsKey(1));
        assertEquals(View.VISIBLE, page(shop, 1, R.id.noDataLL).getVisibility());

        shop.mTabIndicator.tabsLL.getChildAt(2).performClick(); // 数码: one page of 8
        until(() -> shop.commodityMap.get(2).size() == 8);
        assertEquals(View.VISIBLE, page(shop, 2, R.id.endLL).getVisibility());
        // A short page of 8 marks the end, so further loading is refused.
        assertFalse(shop.smartRefreshLayout.autoLoadMore());

        ((RecyclerView) page(shop, 2, R.id.commodityRV)).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewCommodityDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("P0006", ((CommodityDataVO) detail.getSerializableExtra("CommodityDataVO")).getPcode());
    }

    @Test
    public void aCategoryChosenWhileTheFirstLoadsGetsItsOwnGoods() {
        // The returned latch is counted down after the tab switch; until then the first category's
        // load is still in progress, which untilRefreshing waits for.
        CountDownLatch gate = holdRequests();
        ShopFragment_ shop = shopTab();
        untilRefreshing(shop.smartRefreshLayout);
        shop.mTabIndicator.tabsLL.getChildAt(2).performClick(); // 数码, while 全部 loads
        gate.countDown();
        // After the release each category must hold its own goods, 8 for tab 2 and 10 for tab 0,
        // with neither load written into the other's entry.
        until(() -> shop.isMoreMap.containsKey(2));
        assertEquals(8, shop.commodityMap.get(2).size());
        assertEquals(10, shop.commodityMap.get(0).size());
    }

    @Test
    public void theHeaderShowsTheStoreStatisticsAndOpensItsScreens() {
        ShopFragment_ shop = shopTab();
        // Logged out, the header shows "未登录" and hides the store buttons, and clicking the user
        // area starts ShanYanActivity.
        assertEquals("未登录", shop.userName.getText().toString());
        assertEquals(View.GONE, shop.shopOperateLL.getVisibility());
        shop.userLL.performClick();
        assertEquals(ShanYanActivity.class.getName(), nextStarted()); // the login starts

        logInAs("13700137000"); // back from the login with a store
        // The key prefixed with 10000 set to 2 is what shows incomeDot; opening the income screen
        // resets it to 0.
        new SharedPreferencesUtil(main).addAttribute("10000isNewShopIncome", 2);
        // Pausing and resuming reloads the header for the now logged-in user.
        controller.pause().resume();
        until(() -> shop.promptTV.getText().toString().contains("累计"));
        assertEquals("乐享日记", shop.userName.getText().toString());
        assertEquals("今日 2单, 累计 5单", shop.promptTV.getText().toString()); // the seed's store orders
        assertEquals("0", shop.shareNumTV.getText().toString());
        assertEquals("0", shop.friendNumTV.getText().toString());
        // 12.62 × 0.8 = 10.096 and 3.06 + 10.096 = 13.156, shown as 13.15, so the amount is cut to
        // two decimals rather than rounded.
        assertEquals("13.15", shop.incomeTV.getText().toString()); // settled 3.06 + 12.62 estimated x 0.8 (gold)
        assertEquals(View.VISIBLE, shop.incomeDot.getVisibility());
        assertEquals(View.GONE, shop.friendDot.getVisibility());

        shop.shopIncomeLL.performClick();
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopOrderActivity_.class.getName(), orders.getComponent().getClassName());
        // expectedBonus is only the estimated part: 12.62 × 0.8 = 10.096, cut to 10.09.
        assertEquals("10.09", orders.getStringExtra("expectedBonus"));
        assertEquals(0, new SharedPreferencesUtil(main).getAttributeInt("10000isNewShopIncome", 0));
        shop.shopShareLL.performClick();
        assertEquals(ShopShareActivity_.class.getName(), nextStarted());
        shop.friendShopLL.performClick();
        assertEquals(FriendShopActivity_.class.getName(), nextStarted());
        shop.leaderboardImg.performClick();
        assertEquals(ShopNewLeaderboardActivity_.class.getName(), nextStarted());
    }

    @Test
    public void aStoredUserWithoutALevelEarnsTheCommonRate() throws Exception {
        logInAs("13700137000");
        // Removing userLevel from the stored userInfo before the tab is built drops the rate to
        // the common 0.3: 12.62 × 0.3 = 3.786, plus 3.06 gives 6.846, shown as 6.84.
        JSONObject user = new JSONObject(prefs().getString("userInfo", ""));
        user.remove("userLevel");
        prefs().edit().putString("userInfo", user.toString()).commit();
        ShopFragment_ shop = shopTab();
        until(() -> shop.promptTV.getText().toString().contains("累计"));
        assertEquals("6.84", shop.incomeTV.getText().toString()); // settled 3.06 + 12.62 estimated x 0.3 (common)
    }

    @Test
    public void aUserWithoutAStoreOpensOneThroughTaobaoAuthorisation() throws Exception {
        logInAs("13800138000");
        ShopFragment_ shop = shopTab();
        // A user without a store sees the open-store prompt and no store buttons.
        assertEquals("点击开启小店", shop.promptTV.getText().toString());
        assertEquals(View.GONE, shop.shopOperateLL.getVisibility());

        shop.userLL.performClick();
        // The prompt popup's openImg starts the web page for a result, with the authorize URL as
        // h5Url.
        PopupWindow prompt = latestPopup();
        assertTrue(prompt instanceof ShopOpenPromptPopWindows);
        prompt.getContentView().findViewById(R.id.openImg).performClick();
        ShadowActivity.IntentForResult oauth = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(WebViewCommenActivity_.class.getName(), oauth.intent.getComponent().getClassName());
        assertTrue(oauth.intent.getStringExtra("h5Url").startsWith("https://oauth.taobao.com/authorize?"));

        WebViewCommenActivity_ web = Robolectric.buildActivity(WebViewCommenActivity_.class, oauth.intent).setup().get();
        WebView view = web.webview;
        // Passing the redirect URL to the page's WebViewClient makes it finish with a result,
        // which is then delivered back to MainActivity_.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "https://api.app.example/happyBuy/relationBanding?access_token=6201a7c2TBSESSION");
        shadowOf(main).receiveResult(oauth.intent, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        // Binding ends only when userInfo in preferences gains relationId, which must match the
        // backend's value.
        until(() -> prefs().getString("userInfo", "").contains("relationId"));

        long relationId = new JSONObject(prefs().getString("userInfo", "")).getLong("relationId");
        assertEquals(relationId, backend.user("13800138000").get("relationId").getAsLong());
        assertTrue(latestPopup() instanceof ShopOpenSuccessPopWindows);
        assertEquals(View.VISIBLE, shop.shopOperateLL.getVisibility());

        controller.pause().resume(); // the stand-in now answers the store's statistics
        until(() -> "1".equals(shop.friendNumTV.getText().toString())); // invitee 13300133000's store
        assertEquals("今日 0单, 累计 0单", shop.promptTV.getText().toString());
    }

    @Test
    public void aRefusedAuthorisationOpensNoStore() {
        logInAs("13800138000");
        ShopFragment_ shop = shopTab();
        shop.userLL.performClick();
        latestPopup().getContentView().findViewById(R.id.openImg).performClick();
        ShadowActivity.IntentForResult oauth = shadowOf(main).getNextStartedActivityForResult();

        // An empty accessToken counts as refused: a toast, no relationId stored either locally or
        // on the backend, and the store buttons stay hidden.
        shadowOf(main).receiveResult(oauth.intent, Activity.RESULT_OK, new Intent().putExtra("accessToken", ""));
        until(() -> ShadowToast.showedToast("淘宝授权失败，请重新授权"));
        assertFalse(prefs().getString("userInfo", "").contains("relationId"));
        assertFalse(backend.user("13800138000").has("relationId"));
        assertEquals(View.GONE, shop.shopOperateLL.getVisibility());
    }
}
