/*
 * Tests the store ranking, a store's homepage as its owner and as a visitor see it, and stocking
 * the owner's store from the delivery screen, all against the inherited test backend. Helpers read
 * pcodes from a goods list, find a view inside a bound row, build ShopDataVO values, and open
 * ShopHomepageActivity_ with ownerType, ShopDataVO and isFirst extras; the owner test passes "1"
 * and the visitor test "2". After each change the test reads the backend through backend.user, so
 * each assertion relies on the step before having reached the backend.
 */
package com.mimefen.lxlife.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.base.popwindow.MessagePopWindows;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.shop.activity.ShopDeliveryActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopHomepageActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopNewLeaderboardActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopShareActivity_;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The stores: the ranking from the shop tab (/store/main/getStores), a store's homepage for its
 * owner and a visitor (/store/main/getStoreInfo, deleteStoreGoods, addFavorStore) and stocking the
 * owner's store (/store/searchGoods, addGoodsToStore).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopStoreTest extends BackendTest {

    /**
     * Keeps the list's order, so comparing the result with a fixed list also checks the sort.
     */
    private static List<String> pcodes(List<CommodityDataVO> goods) {
        List<String> out = new ArrayList<>();
        for (CommodityDataVO c : goods) out.add(c.getPcode());
        return out;
    }

    /**
     * Assumes the row at that position is bound; a null holder throws, so callers first wait for
     * the list contents.
     */
    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The homepage as the mine tab (owner) or the collection (visitor) opens it. */
    private static ShopHomepageActivity_ homepage(String ownerType, ShopDataVO store, boolean isFirst) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopHomepageActivity_.class)
                .putExtra("ownerType", ownerType).putExtra("ShopDataVO", store).putExtra("isFirst", isFirst);
        return Robolectric.buildActivity(ShopHomepageActivity_.class, intent).setup().get();
    }

    /**
     * userId is the id as text, so store(10000, ...) carries userId "10000"; the level is always
     * 1.
     */
    private static ShopDataVO store(long id, String name) {
        ShopDataVO store = new ShopDataVO();
        store.setId(id);
        store.setUserId(String.valueOf(id));
        store.setUserName(name);
        store.setUserLevel(1);
        return store;
    }

    @Test
    public void rankingListsTheStoresByVolumeMarksMineAndOpensAStoresShares() {
        logInAs("13700137000");
        // commit writes synchronously, so the flag is stored before MainActivity_ is built.
        prefs().edit().putString("isAgreementUser", "Y").commit();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.shopLL.performClick();
        ((ShopFragment_) main.listfragment.get(3)).leaderboardImg.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The leaderboard intent is built into a real activity, which loads the two seeded stores.
        ShopNewLeaderboardActivity_ ranking = Robolectric.buildActivity(ShopNewLeaderboardActivity_.class, opened).setup().get();
        until(() -> ranking.shopList.size() == 2);

        assertEquals("10000", ranking.shopList.get(0).getUserId()); // 5 valid orders against 2
        // Volume is shown with a 单 suffix, so 5 orders read "5单".
        assertEquals("5单", ((TextView) row(ranking.shopRV, 0, R.id.totalNumTV)).getText().toString());
        assertEquals(View.VISIBLE, row(ranking.shopRV, 0, R.id.onTheListImg).getVisibility()); // my store
        assertEquals(View.GONE, row(ranking.shopRV, 1, R.id.onTheListImg).getVisibility());
        // Clicking a row's body opens that store's share list with its ShopDataVO, here store
        // 10003.
        row(ranking.shopRV, 1, R.id.body).performClick();
        Intent shares = shadowOf(ranking).getNextStartedActivity();
        assertEquals(ShopShareActivity_.class.getName(), shares.getComponent().getClassName());
        assertEquals(Long.valueOf(10003), ((ShopDataVO) shares.getSerializableExtra("ShopDataVO")).getId());
    }

    @Test
    public void ownerSortsDeletesAndStocksTheStore() {
        logInAs("13700137000");
        ShopDataVO mine = store(10000, "乐享日记");
        mine.setId(null); // as the mine tab builds it, with no id: the token's user's store
        ShopHomepageActivity_ home = homepage("1", mine, true);
        // isFirst true shows the guide until closeImg hides it.
        assertEquals(View.VISIBLE, home.guideLL.getVisibility());
        home.closeImg.performClick();
        assertEquals(View.GONE, home.guideLL.getVisibility());
        until(() -> home.commodityList.size() == 2);
        // Owners get no collect button on their own store.
        assertEquals(View.GONE, home.collectShopTV.getVisibility());

        // Each click on the sales sort reverses the direction; the first row only changes once the
        // backend answers, so the test waits for P0024 before checking the whole order.
        home.saleSortLL.performClick(); // sales, low to high
        home.saleSortLL.performClick(); // sales, high to low
        until(() -> "P0024".equals(home.commodityList.get(0).getPcode()));
        assertEquals(Arrays.asList("P0024", "P0015"), pcodes(home.commodityList));
        home.changeLayoutImg.performClick(); // grid -> list
        // The layout toggle tags the list "1" in list mode; the second click returns to the grid,
        // and idling the looper for 100 ms lets the new layout bind rows before row() reads one.
        assertEquals("1", home.commodityRV.getTag());
        home.changeLayoutImg.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The row's delete opens a MessagePopWindows; leftTV confirms it, after which the backend
        // keeps only P0015.
        row(home.commodityRV, 0, R.id.deleteLL).performClick();
        MessagePopWindows confirm = (MessagePopWindows) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.leftTV.performClick();
        until(() -> home.commodityList.size() == 1);
        assertEquals("[\"P0015\"]", backend.user("13700137000").get("storeGoods").toString());

        // Stocking: nothing chosen, then a keyword, a goods ticked and added.
        home.deliveryTV.performClick();
        // Delivery is started for a result with request code 1; the same intent is fed back to the
        // homepage at the end.
        ShadowActivity.IntentForResult stock = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1, stock.requestCode);
        ShopDeliveryActivity_ delivery = Robolectric.buildActivity(ShopDeliveryActivity_.class, stock.intent).setup().get();
        // The first search, with no keyword, returns a full page of ten.
        until(() -> delivery.serachList.size() == 10);
        assertEquals(View.VISIBLE, delivery.highPrizeLL.getVisibility());
        // chooseTV enters selection mode; adding with nothing selected only shows the toast.
        delivery.chooseTV.performClick();
        delivery.addTV.performClick();
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        delivery.searchET.setText("奶"); // a new search leaves the selection mode
        until(() -> delivery.serachList.size() == 2);
        // cancelTV being hidden shows that selection mode was left.
        assertEquals(View.GONE, delivery.cancelTV.getVisibility());
        delivery.chooseTV.performClick();
        // Idling lets rows bind in selection mode; clicking the first row's body selects it and
        // addTV sends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        row(delivery.searchRV, 0, R.id.body).performClick();
        delivery.addTV.performClick();
        until(() -> ShadowToast.showedToast("商品添加成功"));
        // The added goods is appended after the existing P0015.
        assertEquals("[\"P0015\",\"P0010\"]", backend.user("13700137000").get("storeGoods").toString());
        delivery.leftBack.performClick();
        // Leaving sets RESULT_OK, which is the result the homepage gets back below.
        assertEquals(Activity.RESULT_OK, shadowOf(delivery).getResultCode());

        // Hands the result to the homepage through its shadow, as the framework would when
        // delivery closes.
        shadowOf(home).receiveResult(stock.intent, Activity.RESULT_OK, null);
        until(() -> home.commodityList.size() == 2); // reloaded with the new goods
    }

    @Test
    public void visitorFiltersAndCollectsAStoreAndAnUnknownStoreIsRefused() {
        logInAs("13800138000");
        ShopHomepageActivity_ home = homepage("2", store(10003, "乐乐同学"), false);
        // A visitor sees store 10003's three goods, with no stocking button and no delete on any
        // row.
        until(() -> home.commodityList.size() == 3);
        assertEquals(View.GONE, home.deliveryTV.getVisibility());
        assertEquals(View.GONE, row(home.commodityRV, 0, R.id.deleteLL).getVisibility());
        // Spinner position 2 filters by source type, leaving only P0007.
        home.sourceTypeSP.setSelection(2); // 天猫
        until(() -> home.commodityList.size() == 1);
        assertEquals("P0007", home.commodityList.get(0).getPcode());

        home.collectShopTV.performClick();
        until(() -> ShadowToast.showedToast("店铺收藏成功"));
        // Collecting appends 10003 after the 10000 this user has already collected.
        assertEquals("[10000,10003]", backend.user("13800138000").get("favorStores").toString());

        // The backend has no store 10002, so the homepage shows the toast and keeps noDataLL
        // hidden instead of showing an empty list.
        ShopHomepageActivity_ none = homepage("2", store(10002, "新手小乐"), false);
        until(() -> ShadowToast.showedToast("店铺不存在"));
        assertEquals(View.GONE, none.noDataLL.getVisibility());
    }
}
