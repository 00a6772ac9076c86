/*
 * Tests logging in by SMS code on VerificationCodeActivity_, which open() starts with phone and
 * smsType extras and leaves out any extra given as null. The screen requests a code by itself when
 * it is created, so the tests wait for the backend to record it. They then type into the single
 * EditText inside verifyEditText. A correct code finishes the screen with RESULT_OK and stores the
 * token, user id and user info. A short code, a wrong code or a missing extra does not log in, and
 * a missing extra closes the screen at once.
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
import android.widget.EditText;


import com.mimefen.lxlife.R;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.login.activity.VerificationCodeActivity_;
import com.mimefen.lxlife.ui.login.vo.UserInfoVO;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in by SMS code, started as the login chooser starts it: extras phone and smsType "1".
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationCodeActivityTest extends BackendTest {
    static final String PHONE = "13800138000";

    /**
     * A null argument leaves that extra off the intent, so tests can start the screen with an
     * extra missing.
     */
    private VerificationCodeActivity_ open(String phone, String smsType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity_.class);
        if (phone != null) intent.putExtra("phone", phone);
        if (smsType != null) intent.putExtra("smsType", smsType);
        return Robolectric.buildActivity(VerificationCodeActivity_.class, intent).setup().get();
    }

    /**
     * The first child of verifyEditText is the EditText that receives the digits.
     */
    private static void type(VerificationCodeActivity_ activity, String digits) {
        ((EditText) activity.verifyEditText.getChildAt(0)).setText(digits);
    }

    @Test
    public void theCodeTheBackendSentLogsTheRegisteredUserIn() {
        VerificationCodeActivity_ activity = open(PHONE, "1");
        await(() -> backend.lastSmsCode(PHONE) != null);
        // The send button is disabled because a code was just sent.
        assertFalse(activity.verificationCodeBtn.isEnabled());

        type(activity, backend.lastSmsCode(PHONE));
        // finishBtn becomes visible only once a full code is typed; with three digits it stays
        // gone.
        assertEquals(View.VISIBLE, activity.finishBtn.getVisibility());
        activity.finishBtn.performClick();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Y", prefs().getString("loginStatus", ""));
        assertNotEquals("", prefs().getString("token", ""));
        assertEquals("10001", prefs().getString("userId", ""));
        // userInfo holds the user as JSON readable into UserInfoVO, and its mobile number is the
        // phone that logged in.
        UserInfoVO user = new Gson().fromJson(prefs().getString("userInfo", ""), UserInfoVO.class);
        assertEquals(PHONE, user.getMobileNumber());
    }

    @Test
    public void fewerThanSixDigitsAreRefused() {
        VerificationCodeActivity_ activity = open(PHONE, "1");
        type(activity, "123");
        assertEquals(View.GONE, activity.finishBtn.getVisibility());
        // performClick calls the listener even though the button is gone, so the refusal comes
        // from the handler's code check.
        activity.finishBtn.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheBackendsMessageAndStaysLoggedOut() {
        VerificationCodeActivity_ activity = open(PHONE, "1");
        await(() -> backend.lastSmsCode(PHONE) != null);
        // Picks a six-digit code that differs from the one sent, so the test can never pass by
        // chance.
        String wrong = backend.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        type(activity, wrong);
        activity.finishBtn.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNotEquals("Y", prefs().getString("loginStatus", ""));
    }

    @Test
    public void aMissingExtraClosesTheScreen() {
        // Without smsType, the screen closes immediately and shows the parameter_exception string.
        VerificationCodeActivity_ activity = open(PHONE, null);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.parameter_exception), ShadowToast.getTextOfLatestToast());
    }
}
