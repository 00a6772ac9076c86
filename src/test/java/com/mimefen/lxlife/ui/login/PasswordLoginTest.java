/*
 * Tests the two-step password login, where PasswordLoginActivity_ takes the phone and starts
 * InputPasswordActivity_ for a result, and the password screen sends the password to the backend.
 * Some tests follow that chain: they build the child from the intent the parent started and feed
 * its result back with receiveResult. Others open the password screen directly with
 * openInputPassword. logIn, openInputPassword and the two phone constants are static and
 * package-visible, so SetPasswordTest reuses them. The backend has one user with a password and
 * one without; the second drives the set-password pop-up paths.
 */
package com.mimefen.lxlife.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.login.activity.InputPasswordActivity_;
import com.mimefen.lxlife.ui.login.activity.PasswordLoginActivity_;
import com.mimefen.lxlife.ui.login.activity.VerificationCodeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Password login, started as the login chooser starts it (PasswordLoginActivity_, no extras); the
 * phone screen opens the password screen with the extra phone (request 3).
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest extends BackendTest {
    static final String PHONE = "13800138000";          // password abc123
    static final String NO_PASSWORD = "13900139000";    // no password yet

    /**
     * Without an explicit intent, Robolectric builds a default one for the class, so the screen
     * starts with no extras.
     */
    private static PasswordLoginActivity_ openPasswordLogin() {
        return Robolectric.buildActivity(PasswordLoginActivity_.class).setup().get();
    }

    /** The password screen started with the extra the phone screen passes. */
    static InputPasswordActivity_ openInputPassword(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputPasswordActivity_.class);
        // The password screen shows this phone in its own phone field, as theRightPasswordLogsIn
        // checks after the real hand-over.
        intent.putExtra("phone", phone);
        return Robolectric.buildActivity(InputPasswordActivity_.class, intent).setup().get();
    }

    /**
     * Types a well-formed password, taps 登录 and waits until the request's "正在登录..." dialog
     * has closed; true when the screen closed logged in.
     */
    static boolean logIn(InputPasswordActivity_ activity, String password) {
        activity.password.setText(password);
        activity.finishBtn.performClick();
        // The loading dialog is captured right after the click, and the wait watches this dialog
        // instance rather than whichever dialog is latest later on.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        // A wrong password and the set-password pop-up both leave the screen open, so both return
        // false; only a finished screen with RESULT_OK counts as logged in.
        return activity.isFinishing() && shadowOf(activity).getResultCode() == Activity.RESULT_OK;
    }

    @Test
    public void theRightPasswordLogsIn() {
        PasswordLoginActivity_ login = openPasswordLogin();
        login.phone.setText(PHONE);
        assertTrue(login.nextBtn.isEnabled());
        login.nextBtn.performClick();
        // The phone screen starts the password screen for a result, with request code 3.
        IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(InputPasswordActivity_.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(3, next.requestCode);

        // Building the child from the exact started intent carries the phone extra over.
        InputPasswordActivity_ input = Robolectric.buildActivity(InputPasswordActivity_.class, next.intent).setup().get();
        assertEquals(PHONE, input.phone.getText().toString());
        assertTrue(logIn(input, "abc123"));

        assertEquals("Y", prefs().getString("loginStatus", ""));
        assertNotEquals("", prefs().getString("token", ""));
        // The seeded user with a password has userId 10001.
        assertEquals("10001", prefs().getString("userId", ""));
        // userLoginInfo is JSON whose "a" field holds the phone followed by the fixed "_20102011"
        // suffix.
        JsonObject blob = JsonParser.parseString(prefs().getString("userLoginInfo", "")).getAsJsonObject();
        assertEquals(PHONE + "_20102011", blob.get("a").getAsString());

        // The two activities were built separately, so the child's RESULT_OK is delivered by hand;
        // the phone screen then finishes with RESULT_OK and sends the login broadcast.
        shadowOf(login).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("com.yunke.vigo.shanyan.loginsuccess",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void thePhoneNumberIsCheckedBeforeThePasswordScreen() {
        PasswordLoginActivity_ login = openPasswordLogin();
        // With the phone field empty, the next button starts disabled.
        assertFalse(login.nextBtn.isEnabled());

        login.phone.setText("1380013800");
        // The ten-digit number fails the format check, so a toast shows and no activity is
        // started.
        login.nextBtn.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheBackendsMessage() {
        InputPasswordActivity_ input = openInputPassword(PHONE);
        // The password screen is opened on its own, with no phone screen above it.
        assertFalse(logIn(input, "abc124"));

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        assertNotEquals("Y", prefs().getString("loginStatus", ""));
    }

    @Test
    public void aBadlyFormedPasswordIsRefusedBeforeAnyRequest() {
        InputPasswordActivity_ input = openInputPassword(PHONE);
        // Letters only, digits only, and five characters each break the rule of 6 to 16 letters
        // plus digits.
        for (String password : new String[] {"abcdef", "123456", "abc12"}) {
            input.password.setText(password);
            input.finishBtn.performClick();
            assertEquals("密码为6-16位数字+字母的组合", ShadowToast.getTextOfLatestToast());
        }
        // Each login request shows a loading dialog, so no dialog at all means no request was
        // made.
        assertNull(ShadowDialog.getLatestDialog());   // no "正在登录..." request
        assertFalse(input.isFinishing());
    }

    @Test
    public void aUserWithoutAPasswordIsSentToSetOne() {
        InputPasswordActivity_ input = openInputPassword(NO_PASSWORD);
        // For a user without a password, the backend's reply does not log in; the screen shows a
        // pop-up instead.
        assertFalse(logIn(input, "abc123"));

        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("需要设置密码", ((TextView) pop.getContentView().findViewById(R.id.messageTV)).getText().toString());
        // insureTV dismisses the pop-up and starts the SMS-code screen with this phone and smsType
        // "10", the type for setting a first password.
        pop.getContentView().findViewById(R.id.insureTV).performClick();

        assertFalse(pop.isShowing());
        IntentForResult next = shadowOf(input).getNextStartedActivityForResult();
        assertEquals(VerificationCodeActivity_.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(NO_PASSWORD, next.intent.getStringExtra("phone"));
        assertEquals("10", next.intent.getStringExtra("smsType"));
        assertNotEquals("Y", prefs().getString("loginStatus", ""));
    }

    @Test
    public void closingTheSetPasswordPopUpLeavesPasswordLogin() {
        PasswordLoginActivity_ login = openPasswordLogin();
        login.phone.setText(NO_PASSWORD);
        login.nextBtn.performClick();
        IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        InputPasswordActivity_ input = Robolectric.buildActivity(InputPasswordActivity_.class, next.intent).setup().get();
        // The return value is ignored here; only the pop-up that follows matters.
        logIn(input, "abc123");

        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.colseImg).performClick();
        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(input).getResultCode());
        shadowOf(login).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        assertTrue(login.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}
