/*
 * Drives the growth-force and ledou-warehouse screens against the seeded backend, logging in as a
 * seeded phone number and building each screen with Robolectric. Each test waits on the screen's
 * own lists or text views until the loads have filled them. It then checks the shown values, the
 * row layout of the RecyclerViews and how the SmartRefreshLayout pages each warehouse tab. Two
 * users recur: 13700137000 with the seeded wallet and certification, and 13800138000, uncertified
 * and with no growth force, so the withdraw test can show both outcomes of the gate. The last test
 * points OKHttpUtil at a dead port to see the failure toast.
 */
package com.mimefen.lxlife.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.util.OKHttpUtil;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.popwindow.MessagePopWindows;
import com.mimefen.lxlife.ui.mine.activity.GrowthForceActivity_;
import com.mimefen.lxlife.ui.mine.activity.LedouWarehouseActivity_;
import com.mimefen.lxlife.ui.mine.activity.VerifiedActivity_;
import com.mimefen.lxlife.ui.mine.activity.WthdrawActivity_;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab's wallet screens as its growth force and warehouse buttons start them (a plain
 * intent; MineTabTest checks the buttons): growth force, the ledou warehouse's two tabs and the
 * real-name gate of its withdraw button. 13700137000 has the seeded wallet and is certified.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends BackendTest {

    /**
     * Logs in before building, so that setup(), which runs the screen through create, start and
     * resume, does so with this user's session in place. Returns the live activity so tests can
     * read its injected views and lists directly.
     */
    private <T extends Activity> T open(String phone, Class<T> screen) {
        logInAs(phone);
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * A tab is a LinearLayout whose first child is its TextView label, and the tests tell the
     * selected tab (#000000) from the other (#9E9E9E) by that label's current colour.
     */
    private static int tabColor(LinearLayout tab) {
        return ((TextView) tab.getChildAt(0)).getCurrentTextColor();
    }

    @Test
    public void growthForceShowsTodaysShareAndTheDetails() {
        GrowthForceActivity_ page = open("13700137000", GrowthForceActivity_.class);
        // Waits for both the four details and a non-empty proportion before any assertion, so that
        // no check reads a view the load has not filled yet.
        until(() -> page.growthList.size() == 4 && !text(page.proportionTV).isEmpty());
        assertEquals("150", text(page.currentGF));
        assertEquals("30", text(page.todayGF)); // the two details dated today
        // The expected share is today's 30 over the current 150: 30 / 150 = 0.2, shown with one
        // decimal as 20.0%.
        assertEquals("20.0%", text(page.proportionTV));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the ring's animation
        assertEquals(20f, page.circlePercentBar.getPercent(), 0.01f);
        // Date headers are the ISO date followed by a space, so LocalDate.now()'s toString plus a
        // space matches today's first row.
        String today = LocalDate.now() + " ";
        View first = row(page.growthRV, 0);
        assertEquals(today, text(first, R.id.dateTV));
        assertEquals("首次乐看关注", text(first, R.id.taskName));
        assertEquals("20", text(first, R.id.growthNum));
        assertEquals("到期时间：永久", text(first, R.id.maturityTime));
        View second = row(page.growthRV, 1);
        assertEquals(View.GONE, second.findViewById(R.id.dateTV).getVisibility()); // same day
        // The second detail expires thirty days from today, and its maturity text is just that
        // date plus a space, unlike the first row's permanent label.
        assertEquals(LocalDate.now().plusDays(30) + " ", text(second, R.id.maturityTime));
        assertFalse(page.smartRefreshLayout.autoLoadMore()); // a single page

        // 13800138000 has no growth details, so the empty view replaces the scroll view and the
        // header values fall back to zero.
        GrowthForceActivity_ empty = open("13800138000", GrowthForceActivity_.class);
        until(() -> empty.noDataLL.getVisibility() == View.VISIBLE && !text(empty.proportionTV).isEmpty());
        assertEquals(View.GONE, empty.scrollView.getVisibility());
        assertEquals("0", text(empty.currentGF));
        // A zero total still yields a formatted share, 0.0%, in the same one-decimal format.
        assertEquals("0.0%", text(empty.proportionTV));
    }

    @Test
    public void theWarehousePagesBothTabsToTheEnd() {
        LedouWarehouseActivity_ page = open("13700137000", LedouWarehouseActivity_.class);
        // Waits for the 11 entries of the first dividend page and also for totalBonus, a header
        // value that the list does not imply.
        until(() -> page.dividendList.size() == 11 && !text(page.totalBonus).isEmpty());
        assertEquals("1280.00", text(page.totalLedou));
        assertEquals("12.00", text(page.todayLedou));
        assertEquals("11.80", text(page.totalIncome));
        assertEquals("1.20", text(page.lastIncome));
        // The income figures agree: 6.80 still withdrawable plus 5.00 already withdrawn make the
        // 11.80 total income.
        assertEquals("6.80", text(page.canWithdrawIncome));
        assertEquals("5.00", text(page.totalWithdraw));
        assertEquals("14.20", text(page.totalBonus));
        assertEquals("3.70", text(page.todayBonus)); // today's two bonuses
        assertEquals("12", text(page.incomeNum));
        assertTrue(text(row(page.dividendRV, 0), R.id.nextTime).endsWith(" 22:00")); // the next payout
        // Row 0 carries the next payout time, so the seeded periods start at row 1, with the
        // period shown as an eight-digit date string.
        assertEquals("20240621", text(row(page.dividendRV, 1), R.id.dividendPeriod));
        assertEquals("1.20", text(row(page.dividendRV, 1), R.id.dividendAmount));
        // Child 2 of the dividend content is the end-of-list marker, and it stays hidden while
        // more pages remain.
        assertEquals(View.GONE, page.dividendContentLL.getChildAt(2).getVisibility());

        // SmartRefreshLayout's autoLoadMore() returns true when it starts a load, which here
        // fetches the second page and takes the list from 11 to 13. Once the end is reached it
        // returns false, as checked below.
        assertTrue(page.smartRefreshLayout.autoLoadMore());
        until(() -> page.dividendList.size() == 13);
        assertEquals(View.VISIBLE, page.dividendContentLL.getChildAt(2).getVisibility()); // the end
        assertFalse(page.smartRefreshLayout.autoLoadMore());

        // Switching tabs recolours both labels and hides the dividend content, then loads the
        // bonus tab's first page of 10.
        page.bonusLL.performClick();
        assertEquals(Color.parseColor("#000000"), tabColor(page.bonusLL));
        assertEquals(Color.parseColor("#9E9E9E"), tabColor(page.dividendLL));
        assertEquals(View.GONE, page.dividendContentLL.getVisibility());
        until(() -> page.bonusList.size() == 10);
        View first = row(page.bonusRV, 0);
        assertEquals("+2.50", text(first, R.id.amount));
        assertEquals("乐享小主", text(first, R.id.userName));
        assertEquals(View.GONE, first.findViewById(R.id.returnImg).getVisibility());
        assertEquals(View.GONE, row(page.bonusRV, 1).findViewById(R.id.dateLL).getVisibility()); // same day
        assertEquals("-0.80", text(row(page.bonusRV, 4), R.id.amount)); // a returned bonus
        assertEquals(View.VISIBLE, row(page.bonusRV, 4).findViewById(R.id.returnImg).getVisibility());

        // the first tab's end leaves this tab loading more
        assertTrue(page.smartRefreshLayout.autoLoadMore());
        // The bonus tab's second page adds one entry, 11 in all, and shows its own end marker,
        // child 2 of bonusContentLL.
        until(() -> page.bonusList.size() == 11);
        assertEquals(View.VISIBLE, page.bonusContentLL.getChildAt(2).getVisibility());

        // Switching back restores the dividend tab's label colours and hides the bonus content.
        page.dividendLL.performClick();
        assertEquals(Color.parseColor("#000000"), tabColor(page.dividendLL));
        assertEquals(View.GONE, page.bonusContentLL.getVisibility());
        assertFalse(page.smartRefreshLayout.autoLoadMore()); // still at its own end
    }

    @Test
    public void theBonusTabsEndLeavesTheIncomeTabLoadingMore() {
        // Mirrors the previous test in the other order: the bonus tab reaches its end first, and
        // the dividend tab must still load its second page, going from 11 to 13.
        LedouWarehouseActivity_ page = open("13700137000", LedouWarehouseActivity_.class);
        until(() -> page.dividendList.size() == 11);
        page.bonusLL.performClick();
        until(() -> page.bonusList.size() == 10);
        assertTrue(page.smartRefreshLayout.autoLoadMore());
        until(() -> page.bonusList.size() == 11); // the bonus tab's last page
        page.dividendLL.performClick();
        assertTrue(page.smartRefreshLayout.autoLoadMore());
        until(() -> page.dividendList.size() == 13);
    }

    @Test
    public void withdrawAsksAnUncertifiedUserToVerifyFirst() {
        // The uncertified user gets the MessagePopWindows prompt instead of the withdraw screen,
        // and its right button starts VerifiedActivity_ for a result with request code 3.
        LedouWarehouseActivity_ page = open("13800138000", LedouWarehouseActivity_.class);
        page.withdrawLL.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop instanceof MessagePopWindows);
        MessagePopWindows prompt = (MessagePopWindows) pop;
        assertEquals("为了保障您的资金安全，\n提高到账速度，需要进行实名认证。", text(prompt.promptTV));
        assertEquals("去认证", text(prompt.rightTV));
        prompt.rightTV.performClick();
        ShadowActivity.IntentForResult verify = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(VerifiedActivity_.class.getName(), verify.intent.getComponent().getClassName());
        assertEquals(3, verify.requestCode);

        // The certified user skips the prompt, and WthdrawActivity_ starts with request code 1,
        // distinct from the 3 used for verification.
        LedouWarehouseActivity_ certified = open("13700137000", LedouWarehouseActivity_.class);
        certified.withdrawLL.performClick();
        ShadowActivity.IntentForResult withdraw = shadowOf(certified).getNextStartedActivityForResult();
        assertEquals(WthdrawActivity_.class.getName(), withdraw.intent.getComponent().getClassName());
        assertEquals(1, withdraw.requestCode);
    }

    @Test
    public void anUnreachableServiceIsToldToTheUser() {
        // Port 1 on localhost has nothing listening, so the growth-force load fails and the screen
        // shows the network-error toast.
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, "http://127.0.0.1:1");
        open("13700137000", GrowthForceActivity_.class);
        until(() -> "网络异常,请稍候重试!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
