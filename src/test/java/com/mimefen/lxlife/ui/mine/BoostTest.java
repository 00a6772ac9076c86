/*
 * Robolectric tests for the boost screens. openMyBoost reaches My Boosts through MainActivity's
 * mine tab, logged in as the invited user. started builds whichever screen an activity asked for,
 * using the intent it recorded, and returnResult hands a child's result code and data back to its
 * parent. help opens the help screen from the first invitation row and stores its start in
 * helpStart, which later returnResult calls on the boost screen need, so help must run first.
 * helperOf69001 looks up a helper's stored record on order 69001 to check its assistState.
 */
package com.mimefen.lxlife.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.home.activity.FreeDetailActivity_;
import com.mimefen.lxlife.ui.home.activity.MyFreeActivity_;
import com.mimefen.lxlife.ui.mine.activity.ChooseBoostTaskActivity_;
import com.mimefen.lxlife.ui.mine.activity.HelpBoostActivity_;
import com.mimefen.lxlife.ui.mine.activity.LostOrderActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyBoostActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyOrderActivity_;
import com.mimefen.lxlife.ui.mine.vo.MyBoostDataVO;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * My boosts (the mine tab's 我的助力): a friend's free-order invitation (13900139000 is invited to
 * 乐享小主's order 69001), helping it, choosing a boost task, and retrieving a lost order.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostTest extends BackendTest {

    /**
     * Set by help(); JUnit creates a new instance for each test, so it is null until help runs.
     */
    private ShadowActivity.IntentForResult helpStart;

    /** The mine tab's boost button, logged in as 13900139000, on the new-invitation tab. */
    private MyBoostActivity_ openMyBoost() {
        // Stored before MainActivity_ is built, so the flag is already in prefs when the main
        // screen starts.
        prefs().edit().putString("isAgreementUser", "Y").commit();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        await(() -> true);
        // The login happens after the main screen is set up but before the mine tab's button is
        // clicked.
        logInAs("13900139000");
        ((MineFragment_) main.listfragment.get(4)).boostLL.performClick();
        MyBoostActivity_ boost = started(main, MyBoostActivity_.class);
        // The new-invitation tab holds one row, the invitation on order 69001.
        until(() -> boost.boosetList.size() == 1);
        return boost;
    }

    /** Starts the screen the activity asked for (for a result) with the extras it passed. */
    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        // getNext... takes the intent off the queue, so each started request can be built only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        // Checks the class first, so a wrong screen fails clearly instead of being built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the finished child's result back to the screen that started it. */
    private static void returnResult(Activity from, ShadowActivity.IntentForResult start, Activity child) {
        // The child's result intent is passed on as the data and may be null.
        shadowOf(from).receiveResult(start.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The help screen of the invitation row (its start kept in helpStart), its order shown and the help started. */
    private HelpBoostActivity_ help(MyBoostActivity_ boost) {
        row(boost.boostRV, 0).findViewById(R.id.viewBoostBtn).performClick();
        // Peeked before started() removes it, so the start can be replayed to the boost screen
        // later.
        helpStart = shadowOf(boost).peekNextStartedActivityForResult();
        // The help screen is started with request code 1.
        assertEquals(1, helpStart.requestCode);
        HelpBoostActivity_ help = started(boost, HelpBoostActivity_.class);
        // The commodity name appears once the invitation's order has loaded.
        until(() -> "蓝牙耳机 乐享精选1".equals(text(help.commodityName)));
        help.boostImg.performClick();
        // Tapping boost starts the next screen for a result, ChooseBoostTaskActivity_ in these
        // tests.
        until(() -> shadowOf(help).peekNextStartedActivityForResult() != null);
        return help;
    }

    private JsonObject helperOf69001(String userId) {
        // Scans every stored free order for 69001, then its helpers for the user id.
        for (JsonElement e : backend.stored("freeOrders").getAsJsonArray()) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("orderId").getAsLong() != 69001) continue;
            for (JsonElement h : order.getAsJsonArray("helpers")) {
                if (userId.equals(h.getAsJsonObject().get("userId").getAsString())) return h.getAsJsonObject();
            }
        }
        // Returns null when the order or helper is not found; callers call get on the result
        // straight away.
        return null;
    }

    @Test
    public void myBoostsListTheInvitationAndTheFinishedHelps() {
        MyBoostActivity_ boost = openMyBoost();
        View invitation = row(boost.boostRV, 0);
        assertEquals("新的免单邀请", text(invitation, R.id.taskName));
        assertEquals("乐享小主", text(invitation, R.id.ftiendName));
        assertTrue(text(invitation, R.id.remainingTime).startsWith("剩余"));
        assertEquals(View.VISIBLE, invitation.findViewById(R.id.viewBoostBtn).getVisibility());

        boost.finishRB.setChecked(true);
        // The finished tab lists four completed helps.
        until(() -> boost.boosetList.size() == 4); // the seed's helps on 69002..69005
        View done = row(boost.boostRV, 0);
        assertEquals(View.VISIBLE, done.findViewById(R.id.growthLL).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.viewBoostBtn).getVisibility());

        boost.boostingRB.setChecked(true);
        // The boosting tab has nothing before any help is started.
        until(() -> boost.noDataImg.getVisibility() == View.VISIBLE);
    }

    @Test
    public void helpingTheInvitationCountsForTheOwnerAndLeavesTheAssistBoosting() {
        MyBoostActivity_ boost = openMyBoost();
        HelpBoostActivity_ help = help(boost);
        assertEquals("乐享小主", text(help.userName));
        ChooseBoostTaskActivity_ choose = started(help, ChooseBoostTaskActivity_.class);
        // The free amount passed to the task screen is 8.60.
        assertEquals("8.60", ((MyBoostDataVO) choose.getIntent().getSerializableExtra("MyBoostDataVO")).getFreeNum());
        // Helping sets the helper's assistState to 2 before a task is chosen.
        assertEquals(2, helperOf69001("10002").get("assistState").getAsInt());

        choose.leftBack.performClick(); // no task chosen yet
        help.closeTV.performClick();
        returnResult(boost, helpStart, help);
        // After the return the list reloads to one row, now in state 2, which shows the choose
        // button.
        until(() -> boost.boosetList.size() == 1 && boost.boosetList.get(0).getAssistState() == 2);
        View boosting = row(boost.boostRV, 0);
        assertEquals(View.VISIBLE, boosting.findViewById(R.id.chooseBtn).getVisibility());
        boosting.findViewById(R.id.chooseBtn).performClick();
        // Choosing from the list uses request code 4.
        assertEquals(4, shadowOf(boost).peekNextStartedActivityForResult().requestCode);
        started(boost, ChooseBoostTaskActivity_.class);

        logInAs("13800138000"); // the owner's order, complete now, lists the help
        MyFreeActivity_ free = Robolectric.buildActivity(MyFreeActivity_.class).setup().get();
        free.completedLL.performClick();
        // The owner's completed list has six orders, and row 5 is order 69001.
        until(() -> free.freeList2.size() == 6);
        row(free.freeRV, 5).findViewById(R.id.detailLL).performClick();
        FreeDetailActivity_ detail = started(free, FreeDetailActivity_.class);
        // The detail lists two helpers, the second being the one added here.
        until(() -> detail.friendList.size() == 2);
        assertEquals("新手小乐", text(row(detail.boostFriendRV, 1), R.id.userName));
        // The second helper's boost amount is the 8.60 passed to the task screen.
        assertEquals("8.60", text(row(detail.boostFriendRV, 1), R.id.boosetAmount));
    }

    @Test
    public void aSecondHelpIsRefused() {
        logInAs("13700137000"); // helped 69001 already
        MyBoostDataVO invitation = new MyBoostDataVO();
        // Only the order id is set on the invitation passed in.
        invitation.setFreeOrderId(69001L);
        HelpBoostActivity_ help = Robolectric.buildActivity(HelpBoostActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpBoostActivity_.class).putExtra("MyBoostDataVO", invitation)).setup().get();
        help.boostImg.performClick();
        // The backend refuses a second help on the same order.
        until(() -> "您已助力过该免单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void choosingATaskFinishesTheAssist() {
        MyBoostActivity_ boost = openMyBoost();
        HelpBoostActivity_ help = help(boost);
        // Peeked before started() removes it, so the task screen's result can be handed back to
        // help.
        ShadowActivity.IntentForResult chooseStart = shadowOf(help).peekNextStartedActivityForResult();
        ChooseBoostTaskActivity_ choose = started(help, ChooseBoostTaskActivity_.class);
        // Three tasks are offered; the second, a share task, is worth +10.
        until(() -> choose.taskList.size() == 3);
        View task = row(choose.taskRV, 1);
        assertEquals("分享免单给一位好友", text(task, R.id.taskName));
        assertEquals("+10", text(task, R.id.growthNum));
        task.findViewById(R.id.chooseBtn).performClick();
        until(choose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());

        // Results go back innermost first: the task choice finishes the help screen, and then its
        // result reaches My Boosts.
        returnResult(help, chooseStart, choose);
        assertTrue(help.isFinishing());
        returnResult(boost, helpStart, help);
        // The list returns to the boosting tab, which is now empty.
        until(() -> boost.boostingRB.isChecked() && boost.noDataImg.getVisibility() == View.VISIBLE);
        boost.finishRB.setChecked(true);
        // Five finished helps: the four seeded ones plus 69001.
        until(() -> boost.boosetList.size() == 5);
        assertEquals("10", text(row(boost.boostRV, 4), R.id.growthNum)); // 69001, the oldest
        // Choosing a task moves assistState from 2 to 3.
        assertEquals(3, helperOf69001("10002").get("assistState").getAsInt());
        // The helper gains the task's 10 growth.
        assertEquals(10, backend.user("13900139000").get("currentPower").getAsInt());
    }

    @Test
    public void aLostOrderNumberIsSubmitted() {
        logInAs("13800138000");
        MyOrderActivity_ orders = Robolectric.buildActivity(MyOrderActivity_.class).setup().get();
        orders.lostOrderTV.performClick();
        // The lost-order screen is started without a result request.
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(LostOrderActivity_.class.getName(), intent.getComponent().getClassName());
        LostOrderActivity_ lost = Robolectric.buildActivity(LostOrderActivity_.class, intent).setup().get();

        lost.submitTV.performClick(); // nothing typed: refused before any request
        assertEquals("\u8bf7\u8f93\u5165\u60a8\u8981\u627e\u56de\u7684\u8ba2\u5355\u7f16\u53f7", ShadowToast.getTextOfLatestToast());

        lost.numberET.setText("1234567890123");
        lost.submitTV.performClick();
        // A successful submit hides the form and shows the finish view.
        until(() -> lost.finishLL.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, lost.mainLL.getVisibility());
        assertEquals("\u5b8c\u6210\u63d0\u4ea4", text(lost.titleTV));
        // The backend stores the submitted number as the first lost order.
        assertEquals("1234567890123", backend.user("13800138000").getAsJsonArray("lostOrders").get(0).getAsJsonObject().get("orderId").getAsString());
    }
}
