/*
 * Robolectric tests for the account screens, checked both on screen and in the backend's stored
 * user JSON. open logs in as the given phone, then builds the screen from the caller's intent,
 * pointed at the screen's class so its extras arrive. confirm taps the submit button of the latest
 * NewMessageDialog and returns its body; the delete and invite-code flows use it. Each test logs
 * in as the user it needs and checks the backend record through backend.user or addresses.
 */
package com.mimefen.lxlife.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewMessageDialog;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.mine.activity.AddressManageActivity_;
import com.mimefen.lxlife.ui.mine.activity.AddressModifyActivity_;
import com.mimefen.lxlife.ui.mine.activity.BindCodeActivity_;
import com.mimefen.lxlife.ui.mine.activity.ChooseAddressActivity_;
import com.mimefen.lxlife.ui.mine.activity.ModifyUserNameActivity_;
import com.mimefen.lxlife.ui.mine.vo.AddressDataVO;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens the user settings open (UserSettingActivity: nickname req 1, addresses
 * req 2, inviter's code req 4) and the address choice of the free-order claim (extra addrId):
 * started with the extras their callers pass. 13900139000 has two seeded addresses, the first the
 * default; 13800138000 was registered under the default inviter.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest extends BackendTest {

    private <T extends Activity> T open(String phone, Class<T> screen, Intent intent) {
        // Logs in before the screen is built, so the screen is already logged in when it starts.
        logInAs(phone);
        // setClass changes the passed intent and returns it, so any extras the caller put on
        // survive.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Confirms the NewMessageDialog on screen and returns its body text. */
    private static String confirm() {
        // The cast assumes the latest dialog is a NewMessageDialog; any other dialog throws
        // ClassCastException.
        NewMessageDialog dialog = (NewMessageDialog) ShadowDialog.getLatestDialog();
        // The body is read before the click.
        String body = dialog.messageBodyTV.getText().toString();
        dialog.submitBtn.performClick();
        return body;
    }

    private static void awaitToast(String toast) {
        // equals is called on the expected text, so while no toast has been shown the condition is
        // just false.
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonArray addresses(String phone) {
        // The user's stored addresses as a JSON array, in the backend's order.
        return backend.user(phone).getAsJsonArray("addresses");
    }

    @Test
    public void theAddressListShowsTheDefaultAndDeletesAfterConfirming() {
        AddressManageActivity_ page = open("13900139000", AddressManageActivity_.class, new Intent());
        // The list of the two seeded addresses has loaded once its size is 2.
        await(() -> page.addressList.size() == 2);
        // Only the first, default, address shows the default label.
        assertEquals(View.VISIBLE, row(page.addressRV, 0).findViewById(R.id.defaultTV).getVisibility());
        assertEquals(View.GONE, row(page.addressRV, 1).findViewById(R.id.defaultTV).getVisibility());
        assertEquals("李小享", text(row(page.addressRV, 1), R.id.name));

        // Deletes the second address. confirm returns the dialog body, which names the full
        // address.
        row(page.addressRV, 1).findViewById(R.id.deleteImg).performClick();
        assertEquals("上海市上海市浦东新区世纪大道200号", confirm());
        await(() -> page.addressList.size() == 1);
        // The backend keeps one address after the delete.
        assertEquals(1, addresses("13900139000").size());
        page.leftBack.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode()); // the settings reload
    }

    @Test
    public void editingAnAddressCanMakeItTheDefault() {
        AddressManageActivity_ page = open("13900139000", AddressManageActivity_.class, new Intent());
        await(() -> page.addressList.size() == 2);
        row(page.addressRV, 1).findViewById(R.id.modiftImg).performClick();
        // The edit screen is started for a result with type "modify".
        Intent editStart = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("modify", editStart.getStringExtra("type"));
        AddressModifyActivity_ edit = Robolectric.buildActivity(AddressModifyActivity_.class, editStart).setup().get();
        assertEquals("修改收货地址", edit.titleTV.getText().toString());
        // The area is shown as province, city and district joined by spaces.
        assertEquals("上海市 上海市 浦东新区", edit.receiptaArea.getText().toString());
        // The second address is not the default before the edit.
        assertFalse(edit.check.isChecked());

        edit.receiptName.setText("李小享二");
        edit.check.setChecked(true);
        edit.insureTV.performClick();
        await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JsonObject changed = addresses("13900139000").get(1).getAsJsonObject();
        assertEquals("李小享二", changed.get("receiverName").getAsString());
        // Making this address the default clears the flag on the previous default.
        assertTrue(changed.get("default").getAsBoolean());
        assertFalse(addresses("13900139000").get(0).getAsJsonObject().get("default").getAsBoolean());

        // Handing the result back makes the list reload, and the new name then shows in the second
        // row.
        shadowOf(page).receiveResult(editStart, Activity.RESULT_OK, null);
        await(() -> "李小享二".equals(page.addressList.get(1).getReceiverName()));
    }

    @Test
    public void aNewAddressWithAMissingFieldIsRefused() {
        // type "newAdd" opens the screen in add mode.
        AddressModifyActivity_ add = open("13900139000", AddressModifyActivity_.class, new Intent().putExtra("type", "newAdd"));
        // The checks run in order: name first, then the phone format, then the area.
        add.insureTV.performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        add.receiptName.setText("王五");
        add.receiptTel.setText("12345");
        add.insureTV.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        add.receiptTel.setText("13900139002");
        add.insureTV.performClick(); // no area chosen
        // No toast is asserted for the missing area. Half a second of idle time lets any pending
        // work run before checking the screen is still open and nothing was saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(add.isFinishing());
        assertEquals(2, addresses("13900139000").size());
    }

    @Test
    public void choosingPreselectsTheClaimsAddressAndReturnsTheChosenOne() {
        // addrId 40002 preselects the second address.
        ChooseAddressActivity_ choose = open("13900139000", ChooseAddressActivity_.class, new Intent().putExtra("addrId", 40002L));
        await(() -> choose.addressList.size() == 2);
        assertTrue(choose.addressList.get(1).getCheck());
        // Tapping the first row switches the choice, so the returned AddressDataVO has id 40001.
        row(choose.addressRV, 0).findViewById(R.id.addressRL).performClick();
        choose.insureTV.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        AddressDataVO chosen = (AddressDataVO) shadowOf(choose).getResultIntent().getSerializableExtra("AddressDataVO");
        assertEquals(Long.valueOf(40001), chosen.getId());
    }

    @Test
    public void choosingWithNoAddressCheckedIsRefused() {
        // addrId 99 matches no address, so nothing is checked and confirming is refused.
        ChooseAddressActivity_ choose = open("13900139000", ChooseAddressActivity_.class, new Intent().putExtra("addrId", 99L));
        await(() -> choose.addressList.size() == 2);
        choose.insureTV.performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(choose.isFinishing());
    }

    @Test
    public void bindingTheInvitersCodeEarnsGrowthForce() {
        BindCodeActivity_ bind = open("13800138000", BindCodeActivity_.class, new Intent());
        // An empty code is refused with a toast before any dialog opens.
        bind.bindBtn.performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        bind.code.setText("LX6666");
        bind.bindBtn.performClick();
        // The confirmation dialog shows the code that is about to be bound.
        assertEquals("LX6666", confirm());
        await(bind::isFinishing);
        assertEquals("完成邀请码绑定，生长力+10", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        JsonObject user = backend.user("13800138000");
        // The code's owner, user 10002, becomes the inviter.
        assertEquals("10002", user.get("inviterId").getAsString());
        // Binding raises currentPower from its seeded value to 10.
        assertEquals(10, user.get("currentPower").getAsInt());
    }

    @Test
    public void anUnknownCodeOrASecondBindingIsRefused() {
        BindCodeActivity_ bind = open("13800138000", BindCodeActivity_.class, new Intent());
        bind.code.setText("ZZ0000");
        bind.bindBtn.performClick();
        // The dialog is confirmed before the backend refuses the code.
        confirm();
        awaitToast("未识别的邀请码");

        // This user was already bound to an inviter.
        BindCodeActivity_ bound = open("13900139000", BindCodeActivity_.class, new Intent()); // invited by LX8888
        bound.code.setText("LX5555");
        bound.bindBtn.performClick();
        confirm();
        awaitToast("您已绑定过邀请人");
        assertFalse(bound.isFinishing());
        // The existing inviter, 10001, stays in place.
        assertEquals("10001", backend.user("13900139000").get("inviterId").getAsString());
    }

    @Test
    public void theFirstNicknameChangeEarnsGrowthForce() {
        // The nickName extra prefills the field.
        ModifyUserNameActivity_ modify = open("13800138000", ModifyUserNameActivity_.class, new Intent().putExtra("nickName", "乐享小主"));
        assertEquals("乐享小主", modify.userName.getText().toString());
        modify.userName.setText("");
        modify.modifyBtn.performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        modify.userName.setText("小主改名");
        modify.modifyBtn.performClick();
        await(modify::isFinishing);
        assertEquals("首次修改昵称，生长力+10", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        assertEquals("小主改名", shadowOf(modify).getResultIntent().getStringExtra("nickName"));
        // The saved userInfo JSON in prefs carries the new nickname.
        assertTrue(prefs().getString("userInfo", "").contains("\"nickName\":\"小主改名\""));
        assertEquals("小主改名", backend.user("13800138000").get("nickName").getAsString());
        assertEquals(10, backend.user("13800138000").get("currentPower").getAsInt());

        // Records the toast count so the second change can be shown to add no toast at all.
        int toasts = ShadowToast.shownToastCount();
        ModifyUserNameActivity_ again = open("13800138000", ModifyUserNameActivity_.class, new Intent().putExtra("nickName", "小主改名"));
        again.userName.setText("小主再改");
        again.modifyBtn.performClick();
        await(again::isFinishing);
        assertEquals(toasts, ShadowToast.shownToastCount()); // no growth the second time
        // currentPower stays 10, so no growth is added for a second change.
        assertEquals(10, backend.user("13800138000").get("currentPower").getAsInt());
    }
}
