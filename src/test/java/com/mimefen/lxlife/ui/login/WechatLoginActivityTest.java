/*
 * Robolectric tests that drive WeChat login against the backend set up by BackendTest. The login
 * screen starts with no extras. WeChat's reply is built as a SendAuth.Resp bundle and sent through
 * MMessageActV2 from a context that reports WeChat's package name. deliver then starts whatever
 * activity the SDK launched, and it only does so after checking that the manifest exports it.
 * openIdFor runs a login up to the phone-binding screen and reads the openId handed to it, and
 * enterCode types the SMS code the backend recorded for a phone. Most tests call installWeChat
 * before opening the screen; the no-WeChat test leaves it out on purpose.
 */
package com.mimefen.lxlife.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.mimefen.lxlife.base.DataDictionary;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.popwindow.BandInviteCodePopWindows;
import com.mimefen.lxlife.ui.login.activity.BindPhoneActivity_;
import com.mimefen.lxlife.ui.login.activity.VerificationCodeActivity_;
import com.mimefen.lxlife.ui.login.activity.WechatLoginActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat login, started as the login chooser starts it (WechatLoginActivity, no extras). WeChat's
 * answer comes back as WeChat's app sends it, through the SDK's own channel to WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginActivityTest extends BackendTest {
    /**
     * Registered number used by the bound and unbound flows; after either login the stored userId
     * is expected to be 10001.
     */
    static final String PHONE = "13800138000";

    private static WechatLoginActivity open() {
        // setup() runs the full create/start/resume sequence, so the screen has already sent its
        // auth request to WeChat, or shown its toast and finished, before this returns.
        return Robolectric.buildActivity(WechatLoginActivity.class).setup().get();
    }

    /** The auth answer as WeChat's app puts it in its intent. */
    private static Bundle authAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // The state string is fixed for every answer these tests build.
        resp.state = "mimefen_lxriji";
        Bundle bundle = new Bundle();
        // toBundle writes errCode, code and state into the bundle under the SDK's own keys, so the
        // receiving side can rebuild the same response.
        resp.toBundle(bundle);
        // The SDK token key and value travel next to the response fields, as in a real WeChat
        // answer.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        return bundle;
    }

    /** WeChat's app answers the auth request: the SDK's channel, sent from WeChat's package. */
    private static Activity weChatAnswers(int errCode, String code) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Args describe the message: which package receives it, the content line and the bundle.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The content names the app's WeChat appid taken from DataDictionary.
        args.content = "weixin://sendresp?appid=" + DataDictionary.getWechatAPPID();
        args.bundle = authAnswer(errCode, code);
        // The wrapper changes only getPackageName, so MMessageActV2 sees WeChat's package as the
        // sender. Unlike the forged intent in anAnswerNotFromWeChatIsIgnored, this path lets the
        // SDK build the full message itself. The assertion fails the test if send reports failure.
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
            }
        }, args));
        // send starts the target activity through the application, so the intent is read from the
        // application's shadow and then delivered.
        return deliver(shadowOf(app).getNextStartedActivity());
    }

    /** Starts the activity the intent names, as the system would: it must be declared and exported. */
    @SuppressWarnings("unchecked")
    private static Activity deliver(Intent intent) throws Exception {
        // getActivityInfo throws NameNotFoundException when the component is not declared, so an
        // undeclared entry activity fails here.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        assertTrue(info.exported);
        // The class named in the intent is loaded by name. The unchecked cast assumes it is an
        // Activity.
        Class<? extends Activity> entry = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The activity is built with the original intent so it sees the SDK's extras.
        return Robolectric.buildActivity(entry, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // getNext... removes the intent from Robolectric's queue, so a second call returns the
        // next one. If nothing was started, accessing .intent throws.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /** Login by WeChat up to the phone-binding screen: the openId WeChat's stand-in gave. */
    private String openIdFor(WechatLoginActivity activity, String code) throws Exception {
        // Sends a successful auth answer carrying the given code. The login screen then asks the
        // backend for the account behind it.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, code);
        String bindPhone = BindPhoneActivity_.class.getName();
        // peek is used rather than getNext, so the BindPhone intent stays queued. The
        // unbound-login test later takes it with next(activity).
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null
                && bindPhone.equals(shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        // The openId is read from the extra the login screen passed to the bind-phone screen.
        return shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("openId");
    }

    private VerificationCodeActivity_ enterCode(Intent intent, String phone) {
        // The intent carries phone, openId and smsType, the same extras BindPhoneActivity_ sends.
        VerificationCodeActivity_ verify = Robolectric.buildActivity(VerificationCodeActivity_.class, intent).setup().get();
        // The condition holds once the backend has recorded an SMS code for this phone, meaning
        // the verification screen has requested one.
        await(() -> backend.lastSmsCode(phone) != null);
        ((EditText) verify.verifyEditText.getChildAt(0)).setText(backend.lastSmsCode(phone));
        // The code was typed into the first child of verifyEditText just before this click submits
        // it. The screen is returned so callers can wait for it to finish.
        verify.finishBtn.performClick();
        return verify;
    }

    @Test
    public void aBoundWeChatLogsInAtOnce() throws Exception {
        // Most tests install WeChat before opening the screen; without it the screen gives up at
        // once, as withoutWeChatTheScreenSaysSoAndCloses shows.
        installWeChat();
        // bind it first: WeChat login, then the phone's SMS code with that openId (checkWXBind)
        ActivityController<WechatLoginActivity> first = Robolectric.buildActivity(WechatLoginActivity.class).setup();
        // The second login answers with the same wx-code-1, so the openId bound here is the one
        // the backend sees again.
        String openId = openIdFor(first.get(), "wx-code-1");
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity_.class)
                .putExtra("phone", PHONE).putExtra("openId", openId).putExtra("smsType", "8");
        VerificationCodeActivity_ verify = enterCode(bind, PHONE);
        // The condition holds once the verification screen is finishing, which this test takes as
        // the bind being done before the login is repeated.
        await(verify::isFinishing);
        first.destroy();
        // Clearing prefs means the loginStatus and userId checked at the end can only have been
        // written by the second login.
        prefs().edit().clear().commit();
        // Leftover intents from the first round are cleared, so the next started intent is the new
        // login's request to WeChat.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        WechatLoginActivity activity = open();
        Intent toWeChat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME, toWeChat.getComponent().getPackageName());
        // SendAuth.Req rebuilds the request from the intent's extras to check the scope it asked
        // for.
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWeChat.getExtras()).scope);
        Activity entry = weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        // The entry activity finishes right after passing the answer on.
        assertTrue(entry.isFinishing());
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // No bind-phone screen is started for an openId that is already bound.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Y", prefs().getString("loginStatus", ""));
        assertEquals("10001", prefs().getString("userId", ""));
    }

    @Test
    public void anUnboundWeChatBindsTheRegisteredPhoneAndLogsIn() throws Exception {
        installWeChat();
        WechatLoginActivity activity = open();
        String openId = openIdFor(activity, "wx-code-2");
        // Takes the BindPhone intent that openIdFor left in the queue.
        Intent toBind = next(activity);
        assertEquals(BindPhoneActivity_.class.getName(), toBind.getComponent().getClassName());

        BindPhoneActivity_ bindPhone = Robolectric.buildActivity(BindPhoneActivity_.class, toBind).setup().get();
        // The code button stays disabled until a number is typed.
        assertFalse(bindPhone.verificationCodeBtn.isEnabled());
        bindPhone.phone.setText(PHONE);
        bindPhone.verificationCodeBtn.performClick();
        Intent toVerify = next(bindPhone);
        assertEquals(PHONE, toVerify.getStringExtra("phone"));
        assertEquals(openId, toVerify.getStringExtra("openId"));
        // smsType "8" is the value this flow sends; the bound test builds its intent with the same
        // extras.
        assertEquals("8", toVerify.getStringExtra("smsType"));

        VerificationCodeActivity_ verify = enterCode(toVerify, PHONE);
        await(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // Robolectric does not pass results between activities, so each result is handed back by
        // hand, innermost screen first.
        shadowOf(bindPhone).receiveResult(toVerify, Activity.RESULT_OK, null);
        assertTrue(bindPhone.isFinishing());
        // The login screen receives whatever result bindPhone set, and it is expected to finish
        // with RESULT_OK.
        shadowOf(activity).receiveResult(toBind, shadowOf(bindPhone).getResultCode(), null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The backend now stores the WeChat openId on the phone's user record.
        assertEquals(openId, backend.user(PHONE).get("openId").getAsString());
        assertEquals("Y", prefs().getString("loginStatus", ""));
        assertEquals("10001", prefs().getString("userId", ""));
    }

    @Test
    public void anUnregisteredPhoneSkipsTheInviteCodeAndRegistersWithTheOpenId() throws Exception {
        // A phone with no existing account, so verifying it leads to registration.
        String phone = "13600136000";
        installWeChat();
        String openId = openIdFor(open(), "wx-code-3");
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity_.class)
                .putExtra("phone", phone).putExtra("openId", openId).putExtra("smsType", "8");
        VerificationCodeActivity_ verify = enterCode(bind, phone);
        // The invite-code popup appears after the code is accepted for a phone that has no
        // account.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        BandInviteCodePopWindows popup = (BandInviteCodePopWindows) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.leftTV.performClick();                    // 跳过
        await(verify::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        assertEquals(openId, backend.user(phone).get("openId").getAsString());
        // The registration is expected to store inviterCode LX0000 once the invite code is
        // skipped.
        assertEquals("LX0000", backend.user(phone).get("inviterCode").getAsString());
        // The generated nickname is expected to start with a fixed prefix.
        assertTrue(backend.user(phone).get("nickName").getAsString().startsWith("微信用户"));
        assertEquals("Y", prefs().getString("loginStatus", ""));
    }

    @Test
    public void withoutWeChatTheScreenSaysSoAndCloses() {
        // installWeChat is not called here, so the screen shows its toast and finishes straight
        // away.
        WechatLoginActivity activity = open();
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeniedAuthorisationClosesTheScreenLoggedOut() throws Exception {
        installWeChat();
        WechatLoginActivity activity = open();
        // A denied answer carries no code.
        Activity entry = weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertTrue(entry.isFinishing());
        await(activity::isFinishing);
        // Anything except RESULT_OK counts as logged out.
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotEquals("Y", prefs().getString("loginStatus", ""));
    }

    @Test
    public void aCodeWeChatRejectsShowsTheFailure() throws Exception {
        installWeChat();
        WechatLoginActivity activity = open();
        // WeChat's answer is successful but its code is empty, and the login is expected to fail
        // with a toast.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "");
        await(activity::isFinishing);
        assertEquals("获取微信信息失败，请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertNotEquals("Y", prefs().getString("loginStatus", ""));
    }

    @Test
    public void anAnswerNotFromWeChatIsIgnored() throws Exception {
        installWeChat();
        WechatLoginActivity activity = open();
        // WeChat's answer without the SDK's checksum
        Intent forged = new Intent().setClassName(activity, "com.mimefen.lxlife.wxapi.WXEntryActivity")
                .putExtras(authAnswer(BaseResp.ErrCode.ERR_OK, "forged-code"))
                .putExtra(ConstantsAPI.APP_PACKAGE, ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME);
        // The entry activity finishes even when it drops an answer that lacks the SDK's checksum.
        assertTrue(deliver(forged).isFinishing());
        // Runs pending main-looper work so any broadcast the entry activity might send has gone
        // out before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // No login-callback broadcast must have been sent for the forged answer.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertNotEquals("com.yunke.vigo.wechat.loginback", sent.getAction());
        }
        // the same answer broadcast by another app, which can't hold the app's signature permission
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        // Registers a second package so a context for it can be created.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        // createPackageContext gives a context under the other package, so the broadcast is sent
        // as that app.
        RuntimeEnvironment.getApplication().createPackageContext(other.packageName, 0)
                .sendBroadcast(new Intent("com.yunke.vigo.wechat.loginback").putExtra("wx_code", "finish"));
        shadowOf(Looper.getMainLooper()).idle();
        // The login screen is still open, so the receiver never acted on the outside broadcast.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bindPhoneChecksTheNumberAndNeedsTheOpenId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity_.class).putExtra("openId", "oOpenId");
        BindPhoneActivity_ bindPhone = Robolectric.buildActivity(BindPhoneActivity_.class, intent).setup().get();
        // Five digits is enough to enable the button but fails the number check on click.
        bindPhone.phone.setText("12345");
        assertTrue(bindPhone.verificationCodeBtn.isEnabled());
        bindPhone.verificationCodeBtn.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Nothing is started after the check fails.
        assertNull(shadowOf(bindPhone).getNextStartedActivity());

        // Built without an openId extra, the bind-phone screen finishes at once.
        BindPhoneActivity_ noOpenId = Robolectric.buildActivity(BindPhoneActivity_.class).setup().get();
        assertTrue(noOpenId.isFinishing());
    }
}
