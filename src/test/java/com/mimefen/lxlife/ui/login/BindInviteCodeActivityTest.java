/*
 * Runs BindInviteCodeActivity_ against BackendTest's backend. open builds the screen with the
 * extras the SMS-code screen passes on. smsCodeFor gets a real code by building
 * VerificationCodeActivity_ and polling backend.lastSmsCode, and popup fetches the latest pop-up
 * window. Tapping selectBtn checks the code: it either shows the inviter and bandBtn or opens the
 * pop-up. Tapping bandBtn is where the SMS code counts, so tests that expect a bind first fetch a
 * real code, while anEmptyCodeIsNotChecked can pass a made-up one. Outcomes are read from the
 * backend's user record and shared preferences.
 */
package com.mimefen.lxlife.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.popwindow.BandInviteCodePopWindows;
import com.mimefen.lxlife.ui.login.activity.BindInviteCodeActivity_;
import com.mimefen.lxlife.ui.login.activity.VerificationCodeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Check and bind an invite code, started as the SMS-code screen starts it: extras phone, smsCode
 * and smsType "1" (a new phone that logged in by code without an inviter).
 */
@RunWith(RobolectricTestRunner.class)
public class BindInviteCodeActivityTest extends BackendTest {
    /**
     * This phone has no account at first, so backend.user returns null for it until a bind
     * succeeds.
     */
    static final String NEW_PHONE = "13600136000";

    /** The code the SMS-code screen has the backend send to the phone, as the user reads it. */
    private String smsCodeFor(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity_.class)
                .putExtra("phone", phone).putExtra("smsType", "1");
        // Setup alone makes a code get sent; the await below waits until the backend has recorded
        // it.
        Robolectric.buildActivity(VerificationCodeActivity_.class, intent).setup();
        await(() -> backend.lastSmsCode(phone) != null);
        return backend.lastSmsCode(phone);
    }

    private BindInviteCodeActivity_ open(String phone, String smsCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindInviteCodeActivity_.class)
                .putExtra("phone", phone).putExtra("smsCode", smsCode).putExtra("smsType", "1");
        return Robolectric.buildActivity(BindInviteCodeActivity_.class, intent).setup().get();
    }

    /**
     * The cast assumes the latest pop-up is the invite-code one. It returns null when no pop-up
     * has been shown.
     */
    private static BandInviteCodePopWindows popup() {
        return (BandInviteCodePopWindows) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aCheckedCodeShowsTheInviterAndBindingRegistersThePhoneUnderThem() {
        BindInviteCodeActivity_ activity = open(NEW_PHONE, smsCodeFor(NEW_PHONE));
        assertFalse(activity.selectBtn.isEnabled());
        // Typed in lower case, yet inviterCode is later stored as "LX8888", so the code is saved
        // upper-cased.
        activity.inviteCode.setText("lx8888");
        assertTrue(activity.selectBtn.isEnabled());

        activity.selectBtn.performClick();
        await(() -> activity.bandBtn.getVisibility() == View.VISIBLE);
        assertEquals("乐享小主", activity.userName.getText().toString());
        // Once the inviter shows, the check button is hidden and the bind button takes its place.
        assertEquals(View.GONE, activity.selectBtn.getVisibility());

        activity.bandBtn.performClick();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("完成绑定邀请码，生长力+10", ShadowToast.getTextOfLatestToast());
        assertEquals("Y", prefs().getString("loginStatus", ""));
        JsonObject user = backend.user(NEW_PHONE);
        assertEquals("10001", user.get("inviterId").getAsString());
        assertEquals("LX8888", user.get("inviterCode").getAsString());
        assertEquals(3, user.get("registerType").getAsInt());
    }

    @Test
    public void anEmptyCodeIsNotChecked() {
        // A made-up SMS code is enough, because the check stops before any request is made.
        BindInviteCodeActivity_ activity = open(NEW_PHONE, "123456");
        activity.selectBtn.performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertNull(popup());
    }

    @Test
    public void anUnknownCodeOffersToTypeAgainOrSkipToTheDefaultInviter() {
        BindInviteCodeActivity_ activity = open(NEW_PHONE, smsCodeFor(NEW_PHONE));
        activity.inviteCode.setText("ZZ9999");
        activity.selectBtn.performClick();
        await(() -> popup() != null);
        assertEquals("未识别的邀请码", popup().messageTV.getText().toString());
        // An unknown code keeps the check button, with no bind button shown.
        assertEquals(View.VISIBLE, activity.selectBtn.getVisibility());

        popup().rightTV.performClick();                 // 再次输入
        // Typing again empties the box, which disables the check button again.
        assertEquals("", activity.inviteCode.getText().toString());
        assertFalse(activity.selectBtn.isEnabled());
        assertNull(backend.user(NEW_PHONE));

        activity.inviteCode.setText("ZZ9999");
        activity.selectBtn.performClick();
        // popup() is already non-null from the first show, so waiting for isShowing is what proves
        // the pop-up was shown again.
        await(() -> popup().isShowing());
        popup().leftTV.performClick();                  // 跳过
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Skipping still registers the phone, under the default inviter code.
        assertEquals("LX0000", backend.user(NEW_PHONE).get("inviterCode").getAsString());
    }

    @Test
    public void aWrongSmsCodeBindsNothing() {
        String code = smsCodeFor(NEW_PHONE);
        // Picks a code that surely differs from the one sent: if "000000" was sent, "111111" is
        // used instead.
        BindInviteCodeActivity_ activity = open(NEW_PHONE, code.equals("000000") ? "111111" : "000000");
        activity.inviteCode.setText("LX8888");
        activity.selectBtn.performClick();
        await(() -> activity.bandBtn.getVisibility() == View.VISIBLE);
        activity.bandBtn.performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // A failed bind leaves the screen open and creates no account.
        assertFalse(activity.isFinishing());
        assertNull(backend.user(NEW_PHONE));
    }

    @Test
    public void aMissingSmsCodeClosesTheScreen() {
        // With no SMS code, setup closes the screen at once with the parameter-error toast.
        BindInviteCodeActivity_ activity = open(NEW_PHONE, null);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.parameter_exception), ShadowToast.getTextOfLatestToast());
    }
}
