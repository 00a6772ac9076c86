/*
 * Drives the home tab of a Robolectric main screen against the backend that BackendTest provides,
 * clicking the header icons and checking the screens started, the pop-ups shown, the toasts, and
 * what the backend and the shared preferences record. Each test opens home through openHome, which
 * keeps the activity in main so that later checks can match a pop-up's context against this
 * screen. Check-in state is read back from two places: the backend's user record and the stored
 * check-in date. A test can clear one of them and see how the other decides the outcome.
 */
package com.mimefen.lxlife.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.DateUtils;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.base.popwindow.LeaveAppPopWindows;
import com.mimefen.lxlife.ui.base.popwindow.NoticePromptPopWindows;
import com.mimefen.lxlife.ui.home.activity.CheckInPopWindows;
import com.mimefen.lxlife.ui.home.activity.RedEnvelopeActivity_;
import com.mimefen.lxlife.ui.login.activity.ShanYanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab's header extras: the daily check-in, the Taobao red envelope, the notification
 * prompt and the Alipay red envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeExtrasTest extends BackendTest {

    /**
     * The main activity built by the latest openHome. The notification test compares each pop-up's
     * context with it to tell this screen's prompt from one posted by an earlier screen.
     */
    private MainActivity_ main;

    /**
     * Runs before each test body, so the flag is already stored when any openHome sets up the main
     * screen.
     */
    @Before
    public void consentGiven() {
        prefs().edit().putString("isAgreementUser", "Y").commit(); // no consent pop-up
    }

    /**
     * Builds and fully sets up a new main activity, stores it in main, and returns the
     * HomeFragment_ among its support fragments. It throws an AssertionError when none is found,
     * so a test fails here rather than later on a null.
     */
    private HomeFragment_ openHome() {
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment_) return (HomeFragment_) f;
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Takes the next activity start recorded on the application shadow. Each call consumes one
     * start, so checking a start also clears it for the next check; it returns null when nothing
     * was started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The expected text is the receiver of equals, so a null toast text just keeps the wait going
     * instead of throwing.
     */
    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Counts the entries of the backend user's checkInDays array, or 0 while the user has no such
     * field. This measures a check-in by what the server stored, not by the pop-up.
     */
    private int checkInDays() {
        return backend.user("13800138000").has("checkInDays") ? backend.user("13800138000").getAsJsonArray("checkInDays").size() : 0;
    }

    @Test
    public void checkInNeedsLoginShowsThePopUpAndIsKeptForTheDay() {
        HomeFragment_ home = openHome();
        // Logged out, the click starts the login screen instead of checking in.
        home.checkInImg.performClick();
        assertEquals(ShanYanActivity.class.getName(), nextStarted().getComponent().getClassName());

        logInAs("13800138000");
        home.checkInImg.performClick();
        // The check-in pop-up appears only after the server answers, hence the await before
        // reading the backend's count.
        await(() -> latestPopup() instanceof CheckInPopWindows);
        assertEquals(1, checkInDays());
        // The local date saved under this key is what makes the app refuse the third click.
        assertEquals(DateUtils.getDate(), prefs().getString("10001checkInDate", ""));
        assertEquals(View.GONE, home.redDot2.getVisibility());
        latestPopup().getContentView().findViewById(R.id.closeImg).performClick();
        assertFalse(latestPopup().isShowing());

        // On the same day the saved date refuses the click with a toast that is read right away,
        // with no await, and the backend count stays at 1.
        home.checkInImg.performClick();
        assertEquals("您今日已完成签到", ShadowToast.getTextOfLatestToast());
        assertEquals(1, checkInDays());
    }

    @Test
    public void aSecondCheckInTheSameDayIsRefusedByTheServer() {
        HomeFragment_ home = openHome();
        logInAs("13800138000");
        home.checkInImg.performClick();
        await(() -> latestPopup() instanceof CheckInPopWindows);
        latestPopup().dismiss();

        // Removing the saved date takes away the local refusal, so this click reaches the server,
        // whose own message becomes the toast.
        prefs().edit().remove("10001checkInDate").commit(); // e.g. the app's data was cleared
        home.checkInImg.performClick();
        awaitToast("今日已签到");
        // No new check-in pop-up was shown: the latest pop-up is still the first one, which was
        // dismissed.
        assertFalse(latestPopup().isShowing());
        assertEquals(1, checkInDays());
    }

    @Test
    public void theTaobaoRedEnvelopeOpensItsLinkInTaobao() {
        prefs().edit().putString("init_tb_sdk_status", "Y").commit();
        HomeFragment_ home = openHome();
        // openedUrls is a static list on AlibcTrade that keeps URLs across tests, so it is cleared
        // first and index 0 is this click's link.
        AlibcTrade.openedUrls.clear();
        home.TBRedEnvelopeImg.performClick();
        latestPopup().getContentView().findViewById(R.id.openImg).performClick();
        assertEquals("https://s.click.taobao.com/Ydjexxv", AlibcTrade.openedUrls.get(0));
        // the pop-up's delayed update check (VersionCheckTest) ends before the next test
        await(() -> prefs().getInt("systemVersionCode", 0) != 0);
    }

    @Test
    public void disabledNotificationsArePromptedForAndTheAnswerKept() {
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Notifications are switched off on the shadow manager before the screen opens, so the
        // home tab's check finds them disabled and shows the prompt.
        shadowOf(nm).setNotificationsEnabled(false);
        openHome();
        // a prompt of this test's screen (an earlier test's delayed check may post one of its own)
        await(() -> latestPopup() instanceof NoticePromptPopWindows && latestPopup().getContentView().getContext() == main);
        // The prompt's loginTV button starts the app's details page in the system settings, for a
        // result.
        latestPopup().getContentView().findViewById(R.id.loginTV).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:" + main.getPackageName(), settings.intent.getDataString());
        // The request is started from a fragment, and the support library packs the fragment's
        // index into the upper 16 bits of the code. The mask recovers the code the fragment asked
        // for.
        assertEquals(20, settings.requestCode & 0xffff);

        // Kept so that the second wait can tell a newly shown prompt from this one.
        PopupWindow first = latestPopup();
        openHome();
        await(() -> latestPopup() != first && latestPopup().getContentView().getContext() == main);
        // On the second screen the buyTV button declines the prompt, and that answer is saved in
        // the preferences.
        latestPopup().getContentView().findViewById(R.id.buyTV).performClick();
        assertEquals("Y", prefs().getString("isCancelNoticePW", ""));
    }

    @Test
    public void theAlipayRedEnvelopeCopiesItsCodeAndOpensAlipay() {
        HomeFragment_ home = openHome();
        // Logged out, the envelope icon also starts the login screen.
        home.redEnvelopeImg.performClick();
        assertEquals(ShanYanActivity.class.getName(), nextStarted().getComponent().getClassName());
        logInAs("13800138000");
        home.redEnvelopeImg.performClick();
        // Logged in, the click starts the envelope page and hides red dot 1.
        Intent started = nextStarted();
        assertEquals(RedEnvelopeActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals(View.GONE, home.redDot1.getVisibility());

        // The page is built from the very intent that home started, so it gets exactly the extras
        // home put in.
        RedEnvelopeActivity_ page = Robolectric.buildActivity(RedEnvelopeActivity_.class, started).setup().get();
        page.helpTV.performClick();
        Intent help = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewCommenActivity_.class.getName(), help.getComponent().getClassName());
        assertEquals("https://app.example/index/wcred.html", help.getStringExtra("h5Url"));
        page.openZFBBtn.performClick();
        // No activity resolves the alipays scheme yet, so the button only shows a toast.
        assertEquals("您还未安装支付宝", ShadowToast.getTextOfLatestToast());

        // Registering a resolve info for a VIEW intent on that scheme makes the package manager
        // report the payment app as installed.
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.eg.android.AlipayGphone.AlipayLogin";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        page.openZFBBtn.performClick();
        // With the app present, the button first shows the leave-app pop-up. Confirming it copies
        // orderTV's text to the clipboard and then starts the scan scheme as a new, cleared task.
        assertTrue(latestPopup() instanceof LeaveAppPopWindows);
        latestPopup().getContentView().findViewById(R.id.insureTV).performClick();
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(page.orderTV.getText().toString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        Intent alipayQr = shadowOf(page).getNextStartedActivity();
        assertEquals("alipayqr://platformapi/startapp", alipayQr.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, alipayQr.getFlags());
    }
}
