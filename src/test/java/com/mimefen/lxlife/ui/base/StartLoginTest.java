/*
 * Follows the login path from loginIntent through the one-key screen, the login chooser and the
 * SMS-code screen, then hands each screen's result back to the screen that started it. The one-key
 * screen can't open its auth page here, so it starts the chooser for request code 1. The chooser
 * checks the phone, its format and the agreement box before it starts the code screen. The final
 * state is loginStatus Y in preferences.
 */
package com.mimefen.lxlife.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;

import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.login.activity.ShanYanActivity;
import com.mimefen.lxlife.ui.login.activity.VerificationCodeActivity_;

import app.auth.j;
import app.auth2.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * startLogin's screen: the one-key login page (its SDK started with the application), which can't
 * open its auth page here and falls back to the login chooser; a login by SMS code there comes back
 * through both screens as RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class StartLoginTest extends BackendTest {
    /**
     * Used both to request the code and to look that code up in the backend's SMS record.
     */
    static final String PHONE = "13800138000";

    @Test
    public void theChooserFallbackLogsInByCodeAndBothScreensReturnOk() {
        Intent login = NewBaseActivity.loginIntent(RuntimeEnvironment.getApplication());
        assertEquals(ShanYanActivity.class.getName(), login.getComponent().getClassName());
        ShanYanActivity shanYan = Robolectric.buildActivity(ShanYanActivity.class, login).setup().get();

        ApiConfig.ConfigBuilder theme = j.b().uiConfig.config;   // the auth page the SDK was given
        assertEquals(Color.WHITE, theme.navColor);
        assertEquals("用户注册协议", theme.appPrivacyOneName);
        // Only the path endings are compared, so the host part can follow whatever backend is
        // configured.
        assertTrue(theme.appPrivacyOneUrl.endsWith("/index/regist.html"));
        assertEquals("用户隐私政策", theme.appPrivacyTwoName);
        assertTrue(theme.appPrivacyTwoUrl.endsWith("/index/hide.html"));

        IntentForResult toChooser = shadowOf(shanYan).getNextStartedActivityForResult();
        assertEquals(ChooseLoginActivity_.class.getName(), toChooser.intent.getComponent().getClassName());
        assertEquals(1, toChooser.requestCode);
        ChooseLoginActivity_ chooser = Robolectric.buildActivity(ChooseLoginActivity_.class, toChooser.intent).setup().get();

        // Four clicks in order: an empty phone, a 10-digit phone and the unticked agreement each
        // stop with their own toast, and the fourth click goes through after checkLL ticks the
        // box.
        chooser.verificationCodeBtn.performClick();
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        chooser.phone.setText("1380013800");
        chooser.verificationCodeBtn.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        chooser.phone.setText(PHONE);
        chooser.verificationCodeBtn.performClick();
        assertEquals("请勾选下方协议", ShadowToast.getTextOfLatestToast());
        chooser.checkLL.performClick();
        chooser.verificationCodeBtn.performClick();

        IntentForResult toCode = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(VerificationCodeActivity_.class.getName(), toCode.intent.getComponent().getClassName());
        // The typed phone is forwarded to the code screen as an extra.
        assertEquals(PHONE, toCode.intent.getStringExtra("phone"));
        assertEquals("1", toCode.intent.getStringExtra("smsType"));
        VerificationCodeActivity_ code = Robolectric.buildActivity(VerificationCodeActivity_.class, toCode.intent).setup().get();
        // Waits until the backend has recorded a code for this phone, then types it into the first
        // child of the code field.
        await(() -> backend.lastSmsCode(PHONE) != null);
        ((EditText) code.verifyEditText.getChildAt(0)).setText(backend.lastSmsCode(PHONE));
        code.finishBtn.performClick();
        // The login request finishes asynchronously, and the screen finishes with RESULT_OK once
        // it succeeds.
        await(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());

        // Results aren't passed between separately built activities here, so the code screen's
        // RESULT_OK is handed to the chooser by hand, which then finishes with RESULT_OK itself.
        shadowOf(chooser).receiveResult(toCode.intent, Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        await(shanYan::isFinishing);   // its receiver hears the chooser's login-success broadcast
        assertEquals(Activity.RESULT_OK, shadowOf(shanYan).getResultCode());
        assertEquals("Y", prefs().getString("loginStatus", ""));
    }

    @Test
    public void theChoosersOtherWaysOpenWechatAndPasswordLogin() {
        // Opened without a login intent, the chooser starts WeChat and password login for a
        // result; only class names are compared, as strings.
        ChooseLoginActivity_ chooser = Robolectric.buildActivity(ChooseLoginActivity_.class).setup().get();
        assertFalse(chooser.verificationCodeBtn.isEnabled());
        chooser.wxImg.performClick();
        assertEquals("com.mimefen.lxlife.ui.login.activity.WechatLoginActivity",
                shadowOf(chooser).getNextStartedActivityForResult().intent.getComponent().getClassName());
        chooser.pwImg.performClick();
        assertEquals("com.mimefen.lxlife.ui.login.activity.PasswordLoginActivity_",
                shadowOf(chooser).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
