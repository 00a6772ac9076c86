/*
 * Robolectric tests that drive the buy tab of the main screen against the test backend and read
 * the fragment's fields directly. openBuyTab runs the splash until the categories are in
 * preferences, accepts the agreement, builds MainActivity_ and taps the tab. settle follows each
 * action by advancing the main looper and waiting for the fragment's isRequest flag to clear. The
 * tests check the per-tab goods lists kept in commodityMap through paging, sorting, platform
 * filtering, the layout switch, the category picker and opening a detail. They also cover a
 * load-more answer that arrives after a tab switch, and a failing refresh.
 */
package com.mimefen.lxlife.ui.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.mimefen.lxlife.R;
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
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The "购" tab of the main screen: the goods of /happyBuy/anon/getGoodsList by category tab,
 * sort header and platform, paged to the end, as a grid or a list, and an item opening the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTabTest extends BackendTest {

    private MainActivity_ main;

    /** The splash stores the stand-in's categories; the main screen is opened and its 购 tab tapped. */
    private BuyFragment_ openBuyTab() {
        Robolectric.buildActivity(SplashActivity_.class).setup();
        // The main screen builds its tabs from the "commodityClass" preference, so the splash must
        // have stored it before MainActivity_ is built; the presence of 食品 shows the list has
        // arrived.
        await(() -> prefs().getString("commodityClass", "").contains("食品"));
        // commit() writes synchronously, so the flag is already stored when MainActivity_ is set
        // up on the next line.
        prefs().edit().putString("isAgreementUser", "Y").commit();
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.buyLL.performClick();
        // Pager item 1 holds the buy fragment, which is why listfragment.get(1) is cast to
        // BuyFragment_ below.
        assertEquals(1, main.viewPager.getCurrentItem());
        BuyFragment_ buy = (BuyFragment_) main.listfragment.get(1);
        settle(buy);
        return buy;
    }

    /** Runs the refresh animations and lets the requests answer. */
    private static void settle(BuyFragment buy) {
        // Each round advances the clock 500 ms so refresh animations can finish and queued
        // requests start, then awaits isRequest turning false; three rounds cover a request that
        // only starts once an earlier one has been answered.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            await(() -> !buy.isRequest);
        }
    }

    /**
     * Keeps list order, so the assertions below compare the sort and filter results exactly.
     */
    private static List<String> ids(List<CommodityDataVO> goods) {
        List<String> ids = new ArrayList<>();
        for (CommodityDataVO c : goods) ids.add(c.getNumIid());
        return ids;
    }

    @Test
    public void goodsPageToTheEndByTabSortAndPlatformAndOpenTheDetail() {
        BuyFragment_ buy = openBuyTab();
        assertEquals(Arrays.asList("", "数码", "母婴", "食品"), buy.classNameList);
        // Paging through 24 goods in pages of 10 takes 10, then 20, then 24, and the third page of
        // 4 ends the list; autoLoadMore then returns false.
        assertEquals(10, buy.commodityMap.get(0).size()); // page 1 of all 24 goods
        buy.smartList.get(0).autoLoadMore();
        settle(buy);
        buy.smartList.get(0).autoLoadMore();
        settle(buy);
        assertEquals(24, buy.commodityMap.get(0).size());
        assertEquals("600024", buy.commodityMap.get(0).get(23).getNumIid());
        assertFalse(buy.smartList.get(0).autoLoadMore()); // the last page stops loading more

        // Child 2 of the indicator corresponds to index 2 of classNameList and to key 2 of
        // commodityMap.
        buy.myTabIndicator.tabsLL.getChildAt(2).performClick(); // 母婴
        settle(buy);
        assertEquals(Arrays.asList("600009", "600010", "600011", "600012", "600013", "600014", "600015", "600016"),
                ids(buy.commodityMap.get(2)));

        buy.priceSortLL.performClick(); // price, low to high
        settle(buy);
        // The tag "1" on priceSortLL marks the ascending price sort that produces the reordered
        // ids below.
        assertEquals("1", buy.priceSortLL.getTag());
        assertEquals(Arrays.asList("600012", "600016", "600009", "600010", "600011", "600013", "600014", "600015"),
                ids(buy.commodityMap.get(2)));
        assertTrue(buy.commodityMap.get(0).isEmpty()); // the other tabs reload with the new sort
        // Spinner position 3 narrows tab 2 to two goods, and every one of the four tabs has its
        // page number reset to 1.
        buy.sourceTypeSP.setSelection(3); // 京东
        settle(buy);
        assertEquals(Arrays.asList("600011", "600014"), ids(buy.commodityMap.get(2)));
        assertEquals(Arrays.asList(1, 1, 1, 1), buy.pageNoList);

        // Toggling the layout replaces the grid manager and sets the tab's adapter type to 1.
        buy.changeLayoutImg.performClick(); // grid -> list
        RecyclerView list = (RecyclerView) buy.viewList.get(2).findViewById(R.id.classCommodityRV);
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, buy.adapterList.get(2).type);

        // The picker opens in a popup, so the looper is idled before the latest popup window is
        // fetched; picker position 2 leads to pager item 3, one more than its own position.
        buy.chooseImgLL.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView classes = (RecyclerView) picker.getContentView().findViewById(R.id.classRV);
        classes.getChildAt(2).performClick(); // 食品
        settle(buy);
        assertEquals(3, buy.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("600020", "600017", "600023"), ids(buy.commodityMap.get(3)));

        list = (RecyclerView) buy.viewList.get(3).findViewById(R.id.classCommodityRV);
        // Tapping the first row's body starts the detail screen from the main activity, with the
        // row's goods as the serializable "CommodityDataVO" extra.
        list.getChildAt(0).findViewById(R.id.body).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewCommodityDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("600020", ((CommodityDataVO) detail.getSerializableExtra("CommodityDataVO")).getNumIid());
    }

    @Test
    public void aCategoryTabOpenedWhileAnotherTabLoadsMoreLoadsItsGoods() {
        BuyFragment_ buy = openBuyTab();
        // The latch is counted down only after the tab switch, so page 2 of tab 0 is still pending
        // (isRequest true) when 母婴 is tapped.
        CountDownLatch gate = holdRequests();
        buy.smartList.get(0).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(buy.isRequest);
        buy.myTabIndicator.tabsLL.getChildAt(2).performClick(); // 母婴, while page 2 of the first tab is pending
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        gate.countDown();
        settle(buy);
        await(() -> !buy.commodityMap.get(2).isEmpty());
        assertEquals(8, buy.commodityMap.get(2).size());
        // Twenty is page 1 (10) plus the held page 2 (10), so the late answer was appended to tab
        // 0 and not written into the tab that was selected meanwhile.
        assertEquals(20, buy.commodityMap.get(0).size()); // page 2 appended, not in place of page 1
    }

    @Test
    public void aFailingRefreshToastsTheMessageAndKeepsTheList() {
        BuyFragment_ buy = openBuyTab();
        // Pointing the backend property at the /down path makes the next request fail; the toast
        // carries the server's message and the ten goods already shown stay in the list.
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, backend.origin() + "/down");
        buy.smartList.get(0).autoRefresh();
        settle(buy);
        assertEquals("接口不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(10, buy.commodityMap.get(0).size());
    }
}
