/*
 * Tests CommodityShareActivity_ with native graphics, so the posters are real bitmaps whose QR
 * codes ZXing can decode. Before each test external storage is mounted and a user is logged in.
 * goods() points the picture at an app drawable, so it loads here without a network. The main test
 * waits for two posters and for the progress dialog to close, then checks the short link and its
 * encrypted cache file, the QR content, gallery paging, saving, copying and sharing. Reopening the
 * screen must reuse the saved poster files unchanged. The second test covers goods with no data
 * and a banner given an empty list.
 */
package com.mimefen.lxlife.ui.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.util.Des3;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.buy.activity.CommodityShareActivity_;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a product (CommodityShareActivity_, as the detail screen's share button opens it): the
 * short link comes from /shortURL/convertShortURLs and is cached, two posters carrying its QR code
 * are saved and shown in the gallery (com.my.gallery), and the buttons save, copy and share them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommodityShareTest extends BackendTest {

    @Before
    public void loggedInWithStorage() {
        // The save button writes the poster into external storage, which this test reads back
        // below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logInAs("13800138000");
    }

    /** Seed goods P0001 as the detail screen passes it, with a picture that loads here (an app drawable). */
    private static CommodityDataVO goods() {
        CommodityDataVO goods = seedGoods("P0001");
        // pictUrl is set directly as a field, with an android.resource URI to a drawable packaged
        // in the app.
        goods.pictUrl = "android.resource://com.mimefen.lxlife/drawable/commodity_default_bg";
        return goods;
    }

    private static CommodityShareActivity_ open(CommodityDataVO goods) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityShareActivity_.class);
        intent.putExtra("CommodityDataVO", goods);
        return Robolectric.buildActivity(CommodityShareActivity_.class, intent).setup().get();
    }

    /**
     * Reads the saved poster and copies its ARGB pixels row by row (stride equal to the width)
     * into one array; HybridBinarizer turns them into black and white, and QRCodeReader returns
     * the encoded text or throws if no code is found.
     */
    private static String decodeQr(String path) throws Exception {
        Bitmap poster = BitmapFactory.decodeFile(path);
        int[] pixels = new int[poster.getWidth() * poster.getHeight()];
        poster.getPixels(pixels, 0, poster.getWidth(), 0, 0, poster.getWidth(), poster.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(poster.getWidth(), poster.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    private static void choose(int entry) {
        // The share buttons open their menu as a popup, so the entry is looked up in the latest
        // popup window's content.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(entry).performClick();
    }

    @Test
    public void postersCarryTheCachedShortLinkAndAreSavedCopiedAndShared() throws Exception {
        CommodityDataVO goods = goods();
        CommodityShareActivity_ share = open(goods);
        until(() -> share.posterList.size() == 2 && !share.dialog.isShowing());

        // One short link, on the fallback share domain, cached Des3-encrypted under md5(pcode).txt.
        String link = share.shortList.get(0);
        // The link is six letters or digits after the share domain.
        assertTrue(link, link.matches("https://api\\.demo-shop\\.example/[0-9a-zA-Z]{6}"));
        File cache = new File(FileUtils.getCacheFile(), NewBaseActivity.md5("P0001") + ".txt");
        assertTrue(Des3.decode(FileUtils.getFileContent(cache)).contains(link));
        // Both posters are saved with the link's QR code; the gallery pages through them.
        assertEquals(link, decodeQr(share.posterList.get(0)));
        assertEquals(link, decodeQr(share.posterList.get(1)));
        assertEquals(0, share.bannerView.getCurrentIndex());
        // Moving the pager on by one item moves the banner's index from 0 to 1.
        share.bannerView.viewPager.setCurrentItem(share.bannerView.viewPager.getCurrentItem() + 1);
        assertEquals(1, share.bannerView.getCurrentIndex());

        share.saveImgTV.performClick();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        // Exactly one .jpg is in the SYS_TEMMD folder after one save.
        File[] saved = new File(Environment.getExternalStorageDirectory(), FileUtils.SYS_TEMMD).listFiles((d, n) -> n.endsWith(".jpg"));
        assertEquals(1, saved.length);

        share.shareLinkBtn.performClick();
        choose(R.id.copyLL);
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text holds the title, the original price 17.20, the coupon price 14.20, the
        // short link and a closing line.
        assertEquals("【乐享分享】【蓝牙耳机 乐享精选1】原价：17.20元，券后价：14.20元 " + link + " 浏览器打开，领券购买更优惠！",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        share.shareImageBtn.performClick();
        choose(R.id.WXFriendLL);
        // The WeChat entry only toasts, because WeChat is not installed here.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast()); // no WeChat on this device

        // Opened again, the screen shows the saved posters and the cached link without redrawing.
        File poster = new File(share.posterList.get(0));
        // Setting the modified time to 1000000 ms and finding it unchanged after reopening shows
        // the poster file was not written again.
        assertTrue(poster.setLastModified(1000000L));
        CommodityShareActivity_ again = open(goods);
        until(() -> again.posterList.size() == 2 && !again.dialog.isShowing());
        assertEquals(link, again.shortList.get(0));
        assertEquals(1000000L, poster.lastModified());
    }

    @Test
    public void withoutAProductTheScreenSaysSoAndAnEmptyGalleryShowsNothing() {
        // Empty goods data is answered with the 参数异常 toast, and the screen stays open.
        CommodityShareActivity_ share = open(new CommodityDataVO());
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());

        // The banner is started on an empty list and the looper is run for six seconds; the pager
        // gets no pages and the activity keeps running.
        share.bannerView.setData(new ArrayList<String>(), false).setPageSpacing(20, 20).setInterval(5).setIndicator(-1).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, share.bannerView.viewPager.getChildCount());
        assertFalse(share.isFinishing());
    }
}
