/*
 * Checks the home tab's goods feed and banner on a Robolectric main screen, in most tests after
 * running the splash screen so that the category list it stores in the preferences is in place.
 * openHome builds the screens and settle lets them finish. settle alternates main-looper time with
 * waits on the fragment's isRequest flag, because refresh animations and network answers take
 * turns. Tests then page, filter, sort and switch tabs through the fragment's fields, and compare
 * goods by ordered numIid lists.
 */
package com.mimefen.lxlife.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.OKHttpUtil;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.base.SplashActivity_;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab's goods feed (featured tab and category tabs from /mainPage/getMainPageInfo) and
 * its banner (/mainPage/getBannerInfo), on the main screen as the splash leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends BackendTest {

    /**
     * The main activity of the latest openHome.
     */
    private MainActivity_ main;

    /** The splash stores the stand-in's categories; the main screen opens on the home tab. */
    private HomeFragment_ openHome(boolean splash) {
        // The failing-feed test passes false. With its backend path down, the splash could not
        // store the categories that the await below waits for.
        if (splash) {
            Robolectric.buildActivity(SplashActivity_.class).setup();
            // Waits for the splash to save the category list, checked by one of its names, before
            // the main screen is built.
            await(() -> prefs().getString("commodityClass", "").contains("食品"));
        }
        prefs().edit().putString("isAgreementUser", "Y").commit();
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Home is the first entry of the activity's listfragment.
        HomeFragment_ home = (HomeFragment_) main.listfragment.get(0);
        settle(home);
        return home;
    }

    /** Runs the refresh animations and lets the requests answer. */
    private static void settle(HomeFragment home) {
        // Each round gives the main looper 500 ms for animations and posted work, then waits for
        // the request flag. This happens three times, so a load that starts only once earlier work
        // has run still answers before the checks.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            await(() -> !home.isRequest);
        }
    }

    /**
     * Reduces goods to their numIid values, so that whole lists, in order, can be compared with
     * one assertEquals.
     */
    private static List<String> ids(List<CommodityDataVO> goods) {
        List<String> ids = new ArrayList<>();
        for (CommodityDataVO c : goods) ids.add(c.getNumIid());
        return ids;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theFeaturedTabPagesToTheEndFiltersByPlatformAndOpensItemsAndBanners() {
        HomeFragment_ home = openHome(true);
        assertEquals(Arrays.asList("推荐", "数码", "母婴", "食品"), home.classNameList);
        assertEquals(10, home.lxRecommendList.size()); // page 1 of the 12 featured goods
        View first = home.lxRecommendRV.getChildAt(0);
        assertEquals("充电宝 乐享精选2", text(first, R.id.commodityName));
        // The price shown is after the voucher: 24.50 less 5.00 gives 19.50.
        assertEquals("19.50", text(first, R.id.price));
        assertEquals("¥24.50", text(first, R.id.originalPrice));
        assertEquals("¥5.00", text(first, R.id.voucherAmount));
        assertEquals("274", text(first, R.id.saleNum));
        assertEquals("1.72", text(first, R.id.brokerageTV)); // commission 2.15 x 0.8
        assertEquals(R.drawable.type_jingdong_bg,
                shadowOf(first.findViewById(R.id.sourceImg).getBackground()).getCreatedFromResId());

        // Asks the featured list for page 2; after settle the last 2 of the 12 goods are appended.
        home.smartList.get(0).autoLoadMore();
        settle(home);
        assertEquals(12, home.lxRecommendList.size());
        assertEquals("600024", home.lxRecommendList.get(11).getNumIid());
        assertFalse(home.smartList.get(0).autoLoadMore()); // the last page stops loading more

        // Drops any start left over from opening the screens, so the next start taken is the item
        // click's.
        started();
        // The first row opens the detail screen with its own CommodityDataVO, here 600002.
        home.lxRecommendRV.getChildAt(0).findViewById(R.id.body).performClick();
        Intent detail = started();
        assertEquals(NewCommodityDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("600002", ((CommodityDataVO) detail.getSerializableExtra("CommodityDataVO")).getNumIid());

        // Choosing a platform reloads the featured tab with only that platform's goods, four of
        // the twelve.
        home.sourceTypeSP2.setSelection(2); // 天猫
        settle(home);
        assertEquals(Arrays.asList("600004", "600010", "600016", "600022"), ids(home.lxRecommendList));
        // pageNoList holds one page number per tab, so after the filter reload its size still
        // equals the tab count.
        assertEquals(home.classNameList.size(), home.pageNoList.size());

        assertEquals(2, home.bannerView.data.size()); // the two bannerType 1 banners
        // Only the pager's first child is clicked. The title check below picks the expected title
        // by the URL, so it holds whichever banner sits there.
        ViewGroup page = (ViewGroup) home.bannerView.viewPager.getChildAt(0);
        page.findViewById(R.id.img).performClick();
        Intent web = started();
        assertEquals(WebViewCommenActivity_.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("h5Url");
        assertEquals(url.endsWith("newuser.html") ? "新人专享" : "每日爆款", web.getStringExtra("h5Title"));
        assertTrue(url.startsWith("https://api.app.example/index/"));
    }

    @Test
    public void categoryTabsShowTheirGoodsSortedFilteredAsAListAndPickedFromTheCategories() {
        HomeFragment_ home = openHome(true);
        home.mTabIndicator.tabsLL.getChildAt(1).performClick(); // 数码
        home.mTabIndicator.tabsLL.getChildAt(2).performClick(); // 母婴, before 数码 has answered
        settle(home);
        // Both requests are in flight and share isRequest, which the first answer clears.
        await(() -> !home.adapterList.get(0).list.isEmpty() && !home.adapterList.get(1).list.isEmpty());
        // adapterList is one behind the tab index, because the featured tab has no entry in it:
        // index 0 is 数码 and index 1 is 母婴.
        assertEquals(Arrays.asList("600001", "600002", "600003", "600004", "600005", "600006", "600007", "600008"),
                ids(home.adapterList.get(0).list));
        assertEquals(Arrays.asList("600009", "600010", "600011", "600012", "600013", "600014", "600015", "600016"),
                ids(home.adapterList.get(1).list));
        // Category tabs show the sort header.
        assertEquals(View.VISIBLE, home.sortHeadLL.getVisibility());

        home.priceSortLL.performClick(); // price, low to high
        settle(home);
        assertEquals(Arrays.asList("600012", "600016", "600009", "600010", "600011", "600013", "600014", "600015"),
                ids(home.adapterList.get(1).list));
        // The second click flips the order without a settle, then the 京东 filter reloads with both
        // in force, which leaves two goods, highest price first.
        home.priceSortLL.performClick(); // high to low
        home.sourceTypeSP.setSelection(3); // 京东
        settle(home);
        assertEquals(Arrays.asList("600014", "600011"), ids(home.adapterList.get(1).list));

        // changeLayoutImg swaps the category grid for a single-column list. The check excludes
        // GridLayoutManager because it is itself a LinearLayoutManager.
        home.changeLayoutImg.performClick();
        settle(home);
        // viewList is indexed like the tabs, so entry 2 is 母婴, the tab on screen.
        RecyclerView list = (RecyclerView) home.viewList.get(2).findViewById(R.id.classCommodityRV);
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager
                && !(list.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager));
        View row = list.getChildAt(0);
        assertTrue(row.findViewById(R.id.body) instanceof RelativeLayout);
        assertEquals("券后价(元)", text(row, R.id.priceType));
        // The list row shows the price as a plain number and the voucher as 元, where the featured
        // card uses the ¥ form.
        assertEquals("107.10", text(row, R.id.price));
        assertEquals("5.00元", text(row, R.id.voucherAmount));

        home.chooseImgLL.performClick();
        // The category picker is a pop-up window. Idling the main looper lets it show before it is
        // fetched from the application shadow.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView classes = (RecyclerView) picker.getContentView().findViewById(R.id.classRV);
        // Picker row 2 is 食品, but the pager moves to tab 3, because the picker does not list the
        // featured tab.
        classes.getChildAt(2).performClick(); // 食品
        settle(home);
        assertEquals(3, home.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("600023", "600017", "600020"), ids(home.adapterList.get(2).list));
    }

    @Test
    public void aCategoryTabOpenedWhileTheFeaturedTabIsLoadingLoadsItsGoods() {
        HomeFragment_ home = openHome(true);
        home.smartList.get(0).autoRefresh(); // pulls the featured tab again
        // Steps the looper 16 ms at a time, at most 100 times, until the refresh has sent its
        // request. This makes the tab click below land while that request is in flight.
        for (int i = 0; i < 100 && !home.isRequest; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        home.mTabIndicator.tabsLL.getChildAt(1).performClick(); // 数码, while 推荐 is loading
        settle(home);
        // The category answer can come after settle returns, because the featured answer clears
        // the shared isRequest flag.
        await(() -> !home.adapterList.get(0).list.isEmpty());
        assertEquals(8, home.adapterList.get(0).list.size());
    }

    @Test
    public void aFailingFeedToastsItsMessageAndTheBannerKeepsItsPlaceholders() {
        // Points the app's HTTP client at a backend path that does not exist, so the feed and
        // banner requests fail with the server's message.
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, backend.origin() + "/down");
        HomeFragment_ home = openHome(false);
        assertEquals("接口不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(home.lxRecommendList.isEmpty());
        // When its request fails, the banner keeps its three banner_bg placeholders.
        assertEquals(Arrays.asList(R.drawable.banner_bg, R.drawable.banner_bg, R.drawable.banner_bg), home.bannerView.data);
    }
}
