package com.mimefen.lxlife.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyOrderActivity_;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The ways into the app from outside: a clicked push notice (the push service's broadcast to the
 * manifest's receiver) and a mimefen:// link to a product, each through the splash, the countdown
 * and the main screen to the screen they name.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryLinksTest extends BackendTest {

    @Before
    public void seenTheIntroAndAgreed() {
        prefs().edit().putString("isFirstOpen", "Y").putString("isAgreementUser", "Y").commit();
    }

    private static Intent nextStarted() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the app at the activity the intent names, skips the countdown and answers what the main screen opens. */
    private static Intent openApp(Class<? extends Activity> entry, Intent intent) {
        Robolectric.buildActivity(entry, intent).setup();
        Robolectric.buildActivity(StartEventActivity_.class, nextStarted()).setup().get().jumpLL.performClick();
        Robolectric.buildActivity(MainActivity_.class, nextStarted()).setup();
        return nextStarted();
    }

    /** Clicks a notice with that custom content as the push service reports it, and follows the app it opens. */
    private static Intent clickNotice(String customContent) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_NOTIFICATION_CLICKED)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent));
        Intent launch = nextStarted();
        assertEquals(SplashActivity_.class.getName(), launch.getComponent().getClassName());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return openApp(SplashActivity_.class, launch);
    }

    /** Opens the link as a browser would: the package manager picks the activity from the manifest. */
    private static NewCommodityDetailActivity_ openLink(String link) throws ClassNotFoundException {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        String entry = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
        Intent detail = openApp(Class.forName(entry).asSubclass(Activity.class), view);
        NewCommodityDetailActivity_ screen = Robolectric.buildActivity(NewCommodityDetailActivity_.class, detail).setup().get();
        await(() -> screen.imageViewList.size() > 0 || screen.isFinishing()); // the platform's pictures are in
        return screen;
    }

    @Test
    public void aClickedPushNoticeOpensTheScreenOfItsTag() {
        assertEquals(MyOrderActivity_.class.getName(), clickNotice("{\"tagValue\":2}").getComponent().getClassName());

        Intent page = clickNotice("{\"tagValue\":9,\"messageUrl\":\"https://api.app.example/index/hide.html\"}");
        assertEquals(WebViewCommenActivity_.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.app.example/index/hide.html", page.getStringExtra("h5Url"));
    }

    @Test
    public void aProductLinkOpensItsDetailAndAnUnknownOneSaysItIsGone() throws ClassNotFoundException {
        NewCommodityDetailActivity_ detail = openLink("mimefen://goods?pcode=P0006&numIid=600006");
        assertEquals("无线鼠标 乐享精选6", detail.commodityName.getText().toString());

        assertTrue(openLink("mimefen://goods?pcode=P9999&numIid=699999").isFinishing());
        assertEquals("该商品已下架或失效", ShadowToast.getTextOfLatestToast());
    }
}
