/*
 * Drives the legacy LoginActivity_ under Robolectric against the test backend inherited from
 * BackendTest, in both its password mode and its SMS-code mode. Each test opens the screen with
 * open(), types into its view fields and clicks. Where the backend answers asynchronously, the
 * test waits with await before it checks the shared preferences, the result code and the
 * broadcasts. assertLoggedIn gathers the checks both successful logins must pass. The validation
 * tests read their toasts straight after the click, without waiting.
 */
package com.mimefen.lxlife.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.LoginActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The legacy login screen, started as ModifyPhone and ModifyPassWord start it (no extras), in its
 * password mode (the default) and its SMS mode.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {
    /**
     * The seeded user's phone; its password is abc123, and the wrong-password test changes only
     * its last digit.
     */
    static final String PHONE = "13800138000";
    /**
     * Action of the broadcast the screen sends after a successful login.
     */
    static final String LOGIN_SUCCESS = "com.yunke.vigo.shanyan.loginsuccess";

    /**
     * The intent carries no extras; setup() creates, starts and resumes the activity, so its views
     * exist before a test touches them.
     */
    private LoginActivity_ open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class);
        return Robolectric.buildActivity(LoginActivity_.class, intent).setup().get();
    }

    /**
     * get(0) expects the login broadcast to be the first broadcast the application sent during the
     * test; an earlier broadcast would fail this check.
     */
    private void assertLoggedIn(LoginActivity_ activity) {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Y", prefs().getString("loginStatus", ""));
        assertNotEquals("", prefs().getString("token", ""));
        assertEquals(LOGIN_SUCCESS,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void thePasswordLogsTheSeedUserIn() {
        LoginActivity_ activity = open();
        // Password mode is the default: the password row shows and the code row is hidden.
        assertEquals(View.VISIBLE, activity.passwordLL.getVisibility());
        assertEquals(View.GONE, activity.verifyCodeLL.getVisibility());

        activity.phone.setText(PHONE);
        activity.password.setText("abc123");
        activity.loginBtn.performClick();
        // The login request is asynchronous, so the test waits for the screen to finish before it
        // reads the preferences.
        await(activity::isFinishing);

        assertLoggedIn(activity);
        // kept for the splash screen's auto-login: the login call JSON with the salted phone
        assertTrue(prefs().getString("userLoginInfo", "").contains("\"a\":\"" + PHONE + "_20102011\""));
    }

    @Test
    public void theCodeTheBackendSentLogsTheSeedUserIn() {
        LoginActivity_ activity = open();
        // Switching to SMS mode swaps the two rows and reveals the first child of phoneLL and the
        // link back to password mode.
        activity.verifyCodeLoginTV.performClick();
        assertEquals(View.VISIBLE, activity.verifyCodeLL.getVisibility());
        assertEquals(View.GONE, activity.passwordLL.getVisibility());
        assertEquals(View.VISIBLE, activity.phoneLL.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, activity.passwordLoginTV.getVisibility());

        activity.phone.setText(PHONE);
        activity.verificationCodeBtn.performClick();
        // The backend records each code it sends, so a non-null code shows that the send request
        // reached it.
        await(() -> backend.lastSmsCode(PHONE) != null);
        // Once a code has been sent, the send button stays disabled.
        assertFalse(activity.verificationCodeBtn.isEnabled());

        activity.verificationCode.setText(backend.lastSmsCode(PHONE));
        activity.loginBtn.performClick();
        await(activity::isFinishing);

        assertLoggedIn(activity);
    }

    @Test
    public void switchingBackToPasswordModeHidesTheCodeRow() {
        LoginActivity_ activity = open();
        activity.verifyCodeLoginTV.performClick();
        activity.passwordLoginTV.performClick();
        assertEquals(View.GONE, activity.verifyCodeLL.getVisibility());
        assertEquals(View.VISIBLE, activity.passwordLL.getVisibility());
        // Back in password mode, both children of phoneLL are hidden, not only the first one that
        // SMS mode revealed.
        assertEquals(View.GONE, activity.phoneLL.getChildAt(0).getVisibility());
        assertEquals(View.GONE, activity.phoneLL.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, activity.verifyCodeLoginTV.getVisibility());
    }

    @Test
    public void anEmptyOrMalformedPhoneIsRefusedByBothButtons() {
        LoginActivity_ activity = open();
        // An empty field and a ten-digit number give different toasts, and the code button below
        // repeats the same two checks.
        activity.loginBtn.performClick();
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        activity.phone.setText("1380013800");
        activity.loginBtn.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        activity.verifyCodeLoginTV.performClick();
        activity.phone.setText("");
        activity.verificationCodeBtn.performClick();
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        // Eleven digits with a leading 2 are still refused, so the check is on more than length.
        activity.phone.setText("23800138000");
        activity.verificationCodeBtn.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // No code request went out, so the send button was never disabled and the screen stays
        // open.
        assertTrue(activity.verificationCodeBtn.isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyPasswordOrCodeIsRefused() {
        LoginActivity_ activity = open();
        activity.phone.setText(PHONE);
        // With a valid phone and an empty password, the login button stops at the password check;
        // in SMS mode the same button asks for the code instead.
        activity.loginBtn.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        activity.verifyCodeLoginTV.performClick();
        activity.loginBtn.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheBackendsMessageAndBlanksTheStoredLogin() {
        LoginActivity_ activity = open();
        activity.phone.setText(PHONE);
        activity.password.setText("abc124");
        activity.loginBtn.performClick();
        // The backend's wrong-password reply arrives asynchronously as a toast.
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The default "x" tells a missing key apart from a blank one: the failed login writes an
        // empty string to userLoginInfo.
        assertEquals("", prefs().getString("userLoginInfo", "x"));
        assertNotEquals("Y", prefs().getString("loginStatus", ""));
    }
}
