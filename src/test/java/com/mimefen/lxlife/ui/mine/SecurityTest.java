/*
 * Covers the security centre's screens for the seed user 13800138000. The @Before step logs that
 * user in, and each test starts a screen with no extras. The screens bind Taobao and Alipay,
 * change the password and change the phone number. Each test then checks the toast, the result
 * code and the user the backend stored. The password and phone changes end on the login screen,
 * and logInOn plays that login through, so the new password or number is shown to work. The
 * slider-captcha flow sends the captcha page's verify request with OkHttp and calls the JavaScript
 * bridge by hand.
 */
package com.mimefen.lxlife.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.LoginActivity_;
import com.mimefen.lxlife.ui.base.SmartVerifyPopWindows;
import com.mimefen.lxlife.ui.base.popwindow.AuthorizePopWindows;
import com.mimefen.lxlife.ui.mine.activity.BindZFBActivity_;
import com.mimefen.lxlife.ui.mine.activity.ModifyPassWordActivity_;
import com.mimefen.lxlife.ui.mine.activity.ModifyPhoneActivity_;
import com.mimefen.lxlife.ui.mine.activity.SecurityCenterActivity_;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The security centre's Taobao row and its screens (Alipay binding, password, phone), started as
 * SystemSettingActivity and SecurityCenterActivity start them (no extras), for the seed user
 * 13800138000 (password abc123).
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest extends BackendTest {
    static final String PHONE = "13800138000";
    /**
     * The number the account moves to in the phone-change test.
     */
    static final String NEW_PHONE = "13600136000";

    /**
     * Runs before every test, so each test starts logged in as PHONE.
     */
    @Before
    public void logIn() {
        logInAs(PHONE);
    }

    /** Logs in on the login screen that the screen started, as the user then does. */
    private static void logInOn(Intent started, String phone, String password) {
        // The screen must have started LoginActivity_; the same intent is used to build it.
        assertEquals(LoginActivity_.class.getName(), started.getComponent().getClassName());
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class, started).setup().get();
        login.phone.setText(phone);
        login.password.setText(password);
        login.loginBtn.performClick();
        // A successful login finishes with RESULT_OK and stores loginStatus "Y".
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Y", prefs().getString("loginStatus", ""));
    }

    @Test
    public void theTaobaoRowBindsTheSignedInTaobaoAccount() {
        taobaoInstalled();
        SecurityCenterActivity_ centre = Robolectric.buildActivity(SecurityCenterActivity_.class).setup().get();
        centre.taobaoBindRL.performClick();
        // The authorize popup asks for Taobao authorisation, and confirming it starts the sign-in.
        AuthorizePopWindows authorize = (AuthorizePopWindows) latestPopup();
        assertEquals("需要淘宝授权", authorize.appName.getText().toString());
        authorize.insureTV.performClick();

        // The Baichuan sign-in gives the stand-in account; its nick and token's tail are bound.
        await(() -> "完成淘宝授权，生长力+20".equals(ShadowToast.getTextOfLatestToast()));
        // The backend stores the signed-in account's id and AlibcLogin.NICK for the user.
        assertEquals("TB000001", backend.user(PHONE).get("tbId").getAsString());
        assertEquals(AlibcLogin.NICK, backend.user(PHONE).get("tbNick").getAsString());
        await(() -> !centre.taobaoBindRL.isEnabled()); // the reloaded overview shows Taobao bound
    }

    @Test
    public void theConfirmedAlipayAccountIsBound() {
        BindZFBActivity_ bind = Robolectric.buildActivity(BindZFBActivity_.class).setup().get();
        bind.bindBtn.performClick();
        // An empty account gets a toast, and no confirm dialog opens.
        assertEquals("请输入您的支付宝账号", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        bind.account.setText("pay@example.com");
        bind.bindBtn.performClick();
        // The confirm dialog repeats the typed account, and its submit button sends it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("pay@example.com", ((TextView) confirm.findViewById(R.id.contentTV)).getText().toString());
        confirm.findViewById(R.id.submit).performClick();
        await(bind::isFinishing);

        // Binding finishes the screen with RESULT_OK, and the backend stores the account as
        // alipayId.
        assertEquals("完成支付宝绑定，生长力+20", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("pay@example.com", backend.user(PHONE).get("alipayId").getAsString());
    }

    @Test
    public void theNewPasswordLogsInAfterTheChange() {
        ModifyPassWordActivity_ modify = Robolectric.buildActivity(ModifyPassWordActivity_.class).setup().get();
        // The eye button marks its tag "1" and shows the new password as plain text.
        modify.showPassword1.performClick();
        assertEquals("1", modify.showPassword1.getTag());
        assertTrue(modify.passWord.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        modify.oldPassWord.setText("abc124");
        modify.passWord.setText("xyz789");
        modify.insurePassword.setText("xyz788");
        modify.insureBtn.performClick();
        // A mismatched confirmation is caught on the screen, so the toast is there without
        // waiting.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        modify.insurePassword.setText("xyz789");
        modify.insureBtn.performClick();
        // A wrong old password is refused by the backend, and the screen stays open.
        await(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());

        modify.oldPassWord.setText("abc123");
        modify.insureBtn.performClick();
        await(modify::isFinishing);
        assertEquals("密码修改成功，请用新密码重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // The default "x" would come back if the keys were removed. Getting "" shows that
        // loginStatus and token are stored as empty strings.
        assertEquals("", prefs().getString("loginStatus", "x"));
        assertEquals("", prefs().getString("token", "x"));
        // The screen then starts the login, where the new password xyz789 has to work.
        logInOn(shadowOf(modify).getNextStartedActivity(), PHONE, "xyz789");
    }

    /** Robolectric's WebView runs no JavaScript: the page's request is sent and its bridge called. */
    @Test
    public void theSliderCaptchaAndBothCodesMoveTheAccount() throws Exception {
        prefs().edit().putInt("isOpenAliyunSms", 1).commit();
        ModifyPhoneActivity_ modify = Robolectric.buildActivity(ModifyPhoneActivity_.class).setup().get();
        // The tail is the last four digits of 13800138000.
        assertEquals("当前手机号码尾号为：8000", modify.tailNumber.getText().toString());
        modify.oldPhone.setText(PHONE);
        // The old number's code is sent without the slider; only the new number's button shows it.
        modify.verificationCodeBtn.performClick();
        await(() -> backend.lastSmsCode(PHONE) != null);

        modify.newPhone.setText(NEW_PHONE);
        modify.newVerificationCodeBtn.performClick();
        SmartVerifyPopWindows pop = modify.svpw;
        assertTrue(pop.isShowing());
        String url = shadowOf(pop.webView).getLastLoadedUrl();
        // The captcha page gets type 5 and the new number. The verify request below carries the
        // same query.
        assertEquals(backend.origin() + "/index/smartcaptcha.html?type=5&mobile=" + NEW_PHONE, url);
        new OkHttpClient().newCall(new Request.Builder().url(backend.origin() + "/index/smartcaptcha/verify?type=5&mobile="
                + NEW_PHONE).post(RequestBody.create(null, new byte[0])).build()).execute().close();
        ((SmartVerifyPopWindows.verifyJsInterface) shadowOf(pop.webView).getJavascriptInterface("lxCaptcha")).verifySuccess();
        // Runs the work the bridge call left on the main looper, before the popup and the
        // countdown are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pop.isShowing());
        assertFalse(modify.newVerificationCodeBtn.isEnabled());

        modify.verificationCode.setText(backend.lastSmsCode(PHONE));
        modify.newVerificationCode.setText(backend.lastSmsCode(NEW_PHONE));
        modify.insureBtn.performClick();
        await(modify::isFinishing);
        assertEquals("绑定手机号码修改成功，请用新号码重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        // The account has moved: nothing is stored under the old number, and userId 10001 now sits
        // under the new one.
        assertNull(backend.user(PHONE));
        assertEquals("10001", backend.user(NEW_PHONE).get("userId").getAsString());
        // The old password abc123 still logs in under the new number.
        logInOn(shadowOf(modify).getNextStartedActivity(), NEW_PHONE, "abc123");
    }

    @Test
    public void aPhoneOfAnotherAccountIsRefused() {
        // A number that already belongs to another seed account.
        String taken = "13900139000";
        ModifyPhoneActivity_ modify = Robolectric.buildActivity(ModifyPhoneActivity_.class).setup().get();
        modify.oldPhone.setText(PHONE);
        modify.verificationCodeBtn.performClick();
        modify.newPhone.setText(taken);
        modify.newVerificationCodeBtn.performClick();   // isOpenAliyunSms 0: the code is sent directly
        await(() -> backend.lastSmsCode(PHONE) != null && backend.lastSmsCode(taken) != null);

        modify.verificationCode.setText(backend.lastSmsCode(PHONE));
        modify.newVerificationCode.setText(backend.lastSmsCode(taken));
        modify.insureBtn.performClick();
        // The backend refuses the move, the screen stays open and the stored number is unchanged.
        await(() -> "该手机号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        assertEquals(PHONE, backend.user(PHONE).get("mobileNumber").getAsString());
    }

    @Test
    public void aStoredProfileWithoutAMobileOpensThePhoneChange() throws Exception {
        // Rewrites the cached userInfo with an empty mobileNumber.
        prefs().edit().putString("userInfo", new JSONObject(prefs().getString("userInfo", ""))
                .put("mobileNumber", "").toString()).commit();
        ModifyPhoneActivity_ modify = Robolectric.buildActivity(ModifyPhoneActivity_.class).setup().get();
        // The screen still opens, with an empty tail after the label.
        assertEquals("当前手机号码尾号为：", modify.tailNumber.getText().toString());
    }
}
