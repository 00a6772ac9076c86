/*
 * Registers a phone the backend has no user for: the phone logs in with an SMS code and then takes
 * one of the two branches of the invite-code pop-up. logInByCode opens the code screen, which
 * sends the code on its own, and waits for BandInviteCodePopWindows. popup() looks the pop-up up
 * again through the application shadow on each call. Skipping registers the user under the default
 * inviter. The other branch runs BindInviteCodeActivity_ and passes its result back to the code
 * screen by hand. backend.user stays null until one branch completes registration.
 */
package com.mimefen.lxlife.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.popwindow.BandInviteCodePopWindows;
import com.mimefen.lxlife.ui.login.activity.BindInviteCodeActivity_;
import com.mimefen.lxlife.ui.login.activity.VerificationCodeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A phone the backend doesn't know logs in by SMS code (as the login chooser starts it: phone,
 * smsType "1"), gets no token and is registered through the "未检测到邀请码" step.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterNewPhoneTest extends BackendTest {
    /**
     * No seeded user has this phone.
     */
    static final String NEW_PHONE = "13600136000";

    /** Opens the SMS-code screen, types the code the backend sent and taps 完成 until the pop-up shows. */
    private VerificationCodeActivity_ logInByCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity_.class)
                .putExtra("phone", NEW_PHONE).putExtra("smsType", "1");
        VerificationCodeActivity_ activity = Robolectric.buildActivity(VerificationCodeActivity_.class, intent).setup().get();
        // Opening the code screen requests an SMS by itself, so the test waits for the backend to
        // record a code instead of clicking send.
        await(() -> backend.lastSmsCode(NEW_PHONE) != null);
        ((EditText) activity.verifyEditText.getChildAt(0)).setText(backend.lastSmsCode(NEW_PHONE));
        activity.finishBtn.performClick();
        // The pop-up appears only after the asynchronous login reply, so the wait ends once a
        // latest pop-up window exists.
        await(() -> popup() != null);
        return activity;
    }

    private static BandInviteCodePopWindows popup() {
        // The cast expects the latest pop-up window to be the invite-code pop-up; any other kind
        // would throw ClassCastException.
        return (BandInviteCodePopWindows) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void skippingTheInviteCodeRegistersUnderTheDefaultInviterAndLogsIn() {
        VerificationCodeActivity_ activity = logInByCode();
        assertEquals("未检测到邀请码", popup().messageTV.getText().toString());
        // Before either branch runs, the backend has created no user, so the code login alone
        // registers nothing.
        assertNull(backend.user(NEW_PHONE));

        popup().leftTV.performClick();                  // 跳过
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Y", prefs().getString("loginStatus", ""));
        // LX0000 is the inviter code the backend records when the user skips entering one.
        assertEquals("LX0000", backend.user(NEW_PHONE).get("inviterCode").getAsString());
    }

    @Test
    public void enteringAnInviteCodeRegistersUnderThatInviter() {
        VerificationCodeActivity_ parent = logInByCode();
        popup().rightTV.performClick();                 // 输入邀请码

        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(BindInviteCodeActivity_.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(NEW_PHONE, started.intent.getStringExtra("phone"));
        // The child receives the phone, the code already sent and the SMS type, so it finishes
        // registration without asking for a new code.
        assertEquals(backend.lastSmsCode(NEW_PHONE), started.intent.getStringExtra("smsCode"));
        assertEquals("1", started.intent.getStringExtra("smsType"));

        BindInviteCodeActivity_ child = Robolectric.buildActivity(BindInviteCodeActivity_.class, started.intent).setup().get();
        child.inviteCode.setText("LX6666");
        // selectBtn looks the invite code up; bandBtn shows only after the backend returns the
        // inviter, whose name then fills userName.
        child.selectBtn.performClick();
        await(() -> child.bandBtn.getVisibility() == View.VISIBLE);
        assertEquals("新手小乐", child.userName.getText().toString());
        child.bandBtn.performClick();
        await(child::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(child).getResultCode());
        assertEquals("LX6666", backend.user(NEW_PHONE).get("inviterCode").getAsString());

        // The result is delivered by hand; the code screen then finishes with RESULT_OK and sends
        // the login broadcast.
        shadowOf(parent).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(parent.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(parent).getResultCode());
        assertNotNull(loginBroadcast());
    }

    /**
     * Scans every broadcast, so the check does not depend on where the login broadcast sits in the
     * list; returns null when none matches.
     */
    private static Intent loginBroadcast() {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.yunke.vigo.shanyan.loginsuccess".equals(i.getAction())) return i;
        }
        return null;
    }
}
