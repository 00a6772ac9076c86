/*
 * Drives the legacy login screen through registration, a password reset and an SMS-code login
 * behind the slider captcha. follow() checks each child screen the login screen starts for a
 * result, then builds it from that same intent. assertLoginScreenReturnsOk() hands the child's
 * intent back with RESULT_OK and expects the login screen to finish OK with loginStatus "Y". SMS
 * codes are read back from the backend with lastSmsCode, and stored passwords are compared as
 * NewBaseActivity.md5 of the typed text.
 */
package com.mimefen.lxlife.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.support.BackendTest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * The legacy login screen's links: registration (shown only with the int extra loginType 1, which
 * no caller in the tree passes, so the test passes it as a caller would), the forgotten password,
 * and the slider captcha before an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyLoginLinksTest extends BackendTest {
    static final String PHONE = "13800138000";      // registered, password abc123
    /**
     * Must be unknown to the seeded backend, or registration stops at step 1 like PHONE does.
     */
    static final String NEW_PHONE = "13500135000";

    private static LoginActivity_ openLogin(Intent intent) {
        return Robolectric.buildActivity(LoginActivity_.class, intent).setup().get();
    }

    private static Intent loginIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), LoginActivity_.class);
    }

    /** What a screen started for a result was, checked, then built from that intent. */
    private static <T extends Activity> T follow(IntentForResult next, Class<T> screen, int requestCode) {
        // Checks the component and the request code before building, so a wrong link target fails
        // here rather than later.
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return Robolectric.buildActivity(screen, next.intent).setup().get();
    }

    private static void assertLoginScreenReturnsOk(LoginActivity_ login, IntentForResult next) {
        // Delivers the child's result with no data intent; the login screen must react to
        // RESULT_OK by finishing with RESULT_OK itself.
        shadowOf(login).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("Y", prefs().getString("loginStatus", ""));
    }

    @Test
    public void registeringANewPhoneLogsItIn() {
        // putExtra with the literal 1 stores an int extra, which is what makes the registration
        // link visible.
        LoginActivity_ login = openLogin(loginIntent().putExtra("loginType", 1));
        assertEquals(View.VISIBLE, login.registeredTV.getVisibility());
        login.registeredTV.performClick();
        IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        // Registration is started with request code 1; the forgotten-password screen below uses 2.
        RegisteredActivity_ reg = follow(next, RegisteredActivity_.class, 1);
        assertEquals("注册", ((TextView) reg.firstLL.getChildAt(0)).getText().toString());

        // a registered phone is refused at step 1
        reg.phone.setText(PHONE);
        reg.verificationCodeBtn.performClick();
        // The code is sent by a background request, so the test waits until the backend has
        // recorded one and then types it in.
        await(() -> backend.lastSmsCode(PHONE) != null);
        reg.verificationCode.setText(backend.lastSmsCode(PHONE));
        reg.nextBtn.performClick();
        // The refusal comes from the server's answer, so the toast is awaited instead of checked
        // at once.
        await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, reg.secondLL.getVisibility());

        reg.phone.setText(NEW_PHONE);
        reg.verificationCodeBtn.performClick();
        await(() -> backend.lastSmsCode(NEW_PHONE) != null);
        reg.verificationCode.setText(backend.lastSmsCode(NEW_PHONE));
        reg.nextBtn.performClick();
        await(() -> reg.secondLL.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, reg.inviteLL.getVisibility());   // waitingActive false

        reg.password.setText("abc123");
        reg.insurePassword.setText("abc123");
        reg.registedBtn.performClick();
        // With the agreement box unchecked the toast appears at once, without any request.
        assertEquals("请先阅读注册协议和隐私政策", ShadowToast.getTextOfLatestToast());
        reg.check.setChecked(true);
        reg.registedBtn.performClick();   // no invite code: the default inviter's pop-up
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("乐享日记客服", ((TextView) pop.getContentView().findViewById(R.id.userName)).getText().toString());
        pop.getContentView().findViewById(R.id.insureTV).performClick();
        // Confirming the pop-up sends the registration, and the screen finishes once the answer
        // arrives.
        await(reg::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = backend.user(NEW_PHONE);
        assertEquals(NewBaseActivity.md5("abc123"), user.get("passwordMd5").getAsString());
        // With no invite code typed, the new user is bound to the default inviter shown in the
        // pop-up.
        assertEquals("LX0000", user.get("inviterCode").getAsString());
        // The userId saved in preferences matches the new server record, so registration also
        // stored the session.
        assertEquals(user.get("userId").getAsString(), prefs().getString("userId", ""));
        assertLoginScreenReturnsOk(login, next);
    }

    @Test
    public void aResetPasswordLogsInWithTheNewOne() {
        LoginActivity_ login = openLogin(loginIntent());
        login.forgetPasswordTV.performClick();
        IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        ForgetPasswordActivity_ forget = follow(next, ForgetPasswordActivity_.class, 2);

        forget.phone.setText(PHONE);
        forget.verificationCodeBtn.performClick();
        await(() -> backend.lastSmsCode(PHONE) != null);
        forget.verificationCode.setText(backend.lastSmsCode(PHONE));
        forget.newPassword.setText("xyz789");
        // A confirmation differing by one character is refused on the device, with the toast shown
        // before any request.
        forget.insurePassword.setText("xyz788");
        forget.insureBtn.performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        forget.insurePassword.setText("xyz789");
        forget.insureBtn.performClick();
        await(() -> forget.resetSuccessLL.getVisibility() == View.VISIBLE);

        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("密码登录", forget.titleTV.getText().toString());
        assertEquals(PHONE, forget.phone2.getText().toString());
        // The backend now holds the hash of the new password, not of abc123.
        assertEquals(NewBaseActivity.md5("xyz789"), backend.user(PHONE).get("passwordMd5").getAsString());
        forget.loginBtn.performClick();
        await(forget::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
        assertLoginScreenReturnsOk(login, next);
    }

    /**
     * Robolectric's WebView runs no JavaScript: the page is fetched from the URL the WebView loaded,
     * its button's request is sent, and the bridge method it then calls is called directly.
     */
    @Test
    public void theSliderCaptchaSendsTheCodeAndStartsTheTimer() throws Exception {
        // An isOpenAliyunSms value of 1 in preferences makes the code button open the slider
        // pop-up instead of sending at once.
        prefs().edit().putInt("isOpenAliyunSms", 1).commit();
        LoginActivity_ login = openLogin(loginIntent());
        login.verifyCodeLoginTV.performClick();
        login.phone.setText(PHONE);

        login.verificationCodeBtn.performClick();
        login.svpw.closeImg.performClick();        // closed: nothing sent, no timer
        assertFalse(login.svpw.isShowing());
        assertTrue(login.verificationCodeBtn.isEnabled());

        login.verificationCodeBtn.performClick();
        SmartVerifyPopWindows pop = login.svpw;
        assertTrue(pop.isShowing());
        // The WebView records the URL it was told to load, which carries the type and the phone as
        // query parameters.
        String url = shadowOf(pop.webView).getLastLoadedUrl();
        assertEquals(backend.origin() + "/index/smartcaptcha.html?type=1&mobile=" + PHONE, url);
        OkHttpClient http = new OkHttpClient();
        // Fetches the captcha page over real HTTP; its text must name the bridge call the page
        // makes on success.
        String page = http.newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page.contains("lxCaptcha.verifySuccess()"));
        // Loading the page alone must not send a code.
        assertNull(backend.lastSmsCode(PHONE));

        // Sends the empty POST the page's button would send; after it the backend has issued a
        // code.
        http.newCall(new Request.Builder().url(backend.origin() + "/index/smartcaptcha/verify?type=1&mobile=" + PHONE)
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
        assertNotNull(backend.lastSmsCode(PHONE));
        ((SmartVerifyPopWindows.verifyJsInterface) shadowOf(pop.webView).getJavascriptInterface("lxCaptcha")).verifySuccess();
        // Idles the main looper so anything the bridge call posted runs before the pop-up and
        // button are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pop.isShowing());
        // A disabled code button shows that the resend countdown has started.
        assertFalse(login.verificationCodeBtn.isEnabled());

        login.verificationCode.setText(backend.lastSmsCode(PHONE));
        // Logging in with the received code finishes the screen with RESULT_OK.
        login.loginBtn.performClick();
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}
