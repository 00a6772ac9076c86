/*
 * Drives the main screen under Robolectric against the backend that BackendTest provides, and
 * checks pager positions, started intents, popups, toasts and stored preferences. Each test writes
 * its preconditions through SharedPreferencesUtil before opening the activity, such as agreement
 * consent, Taobao SDK status or push-notice data. It then builds MainActivity_ with setup(), so
 * the activity is created, started and resumed. nextStarted pops the application's
 * started-activity queue, so each call sees only what was started after the previous call.
 */
package com.mimefen.lxlife.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.SharedPreferencesUtil;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.support.ExitTrap;
import com.mimefen.lxlife.ui.base.vo.SchemeDataVO;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.activity.MyFreeActivity_;
import com.mimefen.lxlife.ui.login.activity.ShanYanActivity;
import com.mimefen.lxlife.ui.mine.activity.LedouWarehouseActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyOrderActivity_;
import com.mimefen.lxlife.ui.mine.activity.PrivilegeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen as the intro pages and the countdown open it: its pages and bottom buttons, the
 * privacy consent, the Taobao red envelope, push-notice routing and the product deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

    /**
     * A new wrapper on every call; what one instance writes another reads back, so the shared
     * state is the preferences themselves.
     */
    private static SharedPreferencesUtil sp() {
        return new SharedPreferencesUtil(RuntimeEnvironment.getApplication());
    }

    private static ActivityController<MainActivity_> controller(Intent intent) {
        return Robolectric.buildActivity(MainActivity_.class, intent).setup();
    }

    /**
     * The condition already holds when passed, so the only settling this gives the activity's
     * startup work is whatever await itself does before returning.
     */
    private static MainActivity_ open(Intent intent) {
        MainActivity_ main = controller(intent).get();
        await(() -> true);
        return main;
    }

    private static Intent main() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class);
    }

    /**
     * Returns null when nothing has been started since the last poll; otherwise the intent is
     * removed from the queue, so a repeated call won't return it again.
     */
    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Child 1 of each bottom tab is its label, and its text color tells whether that tab is the
     * selected one (navigation_bar_color).
     */
    private static int labelColor(android.widget.LinearLayout tab) {
        return ((TextView) tab.getChildAt(1)).getCurrentTextColor();
    }

    @Test
    public void eachBottomButtonShowsItsPageAndLoginGuardsFarmAndMine() {
        // Consent is stored first so the consent popup, which the third test shows appears when
        // this is unset, doesn't cover the bottom buttons.
        sp().addAttribute("isAgreementUser", "Y");
        MainActivity_ main = open(main());
        int lit = RuntimeEnvironment.getApplication().getResources().getColor(R.color.navigation_bar_color);
        // Button to page as asserted below: home 0, buy 1, farm 2, shop and search both 3, mine 4,
        // watch 5, with farm and mine needing a login.
        assertEquals(6, main.viewPager.getAdapter().getCount());
        assertEquals(0, main.viewPager.getCurrentItem());

        main.buyLL.performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(lit, labelColor(main.buyLL));
        main.shopLL.performClick();
        assertEquals(3, main.viewPager.getCurrentItem());
        // Selecting another tab resets the label color of the one selected before.
        assertTrue(lit != labelColor(main.buyLL));
        main.watchLL.performClick();
        assertEquals(5, main.viewPager.getCurrentItem());
        assertEquals(lit, labelColor(main.watchLL));
        main.searchLL.performClick();
        assertEquals(3, main.viewPager.getCurrentItem());

        // As a guest, mine starts the login screen directly, while farm first shows a prompt whose
        // loginImg starts it; neither moves the pager off 3.
        main.mineLL.performClick();
        assertEquals(ShanYanActivity.class.getName(), nextStarted());
        main.farmLL.performClick();
        PopupWindow prompt = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        prompt.getContentView().findViewById(R.id.loginImg).performClick();
        assertEquals(ShanYanActivity.class.getName(), nextStarted());
        assertEquals(3, main.viewPager.getCurrentItem());

        // After logInAs the same two buttons switch pages instead of asking for a login.
        logInAs("13800138000");
        main.farmLL.performClick();
        assertEquals(2, main.viewPager.getCurrentItem());
        main.mineLL.performClick();
        assertEquals(4, main.viewPager.getCurrentItem());
        // getFragmentIndex reports 5 while the pager shows 4, so the two values are not
        // interchangeable.
        assertEquals(5, main.getFragmentIndex());
        main.homeLL.performClick();
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void backTwiceExits() {
        sp().addAttribute("isAgreementUser", "Y");
        MainActivity_ main = open(main());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows the press-again toast; the second press ends
        // the process, which ExitTrap runs and reports as exit status 0.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(ShadowToast.showedToast("再按一次退出程序"));
        assertEquals(0, ExitTrap.status(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
    }

    @Test
    public void theConsentLinksToThePrivacyPageAndIsStoredWhenAccepted() {
        // isAgreementUser is not set here, so the consent popup is shown; the wait holds until the
        // application has a popup to inspect.
        MainActivity_ main = open(main());
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow consent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();

        // The agreement link starts the web page activity with the privacy page's address in its
        // h5Url extra.
        consent.getContentView().findViewById(R.id.agreementTV).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewCommenActivity_.class.getName(), page.getComponent().getClassName());
        assertEquals("https://api.app.example/index/hide.html", page.getStringExtra("h5Url"));

        // Cancel exits the process with status 0; confirm stores Y under isAgreementUser and
        // dismisses the popup.
        assertEquals(0, ExitTrap.status(() -> consent.getContentView().findViewById(R.id.cancelTV).performClick()));
        consent.getContentView().findViewById(R.id.insureTV).performClick();
        assertEquals("Y", sp().getAttribute("isAgreementUser"));
        assertTrue(!consent.isShowing());
    }

    @Test
    public void theRedEnvelopeOpensTheTaobaoLinkOnceTheSdkIsUp() {
        sp().addAttribute("isAgreementUser", "Y");
        // With the SDK status N, the RedEnvelope extra only produces the failure toast; after the
        // status is set to Y, a second open passes the red-envelope link to AlibcTrade.
        sp().addAttribute("init_tb_sdk_status", "N");
        Intent intent = main().putExtra("RedEnvelope", true);
        open(intent);
        assertTrue(ShadowToast.showedToast("初始化淘宝SDK失败"));

        sp().addAttribute("init_tb_sdk_status", "Y");
        // openedUrls is a static list, so it is cleared first and index 0 is then the link opened
        // by this launch.
        AlibcTrade.openedUrls.clear();
        open(intent);
        assertEquals("https://s.click.taobao.com/Ydjexxv", AlibcTrade.openedUrls.get(0));
    }

    @Test
    public void aPushNoticeOpensTheScreenOfItsTag() {
        sp().addAttribute("isAgreementUser", "Y");
        // The controller is kept so that pause().resume() can run onResume again, which is where
        // the stored notice is read and routed.
        ActivityController<MainActivity_> controller = controller(main());
        MainActivity_ main = controller.get();
        // Pairs of tagValue and the activity its notice must start; tags 6 and 8 are checked after
        // the loop because they don't start an activity.
        Object[][] routes = {
                {1, MyFreeActivity_.class}, {2, MyOrderActivity_.class}, {3, MyFreeActivity_.class},
                {4, MyFreeActivity_.class}, {5, PrivilegeActivity_.class}, {7, LedouWarehouseActivity_.class},
                {9, WebViewCommenActivity_.class}};
        for (Object[] route : routes) {
            sp().addAttribute("noticeClickData", "{\"tagValue\":" + route[0] + ",\"messageUrl\":\"https://api.app.example/index/hide.html\"}");
            controller.pause().resume();
            assertEquals("tag " + route[0], ((Class<?>) route[1]).getName(), nextStarted());
            // Routing a notice clears noticeClickData to an empty string, so the next resume
            // doesn't route it a second time.
            assertEquals("", sp().getAttribute("noticeClickData"));
        }
        // Tag 8 switches the pager to page 1 in place, and tag 6 shows a popup.
        sp().addAttribute("noticeClickData", "{\"tagValue\":8}");
        controller.pause().resume();
        assertEquals(1, main.viewPager.getCurrentItem());
        sp().addAttribute("noticeClickData", "{\"tagValue\":6}");
        controller.pause().resume();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void aDeepLinkOpensTheProduct() {
        sp().addAttribute("isAgreementUser", "Y");
        SchemeDataVO scheme = new SchemeDataVO();
        scheme.setPcode("P100");
        // The schemeData extra with product code P100 is forwarded to the product detail screen
        // under the same key.
        open(main().putExtra("schemeData", scheme));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewCommodityDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("P100", ((SchemeDataVO) detail.getSerializableExtra("schemeData")).getPcode());
    }
}
