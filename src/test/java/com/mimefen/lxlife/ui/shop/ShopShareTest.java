/*
 * Drives the goods-sharing screens under Robolectric against the test backend inherited from
 * BackendTest. The shop tab's share icon opens ShopCommodityShareActivity_, which gets a link and
 * password from the backend and then starts ShareCircleActivity_ with them as extras. shopTab logs
 * the seed owner in and opens the tab, tapShare clicks a row's share icon, and share runs the
 * intermediate page until it finishes and returns whatever it started. The application shadow's
 * queue of started activities is shared across steps, so each next() consumes one intent and must
 * follow the click that caused it. Native graphics mode gives real bitmaps, so the poster's QR
 * code can be decoded.
 */
package com.mimefen.lxlife.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.shop.activity.ShareCircleActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopCommodityShareActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopShareActivity_;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A shop owner shares goods: from the shop tab's share icon (ShopCommodityShareActivity_ asks
 * /store/shareStoreGoods for the link and the Taobao password), to the moments page
 * (ShareCircleActivity_: copy texts, poster with QR code, images, tutorial, WeChat), and the
 * store's goods list "my shares" (ShopShareActivity_).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopShareTest extends BackendTest {

    /**
     * Removes and returns the next recorded activity start, or null when none is left; a second
     * call after a single click therefore gets null or a later intent.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shop tab of the main screen, logged in as the seed's shop owner. */
    private ShopFragment_ shopTab() {
        // Stored before MainActivity_ is built, so the agreement state is already in place when
        // its setup runs.
        new SharedPreferencesUtil(RuntimeEnvironment.getApplication()).addAttribute("isAgreementUser", "Y");
        logInAs("13700137000");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Clicking the shop button selects the tab; index 3 of listfragment is then taken as the
        // shop fragment, and the cast fails if that order changes.
        main.shopLL.performClick();
        return (ShopFragment_) main.listfragment.get(3);
    }

    /** Runs the owner share page on the intent that opened it; answers the intent it starts. */
    private static Intent share(Intent start) {
        // Fails at once if the intent does not target the intermediate share page, instead of
        // building some other activity with it.
        assertEquals(ShopCommodityShareActivity_.class.getName(), start.getComponent().getClassName());
        ShopCommodityShareActivity_ share = Robolectric.buildActivity(ShopCommodityShareActivity_.class, start).setup().get();
        // The page finishes itself once it has handled the backend answer, so waiting for
        // isFinishing means its start or toast has already happened; next() then yields the
        // moments-page intent, or null when nothing was started, as in the delisted case.
        until(share::isFinishing);
        return next();
    }

    /** The share icon of the row at that position of a goods list. */
    private static void tapShare(RecyclerView list, int position) {
        // Rows are bound only after layout and data arrive, so the holder is polled for before the
        // click; a position that is never bound keeps the wait going.
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.shareImg).performClick();
    }

    @Test
    public void theShareIconOfTheShopTabGetsTheLinkAndPasswordForTheMomentsPage() {
        ShopFragment_ shop = shopTab();
        // Waits until the first category's list is loaded and non-empty, then keeps its first
        // goods to compare with what the share carries.
        until(() -> shop.commodityMap.get(0) != null && !shop.commodityMap.get(0).isEmpty());
        CommodityDataVO first = shop.commodityMap.get(0).get(0);
        tapShare((RecyclerView) shop.viewList.get(0).findViewById(R.id.commodityRV), 0);

        Intent circle = share(next());
        assertEquals(ShareCircleActivity_.class.getName(), circle.getComponent().getClassName());
        assertEquals(first.pcode, ((CommodityDataVO) circle.getSerializableExtra("CommodityDataVO")).pcode);
        // The password is one ￥, six word characters and another ￥, for example ￥AbC123￥ as used
        // in a later test.
        assertTrue(circle.getStringExtra("TBpwd").matches("￥\\w{6}￥"));
        assertEquals(first.itemUrl, circle.getStringExtra("CouponUrl")); // no coupon: the goods' short link
        assertEquals(3, circle.getStringArrayListExtra("imageList").size()); // the Taobao detail's pictures
        // A successful share raises the owner's storeShareCount on the backend; the key starts
        // absent (see the delisted test), so one share gives 1.
        assertEquals(1, backend.user("13700137000").get("storeShareCount").getAsInt());
    }

    @Test
    public void theMomentsPageCopiesTextsBuildsThePosterAndOpensTheTutorialAndWechat() throws Exception {
        // Sharing writes the image to external storage, so storage is reported as mounted first;
        // the file check at the end depends on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logInAs("13700137000");
        CommodityDataVO goods = new CommodityDataVO();
        goods.pcode = "P0001";
        goods.numIid = "600001";
        goods.goodsTitle = "蓝牙耳机 乐享精选1";
        // The picture points at a packaged drawable, so it loads without any network access.
        goods.pictUrl = "android.resource://com.mimefen.lxlife/drawable/commodity_default_bg";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShopCommodityShareActivity_.class);
        start.putExtra("CommodityDataVO", goods);
        // The list starts empty; the share page fills imageList from the backend, which gives the
        // three pictures counted below.
        start.putStringArrayListExtra("imageList", new java.util.ArrayList<String>());
        Intent open = share(start);
        String password = open.getStringExtra("TBpwd");
        assertTrue(open.getStringExtra("CouponUrl").contains("relationId=2600010000")); // its coupon link

        ShareCircleActivity_ circle = Robolectric.buildActivity(ShareCircleActivity_.class, open).setup().get();
        until(() -> !circle.dialog.isShowing()); // no avatar: the chain goes on all the same
        assertEquals(5, circle.imageLL.getChildCount()); // poster, first image, 3 pictures
        // Reads the rendered QR bitmap back as ARGB pixels and decodes it with ZXing's
        // QRCodeReader; this needs native graphics, and the decoded text must equal the page's
        // first short link.
        Bitmap qr = ((BitmapDrawable) circle.qrCode.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(circle.shortList.get(0), link);

        // Each copy replaces the primary clip, so each assertion below checks only the latest
        // copy.
        ClipboardManager clipboard = (ClipboardManager) circle.getSystemService(Context.CLIPBOARD_SERVICE);
        circle.mainCopyLL.performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("#今日优惠# 快来抢"));
        assertTrue(circle.commentContentTV.getText().toString().contains(open.getStringExtra("CouponUrl")));
        // BLL is clicked before the comment is copied; the copied comment must then contain the
        // password inside its "复制这条评论(...)" text.
        circle.BLL.performClick();
        circle.commentCopyLL.performClick();
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("复制这条评论(" + password + ")"));

        // Child 2 is the first of the three pictures, after the poster at 0 and the first image at
        // 1; tapping its imgRL ticks its checkbox.
        View picture = circle.imageLL.getChildAt(2);
        picture.findViewById(R.id.imgRL).performClick();
        assertTrue(((CheckBox) picture.findViewById(R.id.checkImg)).isChecked());

        // The tutorial starts a web page with a fixed h5Url and hides tutorialDot afterwards.
        circle.tutorialTV.performClick();
        assertEquals("https://api.mall.example/index/h5/fxjc.html", next().getStringExtra("h5Url"));
        assertEquals(View.GONE, circle.tutorialDot.getVisibility());

        // The share button opens a popup and insureTV confirms it; the image file is still written
        // even though the toast then reports the app as missing.
        circle.wechatShareImg.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.insureTV).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast()); // no WeChat on this device
        // The saved file name is the md5 of "10000" followed by the pcode, with "1.jpg" appended.
        assertTrue(new File(new File(Environment.getExternalStorageDirectory(), FileUtils.SYS_TEMMD),
                NewBaseActivity.md5("10000P0001") + "1.jpg").exists());
    }

    @Test
    public void aGoodsPictureThatFailsToLoadStillGivesThePoster() {
        // Opens the moments page directly with ready extras, so the intermediate page and its
        // backend call are skipped.
        logInAs("13700137000");
        CommodityDataVO goods = new CommodityDataVO();
        goods.pcode = "P0001";
        goods.goodsTitle = "蓝牙耳机 乐享精选1";
        // No drawable has this name, so the picture load fails; the poster must still be built.
        goods.pictUrl = "android.resource://com.mimefen.lxlife/drawable/no_such_picture";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareCircleActivity_.class);
        open.putExtra("CommodityDataVO", goods);
        open.putExtra("TBpwd", "￥AbC123￥");
        open.putExtra("CouponUrl", "https://s.click.example/t");
        open.putStringArrayListExtra("imageList", new java.util.ArrayList<String>());
        ShareCircleActivity_ circle = Robolectric.buildActivity(ShareCircleActivity_.class, open).setup().get();
        until(() -> !circle.dialog.isShowing());
        // With imageList empty, only the poster and the first image remain.
        assertEquals(2, circle.imageLL.getChildCount()); // poster and first image
    }

    @Test
    public void myStoresGoodsAreListedAndADelistedOneCannotBeShared() {
        ShopFragment_ shop = shopTab();
        shop.shopShareLL.performClick();
        Intent mine = next();
        assertEquals(ShopShareActivity_.class.getName(), mine.getComponent().getClassName());
        ShopShareActivity_ list = Robolectric.buildActivity(ShopShareActivity_.class, mine).setup().get();
        // Waits for exactly the two seeded goods, in the order the backend returns them.
        until(() -> list.commodityList.size() == 2);
        assertEquals("P0015", list.commodityList.get(0).pcode);
        assertEquals("P0024", list.commodityList.get(1).pcode);

        tapShare(list.commodityRV, 0); // P0015 is delisted
        // For delisted goods the share page shows a toast and finishes without starting anything,
        // so share returns null.
        assertNull(share(next()));
        assertEquals("该商品已失效", ShadowToast.getTextOfLatestToast());
        // A failed share is not counted, so the counter key is still absent.
        assertFalse(backend.user("13700137000").has("storeShareCount"));

        // From the ranking another user sees that store's goods; a user without a store has none.
        logInAs("13800138000");
        ShopDataVO store = new ShopDataVO();
        store.setId(10000L);
        // A ShopDataVO with id 10000 lists that store's goods even though another user is logged
        // in.
        Intent ranked = new Intent(RuntimeEnvironment.getApplication(), ShopShareActivity_.class).putExtra("ShopDataVO", store);
        ShopShareActivity_ other = Robolectric.buildActivity(ShopShareActivity_.class, ranked).setup().get();
        until(() -> other.commodityList.size() == 2);
        // Built without any extra, the list asks for the logged-in user's own store; 13800138000
        // has none, so the toast "店铺不存在" follows.
        Robolectric.buildActivity(ShopShareActivity_.class).setup();
        until(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
