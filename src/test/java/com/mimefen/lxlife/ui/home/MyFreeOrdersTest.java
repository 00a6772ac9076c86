/*
 * Walks a user's free orders from the home tab's icon through the lists, cancelling, helper
 * details, claiming with an address and a price difference, delivery tracking, and a friend's
 * help, all on Robolectric activities backed by the test backend. Each next screen is built by
 * started from the exact intent the previous screen started, so its extras are the ones the app
 * sent. Results between screens are handed back by hand with receiveResult. Waits use until on a
 * screen-state condition, since every list fills only after its request answers. Tests change
 * backend state, such as cancelling or completing an order, and then reopen the lists to read it
 * back.
 */
package com.mimefen.lxlife.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewMessageDialog;
import com.mimefen.lxlife.base.citySelect.CityPickerPopWindos;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.home.activity.FreeDetailActivity_;
import com.mimefen.lxlife.ui.home.activity.FreeOrderActivity_;
import com.mimefen.lxlife.ui.home.activity.FreeScheduleActivity_;
import com.mimefen.lxlife.ui.home.activity.MyFreeActivity_;
import com.mimefen.lxlife.ui.mine.activity.AddressModifyActivity_;
import com.mimefen.lxlife.ui.mine.activity.ChooseAddressActivity_;
import com.mimefen.lxlife.ui.mine.activity.ChooseBoostTaskActivity_;
import com.mimefen.lxlife.ui.mine.activity.HelpBoostActivity_;
import com.mimefen.lxlife.ui.mine.vo.MyBoostDataVO;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My free orders (home's free-order icon): the two lists with each state of the seed's orders of
 * 13800138000, cancelling, the helpers, claiming the product with an address and the premium,
 * delivery tracking, and a friend's help completing an order.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFreeOrdersTest extends BackendTest {

    /** Home's free-order icon, logged in, starts my free orders. */
    private Intent fromHome(String phone) {
        prefs().edit().putString("isAgreementUser", "Y").commit(); // no consent pop-up
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // Logs in after the main screen is set up, before the icon is clicked.
        logInAs(phone);
        ((HomeFragment_) main.listfragment.get(0)).freeOrderImg.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MyFreeActivity_.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** My free orders as home's icon starts them (see the first test), on the pending tab. */
    private MyFreeActivity_ openMyFree(String phone, Intent intent) {
        // Logs in again here, so that the overload taking a bare intent works without fromHome.
        logInAs(phone);
        MyFreeActivity_ page = Robolectric.buildActivity(MyFreeActivity_.class, intent).setup().get();
        // The pending list either fills or shows its empty image. Waiting for either means its
        // first request has answered, whatever the result.
        until(() -> !page.freeList1.isEmpty() || page.noDataImg.getVisibility() == View.VISIBLE);
        return page;
    }

    private MyFreeActivity_ openMyFree(String phone) {
        return openMyFree(phone, new Intent(RuntimeEnvironment.getApplication(), MyFreeActivity_.class));
    }

    /** Starts the screen the activity asked for (for a result) with the extras it passed. */
    private static <T extends Activity> T started(Activity from, Class<T> screen) {
        // Consumes the next for-result start of from, checks its target, and builds that screen
        // with the same intent, so its extras are the ones the app put in.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void awaitToast(String toast) {
        // The expected text is the receiver of equals, so a missing toast keeps the wait going.
        until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theListsShowEachStateAndAPendingOrderCanBeCancelled() {
        MyFreeActivity_ page = openMyFree("13800138000", fromHome("13800138000"));
        // This user has exactly one pending order, with 1 of the 2 needed helps.
        assertEquals(1, page.freeList1.size());
        View pending = row(page.freeRV, 0);
        assertEquals("蓝牙耳机 乐享精选1", text(pending, R.id.commodityName));
        assertEquals("¥17.20", text(pending, R.id.commodityPrice));
        assertEquals("1/2", text(pending, R.id.boosetNum) + text(pending, R.id.needNum));
        assertEquals("1人参与助力", text(pending, R.id.boostStatus));
        assertTrue(text(pending, R.id.remainingDays).matches("剩余[12]天.*")); // open two more days

        // completedLL switches to the finished tab, which loads its own list into freeList2.
        page.completedLL.performClick();
        until(() -> page.freeList2.size() == 5);
        String[] states = {"免单已取消", "助力失败", "商品已签收", "已下单,等待收货", "助力完成,等待下单"};
        for (int i = 0; i < states.length; i++) assertEquals(states[i], text(row(page.freeRV, i), R.id.boostStatus));
        // Row 4, whose helps are complete, offers the order button and no cancel button.
        assertEquals(View.VISIBLE, row(page.freeRV, 4).findViewById(R.id.orderLL).getVisibility());
        assertEquals(View.GONE, row(page.freeRV, 4).findViewById(R.id.cancelLL).getVisibility());

        page.undoneLL.performClick();
        // On the pending tab, cancelling first asks for confirmation in a NewMessageDialog, and
        // only submitBtn sends it to the server.
        row(page.freeRV, 0).findViewById(R.id.cancelLL).performClick();
        NewMessageDialog dialog = (NewMessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定取消当前免单吗？", text(dialog.messageBodyTV));
        dialog.submitBtn.performClick();
        awaitToast("取消成功");
        until(() -> page.noDataImg.getVisibility() == View.VISIBLE); // the refreshed pending list is empty

        page.completedLL.performClick();
        // The finished list is pulled again so that it includes the order just cancelled, now in
        // sixth place.
        page.smartRefreshLayout.autoRefresh();
        until(() -> page.freeList2.size() == 6);
        assertEquals("免单已取消", text(row(page.freeRV, 5), R.id.boostStatus));
        assertEquals("蓝牙耳机 乐享精选1", text(row(page.freeRV, 5), R.id.commodityName));
        page.undoneLL.performClick(); // the cancelled order is not shown again on 进行中
        until(() -> page.noDataImg.getVisibility() == View.VISIBLE);
        assertTrue(page.freeList1.isEmpty());
    }

    @Test
    public void theOtherTabChosenWhileTheListLoadsGetsItsOwnOrders() {
        logInAs("13800138000");
        // Built without fromHome's intent and without openMyFree's wait, so the tab click below
        // can land while the pending list is still loading.
        MyFreeActivity_ page = Robolectric.buildActivity(MyFreeActivity_.class).setup().get();
        untilRefreshing(page.smartRefreshLayout);
        page.completedLL.performClick(); // 已完成, while 进行中 loads
        until(() -> !page.freeList2.isEmpty());
        assertEquals(5, page.freeList2.size());
        assertEquals(1, page.freeList1.size()); // 进行中's order stays on its own tab
        // Row 4 holds the order whose helps are complete, just as the lists test shows.
        assertEquals("助力完成,等待下单", text(row(page.freeRV, 4), R.id.boostStatus));
    }

    @Test
    public void theDetailListsTheFriendsWhoHelped() {
        MyFreeActivity_ page = openMyFree("13800138000");
        // The detail button starts the order's detail screen for a result.
        row(page.freeRV, 0).findViewById(R.id.detailLL).performClick();
        FreeDetailActivity_ detail = started(page, FreeDetailActivity_.class);
        // The friend list comes from the detail's own request, so the checks wait for its single
        // entry.
        until(() -> detail.friendList.size() == 1);
        View friend = row(detail.boostFriendRV, 0);
        assertEquals("乐享日记", text(friend, R.id.userName));
        // The one friend's 8.60 is half of the order's 17.20, with two helps needed.
        assertEquals("8.60", text(friend, R.id.boosetAmount));
        assertEquals("1", text(detail.boosetNum));
        assertEquals("2", text(detail.needNum));
        assertEquals(View.VISIBLE, detail.shareTV.getVisibility()); // still collecting helps
        assertEquals(View.GONE, detail.orderTV.getVisibility());
    }

    @Test
    public void claimingAsksForAnAddressShowsThePremiumAndPlacesTheOrder() {
        MyFreeActivity_ page = openMyFree("13800138000");
        page.completedLL.performClick();
        until(() -> page.freeList2.size() == 5);
        row(page.freeRV, 4).findViewById(R.id.orderLL).performClick(); // 充电宝, helps complete
        FreeOrderActivity_ order = started(page, FreeOrderActivity_.class);
        // Waits for the price difference block, which the checks below read, to be shown.
        until(() -> order.needSpreadLL.getVisibility() == View.VISIBLE);
        assertEquals("您还未添加收货地址", text(order.boostStatus));
        assertEquals("新增地址", text(order.chooseAddressBtn));
        assertEquals("22.90元", text(order.freeAmount)); // the order's amount
        assertEquals("1.60元", text(order.spreadAmount)); // the goods cost 24.50 now
        // 24.50 is the 22.90 covered by the free order plus the 1.60 difference the user pays.
        assertEquals("24.50元", text(order.actualAmount));

        order.insurePayBtn.performClick();
        awaitToast("请选择收货地址"); // the server needs an address

        order.chooseAddressBtn.performClick();
        // The start is only peeked, so started can still consume it. Its intent is kept to hand
        // the chooser's result back later.
        ShadowActivity.IntentForResult chooseStart = shadowOf(order).peekNextStartedActivityForResult();
        ChooseAddressActivity_ choose = started(order, ChooseAddressActivity_.class);
        choose.addImg.performClick();
        // Peeked the same way, so the add screen's result can be handed back to the chooser.
        ShadowActivity.IntentForResult addStart = shadowOf(choose).peekNextStartedActivityForResult();
        AddressModifyActivity_ add = started(choose, AddressModifyActivity_.class);
        add.receiptName.setText("王小明");
        add.receiptTel.setText("13800138000");
        add.receiptaArea.performClick();
        // The area field opens a city picker pop-up; its three fields are filled directly and
        // confirmed with insureTV.
        CityPickerPopWindos area = (CityPickerPopWindos) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) area.getContentView().findViewById(R.id.provinceET)).setText("浙江省");
        ((EditText) area.getContentView().findViewById(R.id.cityET)).setText("杭州市");
        ((EditText) area.getContentView().findViewById(R.id.districtET)).setText("西湖区");
        area.getContentView().findViewById(R.id.insureTV).performClick();
        add.receiptAddress.setText("文三路100号");
        add.insureTV.performClick();
        // Saving the address goes to the server, and the screen finishes with RESULT_OK once it
        // answers.
        until(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The activities are built separately, so the result is delivered by hand with the
        // original start intent, and the chooser then reloads its list.
        shadowOf(choose).receiveResult(addStart.intent, Activity.RESULT_OK, null);
        until(() -> choose.addressList.size() == 1);
        // The address line joins province, city, district and street without separators.
        assertEquals("浙江省杭州市西湖区文三路100号", text(row(choose.addressRV, 0), R.id.addressTV));
        choose.insureTV.performClick(); // the first address is checked
        // The chooser's own result code and data go back to the order screen, which changes its
        // button to 更换地址.
        shadowOf(order).receiveResult(chooseStart.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("更换地址", text(order.chooseAddressBtn));

        order.insurePayBtn.performClick();
        // With an address chosen the order goes through, and the finish block reports the 1.60
        // that was paid on top.
        until(() -> order.finishLL.getVisibility() == View.VISIBLE);
        assertEquals("下单完成", text(order.titleTV));
        assertEquals("本次下单已补差价1.60元", text(order.finishPromptTV));

        order.scheduleBtn.performClick(); // the order is placed: its first delivery step
        FreeScheduleActivity_ schedule = started(order, FreeScheduleActivity_.class);
        until(() -> schedule.scheduleLL1.getVisibility() == View.VISIBLE);
        // A freshly placed order has reached only the first delivery step.
        assertEquals(View.GONE, schedule.scheduleLL2.getVisibility());
    }

    @Test
    public void deliveryTrackingShowsTheStepsAndCopiesTheTrackingNumber() {
        MyFreeActivity_ page = openMyFree("13800138000");
        page.completedLL.performClick();
        until(() -> page.freeList2.size() == 5);
        row(page.freeRV, 3).findViewById(R.id.detailLL).performClick(); // 数据线, in transit
        FreeDetailActivity_ detail = started(page, FreeDetailActivity_.class);
        // An order in transit shows the tracking entry on its detail screen.
        assertEquals(View.VISIBLE, detail.scheduleTV.getVisibility());
        detail.scheduleTV.performClick();
        FreeScheduleActivity_ schedule = started(detail, FreeScheduleActivity_.class);
        // For this order steps 1 to 3 are shown and step 4 is hidden; step 3's first child holds
        // its time as yyyy-MM-dd HH:mm:ss.
        until(() -> schedule.scheduleLL3.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, schedule.scheduleLL1.getVisibility());
        assertEquals(View.GONE, schedule.scheduleLL4.getVisibility());
        assertTrue(text(schedule.scheduleLL3.getChildAt(0)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("中通快递 75412033988", text(schedule.logisticsTV));

        // The copy button puts the carrier and number text, exactly as shown, on the clipboard.
        schedule.copyBtn.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("中通快递 75412033988", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The mine tab's boost screens open a friend's order as MyBoostActivity does. */
    private HelpBoostActivity_ helpAs(String phone) {
        logInAs(phone);
        // The invitation carries only the order id and the inviter's nickname, passed as the
        // MyBoostDataVO extra.
        MyBoostDataVO invitation = new MyBoostDataVO();
        invitation.setFreeOrderId(69001L);
        invitation.setNickName("乐享小主");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpBoostActivity_.class).putExtra("MyBoostDataVO", invitation);
        HelpBoostActivity_ help = Robolectric.buildActivity(HelpBoostActivity_.class, intent).setup().get();
        // The help button is clicked at once, and callers wait for its outcome themselves.
        help.boostImg.performClick();
        return help;
    }

    @Test
    public void aFriendsHelpCompletesTheOrder() {
        HelpBoostActivity_ help = helpAs("13900139000"); // the second of the two helps needed
        // A successful help moves on to choosing a boost task, started for a result; the wait is
        // on that start.
        until(() -> shadowOf(help).peekNextStartedActivityForResult() != null);
        assertEquals(ChooseBoostTaskActivity_.class.getName(), shadowOf(help).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // A third helper is refused because the order already has both helps, and the screen
        // closes.
        HelpBoostActivity_ late = helpAs("13700137000");
        awaitToast("该免单已满员。");
        assertTrue(late.isFinishing());

        // Reopened as the owner, the order has left the pending list and sits sixth on the
        // finished list at 2 of 2.
        MyFreeActivity_ page = openMyFree("13800138000");
        assertEquals(View.VISIBLE, page.noDataImg.getVisibility()); // nothing pending any more
        page.completedLL.performClick();
        until(() -> page.freeList2.size() == 6);
        View done = row(page.freeRV, 5);
        assertEquals("蓝牙耳机 乐享精选1", text(done, R.id.commodityName));
        assertEquals("助力完成,等待下单", text(done, R.id.boostStatus));
        assertEquals("2/2", text(done, R.id.boosetNum) + text(done, R.id.needNum));
    }
}
