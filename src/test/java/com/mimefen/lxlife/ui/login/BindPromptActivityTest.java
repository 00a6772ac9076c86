/*
 * Runs BindPromptActivity, the prompt shown after a one-key login finds no account for the phone,
 * against BackendTest's backend. Its left button registers the phone under the default inviter,
 * logs in and sends the login-success broadcast that loginBroadcast looks for. Its right button
 * starts the SMS-code screen for a result, and that screen starts the invite-code screen. The
 * tests build each screen from its captured intent and pass results back up the chain with
 * receiveResult. The prompt finishes only after both screens below it have returned RESULT_OK.
 */
package com.mimefen.lxlife.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.login.activity.BindInviteCodeActivity_;
import com.mimefen.lxlife.ui.login.activity.BindPromptActivity;
import com.mimefen.lxlife.ui.login.activity.VerificationCodeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The bind-inviter prompt after a one-key login of a phone with no account, started as the one-key
 * screen starts it: extra phone.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPromptActivityTest extends BackendTest {
    /**
     * This phone has no account at first, so each bind or skip creates its user.
     */
    static final String NEW_PHONE = "13600136000";

    private BindPromptActivity open(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPromptActivity.class).putExtra("phone", phone);
        return Robolectric.buildActivity(BindPromptActivity.class, intent).setup().get();
    }

    /**
     * Searches every broadcast the application has sent and returns null when no login broadcast
     * went out.
     */
    private static Intent loginBroadcast() {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.yunke.vigo.shanyan.loginsuccess".equals(i.getAction())) return i;
        }
        return null;
    }

    @Test
    public void skippingRegistersThePhoneUnderTheDefaultInviterAndLogsIn() {
        BindPromptActivity activity = open(NEW_PHONE);
        // The left button skips binding an inviter.
        activity.leftTV.performClick();
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(loginBroadcast());
        assertEquals("Y", prefs().getString("loginStatus", ""));
        assertEquals("LX0000", backend.user(NEW_PHONE).get("inviterCode").getAsString());
    }

    @Test
    public void bindingAnInviterGoesThroughTheSmsCodeAndTheInviteCodeScreens() {
        BindPromptActivity prompt = open(NEW_PHONE);
        prompt.rightTV.performClick();
        ShadowActivity.IntentForResult toCode = shadowOf(prompt).getNextStartedActivityForResult();
        // Request code 2 is what brings the code screen's result back to the prompt below.
        assertEquals(2, toCode.requestCode);
        assertEquals(VerificationCodeActivity_.class.getName(), toCode.intent.getComponent().getClassName());
        assertEquals(NEW_PHONE, toCode.intent.getStringExtra("phone"));
        // smsType "9" marks this chain, unlike the "1" that the invite-code tests pass.
        assertEquals("9", toCode.intent.getStringExtra("smsType"));

        VerificationCodeActivity_ codeScreen = Robolectric.buildActivity(VerificationCodeActivity_.class, toCode.intent).setup().get();
        // When started from the prompt, the code screen's finish button is labelled as a step
        // forward rather than a finish.
        assertEquals("下一步", codeScreen.finishBtn.getText().toString());
        await(() -> backend.lastSmsCode(NEW_PHONE) != null);
        String smsCode = backend.lastSmsCode(NEW_PHONE);
        ((EditText) codeScreen.verifyEditText.getChildAt(0)).setText(smsCode);
        codeScreen.finishBtn.performClick();
        ShadowActivity.IntentForResult toInvite = shadowOf(codeScreen).getNextStartedActivityForResult();
        assertEquals(BindInviteCodeActivity_.class.getName(), toInvite.intent.getComponent().getClassName());
        assertEquals(NEW_PHONE, toInvite.intent.getStringExtra("phone"));
        // The SMS code is passed on so the invite-code screen can send it with the bind.
        assertEquals(smsCode, toInvite.intent.getStringExtra("smsCode"));

        BindInviteCodeActivity_ inviteScreen = Robolectric.buildActivity(BindInviteCodeActivity_.class, toInvite.intent).setup().get();
        inviteScreen.inviteCode.setText("LX8888");
        inviteScreen.selectBtn.performClick();
        await(() -> inviteScreen.bandBtn.getVisibility() == View.VISIBLE);
        inviteScreen.bandBtn.performClick();
        await(inviteScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(inviteScreen).getResultCode());
        assertEquals("LX8888", backend.user(NEW_PHONE).get("inviterCode").getAsString());

        // The code screen sets RESULT_OK only after the invite-code screen reports it.
        shadowOf(codeScreen).receiveResult(toInvite.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(codeScreen).getResultCode());
        // The prompt finishes and logs in only once the code screen's result reaches it.
        shadowOf(prompt).receiveResult(toCode.intent, Activity.RESULT_OK, null);
        assertTrue(prompt.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
        assertEquals("Y", prefs().getString("loginStatus", ""));
    }

    @Test
    public void backDoesNotCloseThePromptAndAFailedBindKeepsIt() {
        // "12345" cannot be a phone number, so the skip fails.
        BindPromptActivity activity = open("12345");
        // A back press is sent as both key down and key up, the way a real press arrives.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        activity.leftTV.performClick();
        // The failure shows up as a toast; the await waits for it to appear.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A failed skip sends no login broadcast.
        assertNull(loginBroadcast());
    }
}
