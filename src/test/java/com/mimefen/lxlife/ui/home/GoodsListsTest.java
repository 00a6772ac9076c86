/*
 * Robolectric tests for the goods list screens opened from the home fragment's tiles, each reading
 * the test backend's catalogue. home() builds MainActivity_ after marking the agreement accepted
 * and keeps it in main, which open() needs in order to read the intent a tile starts and build
 * that screen from it. Each test waits with until() for the first answer, then changes a sort, tab
 * or platform and compares the order of pcodes the screen holds. The last test also walks the
 * Taobao authorisation: the web screen's result goes back to the hot-sale screen, which saves a
 * relationId that the backend must also hold.
 */
package com.mimefen.lxlife.ui.home;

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
import com.mimefen.lxlife.base.util.OKHttpUtil;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.activity.DailyExplosionActivity_;
import com.mimefen.lxlife.ui.home.activity.HotSaleActivity_;
import com.mimefen.lxlife.ui.home.activity.PreferredPurchaseActivity_;
import com.mimefen.lxlife.ui.home.activity.ShippingActivity_;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.login.activity.ShanYanActivity;
import com.mimefen.lxlife.ui.shop.activity.ShopCommodityShareActivity_;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The goods lists that the featured page's tiles open (每日爆款, 优选购, 网红热卖区/今日榜单,
 * 9.9包邮/高佣), read from the stand-in's catalogue, and opening a store by Taobao authorisation
 * from their share button.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListsTest extends BackendTest {

    /**
     * Set by home(); open() reads started intents from it, so home() must run first in each test.
     */
    private MainActivity_ main;

    private HomeFragment_ home() {
        prefs().edit().putString("isAgreementUser", "Y").commit();
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        return (HomeFragment_) main.listfragment.get(0);
    }

    /** Taps the tile and starts the screen it asks for, with the extras it passes. */
    private <T extends Activity> T open(View tile, Class<T> screen) {
        // Under Robolectric the click only records the intent; the screen is then built from it so
        // the tile's extras reach onCreate.
        tile.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static List<String> pcodes(List<CommodityDataVO> list) {
        List<String> out = new ArrayList<>();
        // Reduces rows to pcodes so a whole order can be compared as one string.
        for (CommodityDataVO c : list) out.add(c.getPcode());
        return out;
    }

    private static String nextStarted(Activity activity) {
        // Consumes the next started intent; a NullPointerException follows when nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void dailyBestSellersShowTheirBannerSortByPriceAndOpenTheDetail() {
        DailyExplosionActivity_ daily = open(home().dailyExplosionLL, DailyExplosionActivity_.class);
        // The goods and the banner arrive by separate requests, so both sizes are waited for.
        until(() -> daily.explosionList.size() == 8 && daily.bannerList.size() == 1);

        assertEquals("爆款专场", daily.bannerList.get(0).getTitle()); // bannerType 4
        // bannerView.data is checked too, so the banner has reached the view and not only the
        // list.
        assertEquals(1, daily.bannerView.data.size());
        assertEquals("[P0003, P0006, P0009, P0012, P0015, P0018, P0021, P0024]", pcodes(daily.explosionList).toString());
        // Eight rows are less than a page, so no further loading is started.
        assertFalse(daily.smartRefreshLayout.autoLoadMore()); // one page only

        daily.priceSortLL.performClick(); // ascending price
        until(() -> "P0012".equals(daily.explosionList.get(0).getPcode()));
        // The sort cell's tag records its direction: "1" after one tap, ascending.
        assertEquals("1", daily.priceSortLL.getTag());
        assertEquals("[P0012, P0024, P0003, P0006, P0009, P0015, P0018, P0021]", pcodes(daily.explosionList).toString());

        // The first row after sorting is P0012, so the detail must carry P0012 rather than the
        // first unsorted product.
        row(daily.explosionRV, 0).findViewById(R.id.body).performClick();
        Intent detail = shadowOf(daily).getNextStartedActivity();
        assertEquals(NewCommodityDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("P0012", ((CommodityDataVO) detail.getSerializableExtra("CommodityDataVO")).getPcode());

        daily.saleSortLL.performClick(); // 销量, sent as sort type 1: ascending, then descending
        daily.saleSortLL.performClick();
        // Descending sales here is the initial order reversed.
        until(() -> "P0024".equals(daily.explosionList.get(0).getPcode()));
        assertEquals("[P0024, P0021, P0018, P0015, P0012, P0009, P0006, P0003]", pcodes(daily.explosionList).toString());
    }

    @Test
    public void dailyBestSellersOfflineShowPlaceholderBannersAndTheNetworkError() {
        HomeFragment_ home = home();
        // The home feed must finish first, so that its requests are not caught by the unreachable
        // address set next.
        until(() -> !home.isRequest && !home.lxRecommendList.isEmpty()); // the home feed is in
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, "http://127.0.0.1:1"); // nothing listens there
        DailyExplosionActivity_ daily = open(home.dailyExplosionLL, DailyExplosionActivity_.class);
        // With every request failing, the banner falls back to 3 placeholders and the network
        // toast shows.
        until(() -> "网络异常,请稍候重试!".equals(ShadowToast.getTextOfLatestToast()) && daily.bannerView.data.size() == 3);
        // The empty-list image stays hidden because a failed request is not an empty answer.
        assertEquals(View.GONE, daily.noDataImg.getVisibility());
        assertTrue(daily.explosionList.isEmpty());
    }

    @Test
    public void preferredPurchaseShowsItsBannerAndSortsByCoupon() {
        PreferredPurchaseActivity_ preferred = open(home().preferredPurchaseLL, PreferredPurchaseActivity_.class);
        until(() -> preferred.explosionList.size() == 8 && preferred.bannerList.size() == 1);

        assertEquals("优选好物", preferred.bannerList.get(0).getTitle()); // bannerType 5
        assertEquals("[P0001, P0004, P0007, P0010, P0013, P0016, P0019, P0022]", pcodes(preferred.explosionList).toString());

        preferred.couponLL.performClick(); // 券后力度, ascending
        until(() -> "P0004".equals(preferred.explosionList.get(0).getPcode()));
        preferred.couponLL.performClick(); // descending
        until(() -> "P0007".equals(preferred.explosionList.get(0).getPcode()));
        // Tag "2" marks the descending state after the second tap.
        assertEquals("2", preferred.couponLL.getTag());
        // coupon is held as text, so it is compared as a string.
        assertEquals("10", preferred.explosionList.get(1).getCoupon());
    }

    @Test
    public void preferredPurchaseKeepsThePickedPlatformWhenSorting() {
        PreferredPurchaseActivity_ preferred = open(home().preferredPurchaseLL, PreferredPurchaseActivity_.class);
        until(() -> preferred.explosionList.size() == 8);
        preferred.sourceTypeSP.setSelection(1); // 淘宝: none of the preferred goods
        until(() -> preferred.noDataImg.getVisibility() == View.VISIBLE);
        preferred.couponLL.performClick();
        // RefreshState.None means the sort's reload is over, so the platform and the empty image
        // can be checked after it.
        until(() -> preferred.smartRefreshLayout.getState() == RefreshState.None);
        // Sorting must reload with the picked platform, so the spinner keeps 淘宝 and the list stays
        // empty.
        assertEquals("淘宝", preferred.sourceTypeSP.getSelectedItem());
        assertEquals(View.VISIBLE, preferred.noDataImg.getVisibility());
    }

    @Test
    public void todayTopListRanksTheBestSellersAndPagesToTheEnd() {
        HotSaleActivity_ top = open(home().todayTopListLL, HotSaleActivity_.class);
        // Pages hold 10 rows, so the 24 goods arrive in three pages of 10, 10 and 4.
        until(() -> top.commodityList.size() == 10);

        assertEquals("今日榜单", top.titleTV.getText().toString());
        assertEquals("P0024", top.commodityList.get(0).getPcode()); // most sold first
        assertEquals(View.VISIBLE, row(top.commodityRV, 0).findViewById(R.id.topImg).getVisibility());
        // Row 0 shows the topImg badge, while row 3 shows its rank as text, NO.4, which is its
        // index plus one.
        assertEquals("NO.4", ((TextView) row(top.commodityRV, 3).findViewById(R.id.topTV)).getText().toString());
        assertEquals(View.GONE, top.endLL.getVisibility());

        assertTrue(top.smartRefreshLayout.autoLoadMore());
        until(() -> top.commodityList.size() == 20);
        assertTrue(top.smartRefreshLayout.autoLoadMore());
        until(() -> top.commodityList.size() == 24);
        // The short last page of 4 ends loading and shows endLL.
        assertEquals(View.VISIBLE, top.endLL.getVisibility());
        assertFalse(top.smartRefreshLayout.autoLoadMore());

        row(top.commodityRV, 1).performClick();
        assertEquals(NewCommodityDetailActivity_.class.getName(), nextStarted(top));
    }

    @Test
    public void ninePointNineTabsAreTheCategoriesAndSharingNeedsALogin() {
        ShippingActivity_ nine = open(home().shippingLL, ShippingActivity_.class);
        // isMoreMap gains a key for a tab once that tab's first answer is in, so key 0 marks the
        // first tab as loaded.
        until(() -> nine.isMoreMap.containsKey(0));

        assertEquals("女装", nine.classNameList.get(0)); // the cached dtkCategory list
        // The first category has no goods in this catalogue, so its page shows noDataLL.
        assertEquals(View.VISIBLE, nine.viewList.get(0).findViewById(R.id.noDataLL).getVisibility());

        nine.mTabIndicator.tabsLL.getChildAt(1).performClick(); // 母婴
        // commodityMap keeps one list per tab index.
        until(() -> nine.commodityMap.get(1).size() == 2);
        assertEquals("[P0012, P0016]", pcodes(nine.commodityMap.get(1)).toString());
        assertEquals("9.90", nine.commodityMap.get(1).get(0).getFinalPrice());

        RecyclerView list = nine.viewList.get(1).findViewById(R.id.commodityRV);
        row(list, 0).findViewById(R.id.shareImg).performClick(); // a guest is sent to log in
        assertEquals(ShanYanActivity.class.getName(), nextStarted(nine));
    }

    @Test
    public void aNinePointNineTabChosenWhileTheFirstLoadsGetsItsOwnGoods() {
        ShippingActivity_ nine = open(home().shippingLL, ShippingActivity_.class);
        // The tab switch below is made while the first tab is still refreshing, so the two answers
        // race.
        untilRefreshing(nine.smartRefreshLayout);
        nine.mTabIndicator.tabsLL.getChildAt(1).performClick(); // 母婴, while 女装 loads
        until(() -> nine.isMoreMap.containsKey(1));
        assertEquals("[P0012, P0016]", pcodes(nine.commodityMap.get(1)).toString());
        // Each tab keeps its own answer: the first tab's late reply must not land in tab 1's list.
        assertEquals(View.VISIBLE, nine.viewList.get(0).findViewById(R.id.noDataLL).getVisibility()); // 女装 has none
    }

    @Test
    public void ninePointNineOpensWithTheBuiltInCategoriesWhenNoneAreStored() {
        // The screen is built directly with type 1, so no home screen has cached a category list
        // in this test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShippingActivity_.class).putExtra("type", 1);
        ShippingActivity_ nine = Robolectric.buildActivity(ShippingActivity_.class, intent).setup().get();
        assertEquals("女装", nine.classNameList.get(0));
    }

    @Test
    public void highCommissionPagesTheWholeCatalogueAndEachCategory() {
        ShippingActivity_ high = open(home().highPrizeLL, ShippingActivity_.class);
        // The first tab here covers the whole catalogue with the highest commission first, and it
        // pages by 10.
        until(() -> high.commodityMap.get(0).size() == 10);

        assertEquals("P0019", high.commodityMap.get(0).get(0).getPcode()); // highest commission first
        assertTrue(high.smartRefreshLayout.autoLoadMore());
        until(() -> high.commodityMap.get(0).size() == 20);

        // The tab index is looked up by name because the order of categories comes from the stored
        // list.
        int digital = high.classNameList.indexOf("数码");
        high.mTabIndicator.tabsLL.getChildAt(digital).performClick();
        until(() -> high.commodityMap.get(digital).size() == 8);
        assertEquals("P0007", high.commodityMap.get(digital).get(0).getPcode());
        // Eight goods fit in one page, so the end marker shows at once.
        assertEquals(View.VISIBLE, high.viewList.get(digital).findViewById(R.id.endLL).getVisibility());
    }

    @Test
    public void sharingFromHotSaleOpensAStoreThroughTaobaoAuthorisation() throws Exception {
        HotSaleActivity_ hot = open(home().hotSaleLL, HotSaleActivity_.class);
        until(() -> hot.commodityList.size() == 6);
        assertEquals("网红热卖区", hot.titleTV.getText().toString());
        assertEquals("P0021", hot.commodityList.get(0).getPcode()); // the hot goods, most sold first

        row(hot.commodityRV, 0).findViewById(R.id.shareImg).performClick();
        assertEquals(ShanYanActivity.class.getName(), nextStarted(hot)); // login first

        logInAs("13800138000");
        row(hot.commodityRV, 0).findViewById(R.id.shareImg).performClick();
        // For a logged-in user with no store, the tap shows a popup whose openImg starts the
        // authorisation.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choice.getContentView().findViewById(R.id.openImg).performClick();
        ShadowActivity.IntentForResult oauth = shadowOf(hot).getNextStartedActivityForResult();
        assertEquals(WebViewCommenActivity_.class.getName(), oauth.intent.getComponent().getClassName());
        // The result is routed back to the hot-sale screen under request code 10.
        assertEquals(10, oauth.requestCode);
        assertTrue(oauth.intent.getStringExtra("h5Url").startsWith("https://oauth.taobao.com/authorize?"));

        // Taobao sends the authorised page back with the session key: the web page returns it.
        WebViewCommenActivity_ web = Robolectric.buildActivity(WebViewCommenActivity_.class, oauth.intent).setup().get();
        WebView page = web.webview;
        // The redirect URL carries access_token; intercepting it makes the web screen finish with
        // RESULT_OK and the token as the accessToken extra.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://api.app.example/happyBuy/relationBanding?access_token=6201a7c2TBSESSION");
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("6201a7c2TBSESSION", shadowOf(web).getResultIntent().getStringExtra("accessToken"));

        // receiveResult hands the web screen's result intent to the hot-sale screen's
        // onActivityResult under the same request.
        shadowOf(hot).receiveResult(oauth.intent, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        // The wait ends once the saved user JSON holds a relationId from the backend's reply.
        until(() -> prefs().getString("userInfo", "").contains("relationId"));
        long relationId = new JSONObject(prefs().getString("userInfo", "")).getLong("relationId");
        // The saved relationId must match the one in the backend's user record.
        assertEquals(relationId, backend.user("13800138000").get("relationId").getAsLong());

        row(hot.commodityRV, 0).findViewById(R.id.shareImg).performClick(); // the store is open
        Intent share = shadowOf(hot).getNextStartedActivity();
        assertEquals(ShopCommodityShareActivity_.class.getName(), share.getComponent().getClassName());
        assertEquals("P0021", ((CommodityDataVO) share.getSerializableExtra("CommodityDataVO")).getPcode());
    }
}
