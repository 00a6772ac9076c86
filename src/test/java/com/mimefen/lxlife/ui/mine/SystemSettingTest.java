/*
 * Covers the settings screen that the mine tab opens and the security centre behind its first row,
 * logged in as 13800138000 (userId 10001). The security centre loads an overview from the backend.
 * A bound account's row is disabled and its second child hidden; an unbound row stays enabled.
 * Rows open child screens for a result, each with its own request code, and RESULT_OK from the
 * phone or password change makes the centre finish. The tests also cover the version check against
 * the installed package's versionCode, clearing the cache folders, logging out as seen from
 * MainActivity_, and the web pages for about-us and the FAQ.
 */
package com.mimefen.lxlife.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.NewMessageDialog;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.DeleteFileUtil;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.base.util.OKHttpUtil;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.base.VersionUpdateDialog;
import com.mimefen.lxlife.ui.base.popwindow.SetPasswordPopWindows;
import com.mimefen.lxlife.ui.login.activity.VerificationCodeActivity_;
import com.mimefen.lxlife.ui.mine.activity.BindZFBActivity_;
import com.mimefen.lxlife.ui.mine.activity.CustomerServiceActivity_;
import com.mimefen.lxlife.ui.mine.activity.FeedbackActivity_;
import com.mimefen.lxlife.ui.mine.activity.ModifyPassWordActivity_;
import com.mimefen.lxlife.ui.mine.activity.ModifyPhoneActivity_;
import com.mimefen.lxlife.ui.mine.activity.SecurityCenterActivity_;
import com.mimefen.lxlife.ui.mine.activity.SystemSettingActivity_;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings that the mine tab's settingBtn opens (SystemSettingActivity_, no extras) and the
 * security centre its first row opens, for the seed user 13800138000 (userId 10001).
 */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingTest extends BackendTest {
    static final String PHONE = "13800138000";

    @Before
    public void logIn() {
        logInAs(PHONE);
    }

    private static SystemSettingActivity_ settings() {
        return Robolectric.buildActivity(SystemSettingActivity_.class).setup().get();
    }

    /** The security centre as the settings' row starts it. */
    private static SecurityCenterActivity_ securityCentre() {
        // Starts the centre from the settings row, so the centre gets the intent that row really
        // builds.
        SystemSettingActivity_ settings = settings();
        settings.securityCenterRL.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SecurityCenterActivity_.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SecurityCenterActivity_.class, next).setup().get();
    }

    private static IntentForResult startedBy(Activity activity, Class<?> screen, int requestCode) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    @Test
    public void theSecurityCentreShowsThePhoneTailAndTheBoundAccounts() throws Exception {
        // Binds a Taobao account directly at the backend with the stored token, so the overview
        // reports Taobao as bound.
        OKHttpUtil.execute(new Request.Builder().url(backend.origin() + "/user/security/bandingAccount")
                .header("token", prefs().getString("token", ""))
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"tbId\":\"12345678\",\"tbNick\":\"乐乐\"}"))
                .build(), 10);
        SecurityCenterActivity_ centre = securityCentre();
        // Only the last four digits of the number are shown.
        assertEquals("8000", centre.bindPhone.getText().toString());
        await(() -> !centre.taobaoBindRL.isEnabled());
        // The bound Taobao row is disabled and its second child hidden. The unbound Alipay row
        // stays enabled with that child visible.
        assertEquals(View.INVISIBLE, centre.taobaoBindRL.getChildAt(1).getVisibility());
        assertTrue(centre.zhifubaoRL.isEnabled());
        assertEquals(View.VISIBLE, centre.zhifubaoRL.getChildAt(1).getVisibility());
    }

    @Test
    public void aFailedOverviewIsTold() {
        // With nothing listening, the overview fails and shows the network toast. The Alipay row
        // keeps its enabled default.
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, "http://127.0.0.1:1"); // nothing listens there
        SecurityCenterActivity_ centre = Robolectric.buildActivity(SecurityCenterActivity_.class).setup().get();
        await(() -> "网络异常,请稍候重试!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(centre.zhifubaoRL.isEnabled());
    }

    @Test
    public void theChangedPhoneClosesTheSecurityCentre() {
        SecurityCenterActivity_ centre = securityCentre();
        centre.changeBindPhoneRL.performClick();
        IntentForResult modify = startedBy(centre, ModifyPhoneActivity_.class, 1);
        // The phone change gets request code 1 and only the tail, "8000", as oldMobile, not the
        // full number.
        assertEquals("8000", modify.intent.getStringExtra("oldMobile"));
        shadowOf(centre).receiveResult(modify.intent, Activity.RESULT_OK, new Intent());
        assertTrue(centre.isFinishing());
    }

    @Test
    public void thePasswordRowSetsAFirstPasswordOrChangesIt() {
        SecurityCenterActivity_ centre = securityCentre();
        // With no "10001isSetPW" in prefs, the row offers SetPasswordPopWindows. Confirming it
        // starts the code screen with request 3, type 1 and smsType "10".
        centre.modifyPassWordRL.performClick(); // no password yet
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop instanceof SetPasswordPopWindows);
        pop.getContentView().findViewById(R.id.insureTV).performClick();
        IntentForResult code = startedBy(centre, VerificationCodeActivity_.class, 3);
        assertEquals(PHONE, code.intent.getStringExtra("phone"));
        assertEquals(1, code.intent.getIntExtra("type", 0));
        assertEquals("10", code.intent.getStringExtra("smsType"));

        // The key is the userId followed by isSetPW. With "Y" stored, the row goes straight to the
        // password change with request code 2.
        prefs().edit().putString("10001isSetPW", "Y").commit(); // as the mine tab stores it
        centre.modifyPassWordRL.performClick();
        IntentForResult modify = startedBy(centre, ModifyPassWordActivity_.class, 2);
        shadowOf(centre).receiveResult(modify.intent, Activity.RESULT_OK, new Intent());
        assertTrue(centre.isFinishing());
    }

    @Test
    public void aBoundAlipayAccountShowsOnReturnAndLoggedOutRowsAskForTheLogin() {
        SecurityCenterActivity_ centre = securityCentre();
        centre.zhifubaoRL.performClick();
        IntentForResult started = startedBy(centre, BindZFBActivity_.class, 3);
        BindZFBActivity_ bind = Robolectric.buildActivity(BindZFBActivity_.class, started.intent).setup().get();
        bind.account.setText("pay@example.com");
        bind.bindBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        await(bind::isFinishing);
        // Passes back the bind screen's own result code and intent, so the centre reacts as it
        // would at run time and reloads its overview.
        shadowOf(centre).receiveResult(started.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        await(() -> !centre.zhifubaoRL.isEnabled());
        assertEquals(View.INVISIBLE, centre.zhifubaoRL.getChildAt(1).getVisibility());

        // With loginStatus cleared, the row starts the login screen with request code 0 instead of
        // its own screen.
        prefs().edit().putString("loginStatus", "").commit();
        centre.modifyPassWordRL.performClick();
        IntentForResult login = shadowOf(centre).getNextStartedActivityForResult();
        assertEquals(NewBaseActivity.loginIntent(centre).getComponent(), login.intent.getComponent());
        assertEquals(0, login.requestCode);
    }

    @Test
    public void theVersionCheckOffersANewerVersionOnly() {
        SystemSettingActivity_ settings = settings();
        // The installed version is 1.0, and no update mark shows before the check.
        assertEquals("1.0", settings.versinNumTV.getText().toString());
        assertEquals(View.GONE, settings.versionPromptImg.getVisibility());
        settings.versionUpgradeRL.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        VersionUpdateDialog dialog = (VersionUpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题，优化使用体验", dialog.messageBodyTV.getText().toString());
        // The check offers version 2, stores it as systemVersionCode and shows the update mark.
        assertEquals(2, prefs().getInt("systemVersionCode", 0));
        assertEquals(View.VISIBLE, settings.versionPromptImg.getVisibility());
        dialog.submitBtn.performClick();
        // Confirming the dialog opens the download link as the started intent's data.
        assertEquals("https://app.example/download/lxlife.apk", shadowOf(settings).getNextStartedActivity().getDataString());
        // A freshly built settings screen shows the mark too, from the stored systemVersionCode.
        assertEquals(View.VISIBLE, settings().versionPromptImg.getVisibility()); // remembered

        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // With the installed versionCode now 2, the offered 2 is not newer, so the check only
        // toasts.
        installed.versionCode = 2; // the offered version is installed now
        settings.versionUpgradeRL.performClick();
        await(() -> "您当前已是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearingTheCacheDeletesLogsCacheAndPosters() throws Exception {
        // Empties the cache root, then puts a 1024-byte apk directly under it. That file must
        // survive the clearing.
        String root = FileUtils.getCachePath();
        DeleteFileUtil.delete(root);
        File kept = new File(FileUtils.getCachePath() + "download.apk");
        Files.write(kept.toPath(), new byte[1024]);
        // One 1024-byte file in each of the three folders the clear step deletes.
        for (String folder : new String[] {"logs", "cache", "poster"}) {
            new File(root + folder).mkdirs();
            Files.write(new File(root + folder + "/a.jpg").toPath(), new byte[1024]);
        }
        SystemSettingActivity_ settings = settings();
        // Four files of 1024 bytes each make 4096 bytes, shown as 4.00KB, so the apk at the root
        // is counted too.
        assertEquals("4.00KB", settings.cacheSizeTV.getText().toString());

        settings.clearCacheRL.performClick();
        NewMessageDialog confirm = (NewMessageDialog) ShadowDialog.getLatestDialog();
        confirm.submitBtn.performClick();
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the size label is emptied, the three folders are gone and the apk
        // remains.
        assertEquals("", settings.cacheSizeTV.getText().toString());
        assertFalse(new File(root + "logs").exists() || new File(root + "cache").exists() || new File(root + "poster").exists());
        assertTrue(kept.exists());
    }

    @Test
    public void loggingOutForgetsTheLoginAndTheMineTabAsksForItAgain() {
        prefs().edit().putString("isAgreementUser", "Y").commit();
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class)).setup();
        MainActivity_ main = controller.get();
        await(() -> true);
        main.mineLL.performClick();
        // Index 4 of listfragment is the mine page that mineLL shows.
        MineFragment_ mine = (MineFragment_) main.listfragment.get(4);
        mine.settingBtn.performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SystemSettingActivity_.class.getName(), started.intent.getComponent().getClassName());

        SystemSettingActivity_ settings = Robolectric.buildActivity(SystemSettingActivity_.class, started.intent).setup().get();
        // Logging out finishes settings with RESULT_OK. Reading with the default "x" shows that
        // all five keys are stored as empty strings.
        settings.loginOutLL.performClick();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        for (String key : new String[] {"loginStatus", "token", "userId", "userInfo", "userLoginInfo"}) {
            assertEquals(key, "", prefs().getString(key, "x"));
        }

        // Main gets the logout result, and a pause/resume pass lets it react. The pager then
        // returns to page 0 and the mine page shows its guest layout.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        controller.pause().resume();
        assertEquals(0, main.viewPager.getCurrentItem()); // the mine page gave way to the home page
        assertEquals(View.VISIBLE, mine.touristLL.getVisibility());
        // Logged out, the mine tab starts the login screen instead of showing itself.
        main.mineLL.performClick();
        assertEquals(NewBaseActivity.loginIntent(main).getComponent(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent());
    }

    @Test
    public void aboutUsAndTheFaqAreTheServicePages() throws Exception {
        SystemSettingActivity_ settings = settings();
        // Each row opens WebViewCommenActivity_ on a backend page. Fetching the loaded URL
        // confirms the page's title.
        View[] rows = {settings.aboutUsRL, settings.problemRL};
        String[][] pages = {{"/index/h5/gywm.html", "关于我们"}, {"/index/problem.html", "常见问题"}};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            Intent next = shadowOf(settings).getNextStartedActivity();
            assertEquals(WebViewCommenActivity_.class.getName(), next.getComponent().getClassName());
            WebViewCommenActivity_ page = Robolectric.buildActivity(WebViewCommenActivity_.class, next).setup().get();
            String url = shadowOf(page.webview).getLastLoadedUrl();
            assertEquals(backend.origin() + pages[i][0], url);
            assertTrue(OKHttpUtil.execute(new Request.Builder().url(url).build(), 10).contains("<title>" + pages[i][1] + "</title>"));
        }
    }

    @Test
    public void customerServiceAndFeedbackOpenTheirScreens() {
        SystemSettingActivity_ settings = settings();
        // Both rows use plain startActivity with no request code.
        settings.customerServiceRL.performClick();
        assertEquals(CustomerServiceActivity_.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.feedbackRL.performClick();
        assertEquals(FeedbackActivity_.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
