/*
 * Tests the chain that sets a first password or resets a forgotten one. VerificationCodeActivity_
 * takes the SMS code and starts SetPasswordActivity_, which starts InsurePasswordActivity_ to
 * confirm and submit the new password. setThrough walks the whole chain from a given code screen,
 * building each child from the intent its parent started and feeding each RESULT_OK back up by
 * hand, so every screen in the chain has finished when it returns. The tests then check the
 * backend's stored MD5 and the preferences, and prove the new password by logging in again with
 * PasswordLoginTest's helpers. openInsure opens the confirm screen directly with chosen extras for
 * the failure cases.
 */
package com.mimefen.lxlife.ui.login;

import static com.mimefen.lxlife.ui.login.PasswordLoginTest.NO_PASSWORD;
import static com.mimefen.lxlife.ui.login.PasswordLoginTest.PHONE;
import static com.mimefen.lxlife.ui.login.PasswordLoginTest.logIn;
import static com.mimefen.lxlife.ui.login.PasswordLoginTest.openInputPassword;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.login.activity.InputPasswordActivity_;
import com.mimefen.lxlife.ui.login.activity.InsurePasswordActivity_;
import com.mimefen.lxlife.ui.login.activity.SetPasswordActivity_;
import com.mimefen.lxlife.ui.login.activity.VerificationCodeActivity_;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * Set a first password (SMS type "10", from the password screen's pop-up) or reset a forgotten one
 * (type "3", from its 忘记密码): the SMS-code screen opens SetPasswordActivity_, which opens
 * InsurePasswordActivity_.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordTest extends BackendTest {

    /**
     * The code screen opens from the intent a parent started, so it keeps that intent's phone and
     * smsType extras.
     */
    private static VerificationCodeActivity_ openCode(Intent intent) {
        return Robolectric.buildActivity(VerificationCodeActivity_.class, intent).setup().get();
    }

    /**
     * Takes the next activity started for a result and fails unless it targets expected; the
     * returned record keeps the intent so its result can be passed back later.
     */
    private static IntentForResult next(Activity activity, Class<?> expected) {
        IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(expected.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    /**
     * A null password leaves that extra out; aMissingExtraClosesThePasswordScreens relies on this.
     */
    private static InsurePasswordActivity_ openInsure(String phone, String smsType, String smsCode, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurePasswordActivity_.class);
        intent.putExtra("phone", phone);
        intent.putExtra("smsType", smsType);
        intent.putExtra("smsCode", smsCode);
        if (password != null) intent.putExtra("password", password);
        return Robolectric.buildActivity(InsurePasswordActivity_.class, intent).setup().get();
    }

    private static String md5(String text) throws Exception {
        // The digest is read as a positive BigInteger and printed as 32 zero-padded lowercase hex
        // digits, to match the backend's passwordMd5; without padding, a digest starting with byte
        // 0x0a would print as only 31 digits.
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    /**
     * From the SMS-code screen through both password screens, then passes the confirm screen's
     * RESULT_OK back up to the code screen.
     */
    private void setThrough(VerificationCodeActivity_ code, String phone, String newPassword) {
        // The code screen sent the SMS when it opened, so the test waits for the backend to record
        // it.
        await(() -> backend.lastSmsCode(phone) != null);
        String smsCode = backend.lastSmsCode(phone);
        ((EditText) code.verifyEditText.getChildAt(0)).setText(smsCode);
        code.finishBtn.performClick();
        // A correct code moves straight on to SetPasswordActivity_, which receives the phone and
        // the code.
        IntentForResult toSet = next(code, SetPasswordActivity_.class);
        assertEquals(phone, toSet.intent.getStringExtra("phone"));
        assertEquals(smsCode, toSet.intent.getStringExtra("smsCode"));

        SetPasswordActivity_ set = Robolectric.buildActivity(SetPasswordActivity_.class, toSet.intent).setup().get();
        set.password.setText(newPassword);
        set.finishBtn.performClick();
        IntentForResult toInsure = next(set, InsurePasswordActivity_.class);
        // The first entry travels to the confirm screen as the password extra, and the confirm
        // screen compares the second entry against it.
        assertEquals(newPassword, toInsure.intent.getStringExtra("password"));

        InsurePasswordActivity_ insure = Robolectric.buildActivity(InsurePasswordActivity_.class, toInsure.intent).setup().get();
        insure.password.setText(newPassword);
        insure.finishBtn.performClick();
        // The confirm screen submits asynchronously and finishes with RESULT_OK when the backend
        // accepts.
        await(insure::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(insure).getResultCode());

        // Results go up in order, from confirm to set and from set to code; each parent finishes
        // on RESULT_OK, so skipping a step leaves the screens above it open.
        shadowOf(set).receiveResult(toInsure.intent, Activity.RESULT_OK, null);
        assertTrue(set.isFinishing());
        shadowOf(code).receiveResult(toSet.intent, Activity.RESULT_OK, null);
        assertTrue(code.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
    }

    @Test
    public void aUserWithoutAPasswordSetsOneAndLogsInWithIt() throws Exception {
        InputPasswordActivity_ input = openInputPassword(NO_PASSWORD);
        // This user has no password, so the login fails and shows the set-password pop-up.
        logIn(input, "abc123");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.insureTV).performClick();
        IntentForResult toCode = next(input, VerificationCodeActivity_.class);
        setThrough(openCode(toCode.intent), NO_PASSWORD, "new123");
        // The password screen at the top of the chain also gets its result and reports RESULT_OK.
        shadowOf(input).receiveResult(toCode.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());

        assertEquals(md5("new123"), backend.user(NO_PASSWORD).get("passwordMd5").getAsString());
        assertEquals("Y", prefs().getString("loginStatus", ""));
        // 10002 is NO_PASSWORD's user id; the isSetPW flag is stored under the user id followed by
        // "isSetPW".
        assertEquals("10002", prefs().getString("userId", ""));
        assertEquals("Y", prefs().getString("10002isSetPW", ""));
        assertTrue(prefs().getString("userLoginInfo", "").contains(NO_PASSWORD + "_20102011"));

        // Clearing the preferences logs out locally, so the next login has to go through the
        // backend with the new password.
        prefs().edit().clear().commit();
        assertTrue(logIn(openInputPassword(NO_PASSWORD), "new123"));
        assertEquals("10002", prefs().getString("userId", ""));
    }

    @Test
    public void aForgottenPasswordIsResetAndOnlyTheNewOneLogsIn() throws Exception {
        InputPasswordActivity_ input = openInputPassword(PHONE);
        input.forgetTV.performClick();
        IntentForResult toCode = next(input, VerificationCodeActivity_.class);
        // forgetTV starts the code screen with smsType "3", the type for a reset.
        assertEquals("3", toCode.intent.getStringExtra("smsType"));
        setThrough(openCode(toCode.intent), PHONE, "xyz789");

        assertEquals(md5("xyz789"), backend.user(PHONE).get("passwordMd5").getAsString());
        assertEquals("Y", prefs().getString("loginStatus", ""));
        assertEquals("Y", prefs().getString("10001isSetPW", ""));
        shadowOf(input).receiveResult(toCode.intent, Activity.RESULT_OK, null);
        assertTrue(input.isFinishing());

        prefs().edit().clear().commit();
        // The old password now fails with the backend's wrong-password message, while the new one
        // logs in.
        assertFalse(logIn(openInputPassword(PHONE), "abc123"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(logIn(openInputPassword(PHONE), "xyz789"));
    }

    @Test
    public void mismatchedPasswordsAreRefused() throws Exception {
        // The confirm screen gets "new123" as the first entry and a different second entry; it
        // refuses without a request, so the user still has no passwordMd5.
        InsurePasswordActivity_ insure = openInsure(NO_PASSWORD, "10", "123456", "new123");
        insure.password.setText("new124");
        insure.finishBtn.performClick();

        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(insure.isFinishing());
        assertFalse(backend.user(NO_PASSWORD).has("passwordMd5"));
    }

    @Test
    public void aWrongSmsCodeChangesNoPassword() throws Exception {
        for (String smsType : new String[] {"10", "3"}) {
            // Resetting the toasts keeps the toast from the previous pass from ending the await
            // early.
            ShadowToast.reset();
            // No code was requested in this test, so "123456" is refused for both the set type and
            // the reset type.
            InsurePasswordActivity_ insure = openInsure(PHONE, smsType, "123456", "new123");
            insure.password.setText("new123");
            insure.finishBtn.performClick();
            await(() -> ShadowToast.getTextOfLatestToast() != null);

            assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(insure.isFinishing());
        }
        // After both attempts, the seeded password abc123 is unchanged.
        assertEquals(md5("abc123"), backend.user(PHONE).get("passwordMd5").getAsString());
        assertNotEquals("Y", prefs().getString("loginStatus", ""));
    }

    @Test
    public void aMissingExtraClosesThePasswordScreens() {
        // Without the smsCode extra, the set screen finishes as soon as it starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity_.class);
        intent.putExtra("phone", PHONE);
        intent.putExtra("smsType", "3");
        SetPasswordActivity_ set = Robolectric.buildActivity(SetPasswordActivity_.class, intent).setup().get();
        assertTrue(set.isFinishing());

        // Without the password extra, the confirm screen finishes and shows the
        // parameter_exception string.
        InsurePasswordActivity_ insure = openInsure(PHONE, "3", "123456", null);
        assertTrue(insure.isFinishing());
        assertEquals(insure.getString(R.string.parameter_exception), ShadowToast.getTextOfLatestToast());
    }
}
