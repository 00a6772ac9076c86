/*
 * Walks the shop's own screens on the seeded backend: income and orders with the withdraw gate,
 * friend shops, the invite poster with its QR code and sharing, and the shop college's course
 * tabs. Each screen is either reached through the button that starts it, using the Intent the
 * shadow recorded, or built from a plain Intent like the one its other caller sends. The open
 * helper checks the Intent's target before building, so a button that starts the wrong screen
 * fails there. Two users recur: 13700137000, certified and owner of the seeded store orders, and
 * 13800138000, uncertified, without a store and inviter of two users.
 */
package com.mimefen.lxlife.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.OKHttpUtil;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.base.popwindow.MessagePopWindows;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.mine.activity.CustomerServiceActivity_;
import com.mimefen.lxlife.ui.mine.activity.VerifiedActivity_;
import com.mimefen.lxlife.ui.mine.activity.WthdrawActivity_;
import com.mimefen.lxlife.ui.shop.activity.FriendShopActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopCollegeActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopInviteShareActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopOrderActivity_;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop's own screens: income and orders (with withdrawal), friend shops, the invite poster and
 * the shop college.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopIncomeTest extends BackendTest {

    /**
     * Building from the recorded Intent keeps its extras, which is how ShopOrderActivity_ receives
     * the bonus amounts shown in its header.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void theShopIncomeListsTheStoreOrdersByDayAndWithdraws() {
        prefs().edit().putString("isAgreementUser", "Y").commit();
        logInAs("13700137000"); // gold level, store of the seed's store orders
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.shopLL.performClick();
        // Clicking shopLL shows the shop tab, entry 3 of listfragment, and its promptTV gains the
        // cumulative text once the shop data has loaded.
        ShopFragment_ shop = (ShopFragment_) main.listfragment.get(3);
        until(() -> shop.promptTV.getText().toString().contains("累计"));
        shop.shopIncomeLL.performClick();
        ShopOrderActivity_ orders = open(shadowOf(main).getNextStartedActivity(), ShopOrderActivity_.class);
        // These two amounts come with the Intent from the shop tab. When the screen is opened
        // without them, as the next test does, the header reads 0.00.
        assertEquals("3.06", orders.actualBonus.getText().toString());
        assertEquals("10.09", orders.estimateBonus.getText().toString());

        until(() -> orders.orderList.size() == 4); // estimated and invalid ones, newest first
        String today = LocalDate.now() + " ";
        View first = row(orders.orderRV, 0);
        assertEquals(today, text(first, R.id.dateTV));
        assertEquals("婴儿推车 乐享精选15", text(first, R.id.commodityName));
        assertEquals("109.40", text(first, R.id.price));
        assertEquals("订单未结算", text(first, R.id.orderState));
        // 5.47 × 0.8 = 4.376, and the expected 4.37 pins that the third decimal is cut off, not
        // rounded.
        assertEquals("预计4.37", text(first, R.id.brokerageTV)); // 5.47 at the gold rate 0.8
        assertEquals(View.GONE, row(orders.orderRV, 1).findViewById(R.id.dateTV).getVisibility()); // same day
        assertEquals("订单已失效", text(row(orders.orderRV, 2), R.id.orderState));
        View yesterday = row(orders.orderRV, 3);
        // Row 3 is from yesterday, so its date header shows again, this time with yesterday's
        // date.
        assertEquals(View.VISIBLE, yesterday.findViewById(R.id.dateTV).getVisibility());
        assertEquals(LocalDate.now().minusDays(1) + " ", text(yesterday, R.id.dateTV));

        // The actual tab lists only the two settled orders, each labelled with the actual bonus
        // instead of the estimate.
        orders.actualLL.performClick();
        until(() -> orders.orderList.size() == 2);
        assertEquals("订单已结算，奖金发放", text(row(orders.orderRV, 0), R.id.orderState));
        assertEquals("实际奖 1.34", text(row(orders.orderRV, 0), R.id.brokerageTV));
        // A row's body opens the product detail, passing the order's item id as numIid.
        row(orders.orderRV, 1).findViewById(R.id.body).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(NewCommodityDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("600002", detail.getStringExtra("numIid"));

        orders.withdrawTV.performClick(); // certified
        ShadowActivity.IntentForResult withdraw = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(WthdrawActivity_.class.getName(), withdraw.intent.getComponent().getClassName());
        assertEquals(1, withdraw.requestCode);
    }

    @Test
    public void fromTheMineTabWithoutAStoreTheIncomeIsEmptyAndWithdrawalAsksForCertification() {
        logInAs("13800138000"); // not certified, no store
        // Built from a plain Intent like the mine tab's, with no amount extras, so the header
        // defaults to 0.00 and the order list comes back empty.
        ShopOrderActivity_ orders = open(new Intent(RuntimeEnvironment.getApplication(), ShopOrderActivity_.class),
                ShopOrderActivity_.class); // the mine tab passes no amounts
        assertEquals("0.00", orders.actualBonus.getText().toString());
        until(() -> orders.noDataImg.getVisibility() == View.VISIBLE);

        orders.withdrawTV.performClick();
        // Here the gate is a MessagePopWindows: its right button starts verification with request
        // code 3, and its left button closes the order screen.
        MessagePopWindows prompt = (MessagePopWindows) latestPopup();
        assertEquals("提现需进行实名认证", prompt.messageTV.getText().toString());
        prompt.rightTV.performClick();
        ShadowActivity.IntentForResult verify = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(VerifiedActivity_.class.getName(), verify.intent.getComponent().getClassName());
        assertEquals(3, verify.requestCode);
        prompt.leftTV.performClick();
        assertTrue(orders.isFinishing());
    }

    @Test
    public void anOrderWithoutACreateTimeListsWithoutADayAndTheNextOneStillShowsItsDay() {
        logInAs("13700137000"); // store of the seed's store orders
        ShopOrderActivity_ orders = open(new Intent(RuntimeEnvironment.getApplication(), ShopOrderActivity_.class),
                ShopOrderActivity_.class);
        until(() -> orders.orderList.size() == 4);
        assertEquals(LocalDate.now() + " ", text(row(orders.orderRV, 0), R.id.dateTV));
        // Nulling the first order's create time and redrawing tests the same-day rule. Row 0 gets
        // an empty date, and row 1, which was hidden before as the same day as row 0, must now
        // show its own date because its neighbour has none.
        orders.orderList.get(0).setCreateTime(null);
        orders.orderAdapter.notifyDataSetChanged();
        assertEquals("", text(row(orders.orderRV, 0), R.id.dateTV)); // not the day it showed before
        assertEquals(LocalDate.now() + " ", text(row(orders.orderRV, 1), R.id.dateTV));
    }

    @Test
    public void friendShopsListTheInviteesStoresAndInviteMore() {
        logInAs("13800138000"); // invited 13300133000, who has a store, and 13900139000, who has none
        FriendShopActivity_ friends = open(new Intent(RuntimeEnvironment.getApplication(), FriendShopActivity_.class),
                FriendShopActivity_.class);
        // Only the invitee with a store is listed, so one of the two invitees appears and the end
        // marker shows.
        until(() -> friends.friendList.size() == 1);
        View friend = row(friends.friendRV, 0);
        assertEquals("乐乐同学", text(friend, R.id.userName));
        assertEquals("1单", text(friend, R.id.todayNumTV)); // its store's order of today
        assertEquals("0.87", text(friend, R.id.bonusTV)); // its settled bonus
        assertEquals(View.VISIBLE, friends.endLL.getVisibility());

        friends.inviteImg.performClick();
        assertEquals(ShopInviteShareActivity_.class.getName(),
                shadowOf(friends).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWhoseInviteesHaveNoStoreSeesNoFriendShops() {
        logInAs("13700137000"); // invited 13800138000, who has no store
        FriendShopActivity_ friends = open(new Intent(RuntimeEnvironment.getApplication(), FriendShopActivity_.class),
                FriendShopActivity_.class);
        // With no invitee owning a store, the empty image replaces the RecyclerView.
        until(() -> friends.noDataImg.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, friends.friendRV.getVisibility());
    }

    /**
     * Runs with Robolectric's native graphics, so the poster bitmap holds real drawn pixels that
     * ZXing and the darkness count can read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theInvitePosterCarriesTheUserAndTheShortLinkAndIsShared() throws Exception {
        // Mounted external storage is set first, so the poster file and the later save have
        // somewhere to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logInAs("13800138000");
        ShopInviteShareActivity_ invite = open(new Intent(RuntimeEnvironment.getApplication(), ShopInviteShareActivity_.class),
                ShopInviteShareActivity_.class); // as the friend shops' invite button starts it
        // The poster is ready once its image is set and the loading dialog has closed; shortList
        // then holds the invite link that the poster encodes.
        until(() -> invite.posterImg.getDrawable() != null && !invite.dialog.isShowing());
        String link = invite.shortList.get(0);
        // The short link must be the share domain followed by exactly six letters or digits.
        assertTrue(link, link.matches("https://api\\.shop\\.example/[0-9a-zA-Z]{6}")); // the built-in share domain

        // posterList holds file paths, and the first is decoded back from disk, so the check
        // covers the saved file at 1125 pixels wide.
        Bitmap poster = BitmapFactory.decodeFile(invite.posterList.get(0));
        assertEquals(1125, poster.getWidth());
        // RGBLuminanceSource takes the whole poster's ARGB pixels row by row, and HybridBinarizer
        // with QRCodeReader must read back exactly the short link.
        int[] pixels = new int[poster.getWidth() * poster.getHeight()];
        poster.getPixels(pixels, 0, poster.getWidth(), 0, 0, poster.getWidth(), poster.getHeight());
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(poster.getWidth(), poster.getHeight(), pixels)))).getText());
        int dark = 0; // the nickname written on the user strip
        // The strip spans rows 1263 to 1303 (1134 + 129 up to 1134 + 170, exclusive) and columns
        // 345 to 699, so 41 × 355 = 14,555 pixels. More than 50 of them must have a blue channel,
        // the low byte, below 0x60 to count as dark.
        for (int y = 1134 + 129; y < 1134 + 170; y++) {
            for (int x = 345; x < 700; x++) if ((poster.getPixel(x, y) & 0xff) < 0x60) dark++;
        }
        assertTrue("no nickname on the poster", dark > 50);
        assertNotNull(invite.userInfoBitmap);

        // Each share button opens its own popup, so latestPopup() is asked again after every
        // click.
        invite.shareLinkBtn.performClick();
        latestPopup().getContentView().findViewById(R.id.WXFriendLL).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast()); // no WeChat on this device
        invite.shareLinkBtn.performClick();
        latestPopup().getContentView().findViewById(R.id.copyLL).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must end with the invite sentence, a newline and the link itself.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("和我一起零成本开店吧~\n" + link));
        invite.shareImageBtn.performClick();
        latestPopup().getContentView().findViewById(R.id.saveLL).performClick();
        // Saving relies on the mounted external storage set at the top of the test.
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingTheInvitePosterBeforeItIsBuiltDoesNotCrash() {
        logInAs("13800138000");
        ShopInviteShareActivity_ invite = open(new Intent(RuntimeEnvironment.getApplication(), ShopInviteShareActivity_.class),
                ShopInviteShareActivity_.class);
        // Cancelling the loading dialog before the poster is built, and then sharing the image,
        // must end in a toast rather than a crash.
        invite.dialog.cancel(); // the user closes the loading dialog at once
        invite.shareImageBtn.performClick();
        latestPopup().getContentView().findViewById(R.id.WXFriendLL).performClick();
        assertEquals("要分享的图片不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheNetworkTheInvitePosterScreenCloses() {
        logInAs("13800138000");
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, "http://127.0.0.1:1"); // nothing listens there
        ShopInviteShareActivity_ invite = open(new Intent(RuntimeEnvironment.getApplication(), ShopInviteShareActivity_.class),
                ShopInviteShareActivity_.class);
        // The failed request closes the screen, so the test waits for isFinishing and then checks
        // the network-error toast.
        until(invite::isFinishing);
        assertEquals("网络异常,请稍候重试!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShopCollegeListsTheCoursesOfEachTabAndOpensThem() {
        // The college is reached from customer service's right button, which matters at the end:
        // the customer-service image then finishes the college to return there.
        CustomerServiceActivity_ service = Robolectric.buildActivity(CustomerServiceActivity_.class).setup().get();
        service.rightTV.performClick();
        ShopCollegeActivity_ college = open(shadowOf(service).getNextStartedActivity(), ShopCollegeActivity_.class);
        // The first tab lists three courses, and contentLL2 switches to the second tab, which has
        // two.
        until(() -> college.contentList.size() == 3);
        assertEquals("1.什么是乐享小店", text(row(college.contentRV, 0), R.id.contentTV));

        college.contentLL2.performClick();
        until(() -> college.contentList.size() == 2);
        assertEquals("2.写一段好的分享文案", text(row(college.contentRV, 1), R.id.contentTV));
        row(college.contentRV, 1).findViewById(R.id.body).performClick();
        // The course opens in the shared web view activity with the tab's name as h5Title, the
        // course URL by id, and the course title without its list number as content.
        Intent page = shadowOf(college).getNextStartedActivity();
        assertEquals(WebViewCommenActivity_.class.getName(), page.getComponent().getClassName());
        assertEquals("初出茅庐", page.getStringExtra("h5Title"));
        assertEquals("https://api.shop.example/index/course/5.html", page.getStringExtra("h5Url"));
        assertEquals("写一段好的分享文案", page.getStringExtra("content"));

        college.cid = 5; // a catalog with no courses: its empty answer empties the list
        // autoRefresh reloads with cid 5, and the empty answer must clear the previous two entries
        // rather than leave them in place.
        college.smartRefreshLayout.autoRefresh();
        until(college.contentList::isEmpty);

        college.shopCustomerImg.performClick(); // opened from customer service: back to it
        assertTrue(college.isFinishing());
    }
}
