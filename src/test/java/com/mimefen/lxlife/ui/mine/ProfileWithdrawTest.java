/*
 * Drives the mine tab's boost-task, profile, real-name and withdrawal screens under Robolectric
 * against the backend held by the base class, and checks both what each screen shows and what the
 * backend stored. Each test logs a seed user in and builds an activity from the intent its caller
 * would really send. It then answers the system gallery and crop apps, or a child screen, by
 * passing results back through shadowOf(...).receiveResult. The helpers next and asked each take
 * the oldest not-yet-read start from the activity's shadow, so every call must match exactly one
 * start, in the order the screen made them. Some tests point OKHttpUtil.BACKEND_PROPERTY at a port
 * where nothing listens, so a request fails on purpose.
 */
package com.mimefen.lxlife.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.Constant;
import com.mimefen.lxlife.base.activity.BindZFBDialog;
import com.mimefen.lxlife.base.util.OKHttpUtil;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.SmartVerifyPopWindows;
import com.mimefen.lxlife.ui.mine.activity.AddressManageActivity_;
import com.mimefen.lxlife.ui.mine.activity.BindCodeActivity_;
import com.mimefen.lxlife.ui.mine.activity.ModifyUserNameActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyBoostActivity_;
import com.mimefen.lxlife.ui.mine.activity.TaskReviewFailActivity_;
import com.mimefen.lxlife.ui.mine.activity.TaskSubmitActivity_;
import com.mimefen.lxlife.ui.mine.activity.UserSettingActivity_;
import com.mimefen.lxlife.ui.mine.activity.VerifiedActivity_;
import com.mimefen.lxlife.ui.mine.activity.WithdrawDetailActivity_;
import com.mimefen.lxlife.ui.mine.activity.WthdrawActivity_;
import com.mimefen.lxlife.ui.mine.vo.MyBoostDataVO;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab's profile and money screens: a refused boost task sent again with new screenshots
 * (picked and cropped by the system's apps, answered here as they would), the profile with its
 * avatar, gender and entries, the real-name check behind the slider captcha, and withdrawing to
 * Alipay with the list of withdrawals. 13700137000 is certified with an Alipay account and a balance
 * of 6.80 and its proof for task 3 on 乐乐同学's free order 69007 was refused; 13800138000 and
 * 13900139000 are not certified.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileWithdrawTest extends BackendTest {

    /**
     * The refusal text stored for task 3's proof on order 69007; the fail screen must show it word
     * for word.
     */
    private static final String REFUSAL = "截图中未看到已关注的达人，请重新截图上传";

    /**
     * Logging in comes before the build so the activity already has the session when it first
     * runs. setClass changes and returns the very Intent passed in, so the caller's object gets
     * the component. setup() takes the activity to the resumed, visible state before get() hands
     * it out.
     */
    private <T extends Activity> T open(String phone, Class<T> screen, Intent intent) {
        logInAs(phone);
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The screen the activity started for a result: its class and request code checked. */
    private static ShadowActivity.IntentForResult next(Activity from, Class<?> screen, int requestCode) {
        // Robolectric removes the start from the shadow's queue as it returns it, so a second call
        // sees the following start. If the screen started nothing, start is null and the test
        // fails with a NullPointerException instead of an assertion message.
        ShadowActivity.IntentForResult start = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), start.intent.getComponent().getClassName());
        assertEquals(requestCode, start.requestCode);
        return start;
    }

    /** The system picker or crop app the activity asked for, with that request code. */
    private static ShadowActivity.IntentForResult asked(Activity from, String action, int requestCode) {
        // Matched by action instead of component, because the gallery and crop requests are
        // implicit intents with no class of their own.
        ShadowActivity.IntentForResult start = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(action, start.intent.getAction());
        assertEquals(requestCode, start.requestCode);
        return start;
    }

    /** A picture in the phone's storage, as the gallery would hand it out. */
    private static Uri picture() throws Exception {
        // createTempFile gives each call a fresh name, so the two pictures picked in the
        // screenshot loop never overwrite each other.
        File file = File.createTempFile("shot", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40x60 PNG is written, so the file holds a decodable image rather than an
            // empty one.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static String toast() {
        // Returns null while no toast has been shown, which is why the awaits write the expected
        // text first, as in "x".equals(toast()).
        return ShadowToast.getTextOfLatestToast();
    }

    /** The refused assist (69007, state 5) as 我的助力's boosting tab hands it to its screens. */
    private Intent refusedTask() {
        // Walks the real 我的助力 list so the Intent used by the task screens is the one that list
        // builds, extras included.
        logInAs("13700137000");
        MyBoostActivity_ boosts = Robolectric.buildActivity(MyBoostActivity_.class).setup().get();
        // Checking the boosting tab is what loads that tab's list; until then waits for its single
        // item.
        boosts.boostingRB.setChecked(true);
        until(() -> boosts.boosetList.size() == 1);
        RecyclerView list = boosts.boostRV;
        // A RecyclerView creates no item views until it is measured and laid out. Without these
        // two steps findViewHolderForAdapterPosition(0) returns null. The width is fixed at 1080
        // and the height is left unspecified, so every row fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.viewTaskBtn).performClick();
        // The list starts the fail screen with request code 3. Its intent is reused as the
        // starting intent for both TaskReviewFailActivity_ and TaskSubmitActivity_.
        return next(boosts, TaskReviewFailActivity_.class, 3).intent;
    }

    private JsonObject helperOf69007() {
        // Looks through the backend's stored free orders for id 69007 and returns that order's
        // first helper. It returns null if the order is missing, so a caller's .get(...) then
        // throws.
        for (JsonElement e : backend.stored("freeOrders").getAsJsonArray()) {
            if (e.getAsJsonObject().get("orderId").getAsLong() == 69007) {
                return e.getAsJsonObject().getAsJsonArray("helpers").get(0).getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aRefusedTaskShowsTheReasonAndIsSentAgain() {
        TaskReviewFailActivity_ fail = open("13700137000", TaskReviewFailActivity_.class, refusedTask());
        assertEquals(REFUSAL, text(fail.reasonTV));
        assertEquals("关注一位乐看达人", text(fail.taskName));
        assertEquals("8", text(fail.growthNum));
        assertEquals("剩余24", text(fail.remainingTime)); // at most a day is shown

        fail.submitAgainBtn.performClick();
        ShadowActivity.IntentForResult submit = next(fail, TaskSubmitActivity_.class, 2);
        // The submit screen gets the same serialized MyBoostDataVO, identified here by its taskId,
        // 3.
        assertEquals(Integer.valueOf(3), ((MyBoostDataVO) submit.intent.getSerializableExtra("MyBoostDataVO")).getTaskId());
        // The fail screen must finish and pass the same code, 123, on to its own caller, so the
        // chain of task screens closes together.
        shadowOf(fail).receiveResult(submit.intent, 123, null); // 返回首页 on the submit page
        assertTrue(fail.isFinishing());
        assertEquals(123, shadowOf(fail).getResultCode());
    }

    @Test
    public void aTaskWithoutAnIdClosesBothTaskScreens() {
        // A bare MyBoostDataVO has no taskId set, and both task screens must finish straight away
        // on it.
        Intent none = new Intent().putExtra("MyBoostDataVO", new MyBoostDataVO());
        // The copy gives the first screen its own Intent object, because open calls setClass on
        // whatever it is handed; the original none then goes to the second screen.
        assertTrue(open("13700137000", TaskReviewFailActivity_.class, new Intent(none)).isFinishing());
        assertTrue(open("13700137000", TaskSubmitActivity_.class, none).isFinishing());
    }

    @Test
    public void theScreenshotsArePickedCroppedUploadedAndSentForReview() throws Exception {
        TaskSubmitActivity_ submit = open("13700137000", TaskSubmitActivity_.class, refusedTask());
        await(() -> submit.contentLL.getChildCount() == 2); // task 3 has two sample pictures
        submit.submitBtn.performClick(); // no screenshot yet: nothing is sent
        // State 5 (refused) stays unchanged, which proves the empty submit sent nothing.
        assertEquals(5, helperOf69007().get("assistState").getAsInt());

        new File(Constant.CROP_IMG_URL).getParentFile().mkdirs(); // the app's folder on the phone
        // Each of the two sample rows runs pick (request 10), crop (request 11) and then the
        // upload. Each pass therefore reads exactly two for-result starts, in that order.
        for (int i = 0; i < 2; i++) {
            View row = submit.contentLL.getChildAt(i);
            row.findViewById(R.id.uploadImg).performClick();
            ShadowActivity.IntentForResult pick = asked(submit, Intent.ACTION_PICK, 10);
            assertEquals("image/*", pick.intent.getType());
            Uri picked = picture();
            // Plays the gallery's answer: RESULT_OK with the picked file's Uri as data.
            shadowOf(submit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
            ShadowActivity.IntentForResult crop = asked(submit, "com.android.camera.action.CROP", 11);
            assertEquals(picked, crop.intent.getData());
            // The crop request asks for an output 324 pixels high. The answer below returns a
            // 182x324 bitmap in the "data" extra, so its height matches.
            assertEquals(324, crop.intent.getIntExtra("outputY", 0));
            Bitmap cropped = Bitmap.createBitmap(182, 324, Bitmap.Config.ARGB_8888);
            shadowOf(submit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
            // The row's taskImage tag holds the uploaded image's URL once the upload is done; the
            // upload button is hidden by then.
            await(() -> row.findViewById(R.id.taskImage).getTag() != null);
            assertEquals(View.GONE, row.findViewById(R.id.uploadImg).getVisibility());
        }
        // The second row's URL has to point at the backend's /upload/image endpoint.
        String shot = (String) submit.contentLL.getChildAt(1).findViewById(R.id.taskImage).getTag();
        assertTrue(shot, shot.startsWith(backend.origin() + "/upload/image?name="));

        // With both screenshots present, submitting swaps the scroll view for the success layout.
        submit.submitBtn.performClick();
        await(() -> submit.submitSuccessLL.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, submit.scrollView.getVisibility());
        JsonObject helper = helperOf69007();
        assertEquals(4, helper.get("assistState").getAsInt()); // under review
        // The second row's URL is stored at index 1, so the stored images keep the order of the
        // rows.
        assertEquals(shot, helper.getAsJsonArray("images").get(1).getAsString());
        // Fetching the URL directly shows that the upload was stored and is served as image/jpeg
        // with a non-empty body, even though the picked file was a PNG.
        try (okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder().url(shot).build()).execute()) {
            assertEquals("image/jpeg", served.header("Content-Type"));
            assertTrue(served.body().bytes().length > 0);
        }
        // The 我的助力 link on the success layout hands RESULT_OK back to the screen's caller.
        submit.myBoostTV.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());
    }

    @Test
    public void theProfileSavesANewAvatarAndGenderAndOpensItsEntries() throws Exception {
        // 13900139000 is an uncertified seed user whose stored gender shows as 男.
        UserSettingActivity_ page = open("13900139000", UserSettingActivity_.class, new Intent());
        await(() -> "新手小乐".equals(text(page.userName)));
        assertEquals("已设置", text(page.address)); // two seeded addresses
        assertEquals("未认证", text(page.statusTV));
        assertEquals("未设置", text(page.actualName));
        assertTrue(page.menRB.isChecked());

        // Tapping the avatar shows the chooseRL sheet. Picking the album hides it and starts the
        // gallery with request 10, then the crop with request 11.
        page.userImgRL.performClick();
        assertEquals(View.VISIBLE, page.chooseRL.getVisibility());
        page.albumTV.performClick();
        assertEquals(View.GONE, page.chooseRL.getVisibility());
        ShadowActivity.IntentForResult pick = asked(page, Intent.ACTION_PICK, 10);
        Uri picked = picture();
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = asked(page, "com.android.camera.action.CROP", 11);
        assertEquals(picked, crop.intent.getData());
        // the crop app writes the square it cut where it was told
        File output = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        output.getParentFile().mkdirs();
        Files.copy(new File(picked.getPath()).toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The crop answer carries no data; the screen reads the file the crop app was told to
        // write.
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // imgUrl starts as an empty string and becomes the uploaded avatar's URL.
        await(() -> !"".equals(page.imgUrl));
        String avatar = page.imgUrl;

        // Saving sends the avatar and 女 together. The backend stores sex "2" for it, and the
        // cached userInfo in prefs gets the new headPortrait as well.
        page.womenRB.setChecked(true);
        page.saveBtn.performClick();
        await(() -> "首次修改头像，生长力+10".equals(toast()));
        JsonObject user = backend.user("13900139000");
        assertEquals(avatar, user.get("headPortrait").getAsString());
        assertEquals("2", user.get("sex").getAsString());
        assertEquals(avatar, new JSONObject(prefs().getString("userInfo", "")).getString("headPortrait"));

        // The nickname round trip uses request code 1. The "nickName" extra of the answer is shown
        // on the page as it comes back.
        page.userNameRL.performClick();
        ShadowActivity.IntentForResult name = next(page, ModifyUserNameActivity_.class, 1);
        assertEquals("新手小乐", name.intent.getStringExtra("nickName"));
        shadowOf(page).receiveResult(name.intent, Activity.RESULT_OK, new Intent().putExtra("nickName", "小乐乐"));
        assertEquals("小乐乐", text(page.userName));
        page.addressRL.performClick();
        next(page, AddressManageActivity_.class, 2);
        // The bind-code screen uses request code 4. A RESULT_OK with no data is enough for the
        // page to show 已绑定.
        page.bindCodeRL.performClick();
        ShadowActivity.IntentForResult bind = next(page, BindCodeActivity_.class, 4);
        shadowOf(page).receiveResult(bind.intent, Activity.RESULT_OK, null);
        assertEquals("已绑定", text(page.bindStatus));
        page.actualNameRL.performClick();
        next(page, VerifiedActivity_.class, 3);
    }

    @Test
    public void theSliderCaptchaAndTheCodeCertifyTheUser() throws Exception {
        // With isOpenAliyunSms set to 1, the code button first shows the slider captcha. Compare
        // the test below, where the code goes out at once.
        prefs().edit().putInt("isOpenAliyunSms", 1).commit();
        UserSettingActivity_ page = open("13800138000", UserSettingActivity_.class, new Intent());
        await(() -> "未认证".equals(text(page.statusTV)));
        // The ID-card row opens the same real-name screen with request code 3, like the name row.
        page.IDCardRL.performClick();
        ShadowActivity.IntentForResult start = next(page, VerifiedActivity_.class, 3);
        VerifiedActivity_ verify = Robolectric.buildActivity(VerifiedActivity_.class, start.intent).setup().get();

        verify.verificationCodeBtn.performClick();
        SmartVerifyPopWindows pop = verify.svpw;
        assertTrue(pop.isShowing());
        String url = shadowOf(pop.webView).getLastLoadedUrl();
        assertEquals(backend.origin() + "/index/smartcaptcha.html?type=7", url);
        // Robolectric's WebView runs no script: the page's request (with the popup's cookie) is sent here
        new OkHttpClient().newCall(new Request.Builder().url(backend.origin() + "/index/smartcaptcha/verify?type=7")
                .header("Cookie", CookieManager.getInstance().getCookie(url))
                .post(RequestBody.create(null, new byte[0])).build()).execute().close();
        ((SmartVerifyPopWindows.verifyJsInterface) shadowOf(pop.webView).getJavascriptInterface("lxCaptcha")).verifySuccess();
        // Idling the main looper runs whatever the bridge call queued there, so the popup's
        // dismissal and the code request are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pop.isShowing());
        assertFalse(verify.verificationCodeBtn.isEnabled()); // the countdown runs

        verify.realName.setText("张乐乐");
        verify.IDCard.setText("11010519491231002X");
        // Uses the code the backend last sent to this number.
        verify.verificationCode.setText(backend.lastSmsCode("13800138000"));
        verify.verifiedBtn.performClick();
        // Success finishes the screen with RESULT_OK. Both the backend user and the cached
        // userInfo then show isCertify true.
        await(verify::isFinishing);
        assertEquals("实名认证成功，生长力+20", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        JsonObject user = backend.user("13800138000");
        assertTrue(user.get("isCertify").getAsBoolean());
        assertEquals("张乐乐", user.get("realName").getAsString());
        assertTrue(new JSONObject(prefs().getString("userInfo", "")).getBoolean("isCertify"));

        // Passing the original start intent back with RESULT_OK makes the settings page reload and
        // show the new name and 已认证.
        shadowOf(page).receiveResult(start.intent, Activity.RESULT_OK, null);
        await(() -> "张乐乐".equals(text(page.actualName)));
        assertEquals("已认证", text(page.statusTV));
    }

    @Test
    public void aNameInLettersOrAWrongCodeIsRefused() {
        VerifiedActivity_ verify = open("13800138000", VerifiedActivity_.class, new Intent());
        verify.realName.setText("Tom");
        // The toast is read with no wait, so the check of letters in the name happens before any
        // request is sent.
        verify.verifiedBtn.performClick();
        assertEquals("真实姓名只能为汉字", toast());

        verify.realName.setText("张乐乐");
        verify.IDCard.setText("11010519491231002X");
        verify.verificationCodeBtn.performClick(); // no captcha: the code is sent at once
        await(() -> backend.lastSmsCode("13800138000") != null);
        // Chooses a code that surely differs from the sent one: 111111 if 000000 was sent, and
        // 000000 otherwise.
        verify.verificationCode.setText("000000".equals(backend.lastSmsCode("13800138000")) ? "111111" : "000000");
        verify.verifiedBtn.performClick();
        await(() -> "验证码错误".equals(toast()));
        assertFalse(verify.isFinishing());
        assertFalse(backend.user("13800138000").get("isCertify").getAsBoolean());
    }

    @Test
    public void aCertifiedUserWithdrawsToAlipayOnceAtATime() {
        // 13700137000 is certified, has an Alipay account and has a balance of 6.80.
        WthdrawActivity_ page = open("13700137000", WthdrawActivity_.class, new Intent());
        await(() -> "最低提现金额1元".equals(text(page.minAmountTV)));
        assertEquals("6.80", text(page.wthdrawAmountTV));
        assertEquals(View.VISIBLE, page.ZFBCheck.getVisibility());
        page.amountET.setText("9");
        // A typed 9 is cut down to the balance, 6.80.
        assertEquals("6.80", text(page.amountET)); // no more than the balance
        page.wthdrawBtn.performClick();
        // Without the Alipay choice checked, the amount is refused before any other check runs.
        assertEquals("请选择提现方式", toast());
        page.ZFBCheck.setChecked(true);
        page.amountET.setText("0.5");
        page.wthdrawBtn.performClick();
        assertEquals("提现金额不能低于1元", toast());

        page.amountET.setText("5");
        page.wthdrawBtn.performClick();
        // An amount of 5 passes both checks and opens the confirm dialog. The dialog shows the
        // bound Alipay account and the amount.
        BindZFBDialog confirm = (BindZFBDialog) ShadowDialog.getLatestDialog();
        assertEquals("lexiang0000@example.com", text(confirm.contentTV));
        assertEquals("本次提现金额为：5元", text(confirm.promptTV));
        confirm.submitBtn.performClick();
        await(() -> "申请已受理".equals(text(page.titleTV)));
        assertEquals(View.VISIBLE, page.applySuccessLL.getVisibility());
        JsonObject user = backend.user("13700137000");
        // The balance drops by the amount withdrawn: 6.80 - 5 = 1.80. totalWithdraw ends at 10.00,
        // so it stood at 5.00 before this withdrawal.
        assertEquals("1.80", user.get("canWithdrawIncome").getAsString());
        assertEquals("10.00", user.get("totalWithdraw").getAsString());
        // The back button on the success layout returns RESULT_OK to the caller.
        page.backBtn.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        WthdrawActivity_ again = open("13700137000", WthdrawActivity_.class, new Intent());
        await(() -> "1.80".equals(text(again.wthdrawAmountTV)));
        again.ZFBCheck.setChecked(true);
        // An amount of 1 meets the minimum and fits inside 1.80, yet it is refused because the
        // first withdrawal is still pending.
        again.amountET.setText("1");
        again.wthdrawBtn.performClick();
        assertEquals("您有一笔提现正在处理，请稍后再试", toast());
    }

    @Test
    public void theWithdrawalsAreListedNewestFirst() {
        WthdrawActivity_ page = open("13700137000", WthdrawActivity_.class, new Intent());
        // The detail link starts the list with startActivity, not for a result, so
        // getNextStartedActivity picks it up.
        page.detailTV.performClick();
        Intent start = shadowOf(page).getNextStartedActivity();
        assertEquals(WithdrawDetailActivity_.class.getName(), start.getComponent().getClassName());
        WithdrawDetailActivity_ detail = Robolectric.buildActivity(WithdrawDetailActivity_.class, start).setup().get();
        until(() -> detail.withdrawList.size() == 3);
        RecyclerView list = detail.withdrawRV;
        // The rows are laid out for the same reason as in refusedTask, so the view holders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Position 0 has to hold the latest of the three seeded withdrawals, its amount signed and
        // given to two decimals.
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2024-06-20 16:45:00", text(newest.findViewById(R.id.timeTV)));
        assertEquals("-3.00", text(newest.findViewById(R.id.amountTV)));
        assertEquals("提现成功", text(newest.findViewById(R.id.stateTV)));
        // The third and oldest entry is the failed one, with its reason in remarkTV.
        View refused = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("提现失败", text(refused.findViewById(R.id.stateTV)));
        assertEquals("支付宝账号与实名信息不符，金额已退回", text(refused.findViewById(R.id.remarkTV)));
    }

    @Test
    public void aFailedLoadMoreOfWithdrawalsIsLoadedByTheNextOne() {
        WithdrawDetailActivity_ detail = open("13700137000", WithdrawDetailActivity_.class, new Intent());
        until(() -> detail.withdrawList.size() == 3);
        // With pageSize 2 the three withdrawals span two pages, and the refresh reloads page one:
        // two items.
        detail.pageSize = 2; // the three withdrawals in two pages
        detail.smartRefreshLayout.autoRefresh();
        until(() -> detail.withdrawList.size() == 2);
        // With the backend property pointing where nothing listens, the load-more fails and only
        // the network toast appears.
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, "http://127.0.0.1:1"); // nothing listens there
        assertTrue(detail.smartRefreshLayout.autoLoadMore());
        until(() -> "网络异常,请稍候重试!".equals(ShadowToast.getTextOfLatestToast()));
        // After the backend property is restored, the next load-more has to ask for page two again
        // and not skip it. That brings the list to three, ending with the refused withdrawal.
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, backend.origin());
        assertTrue(detail.smartRefreshLayout.autoLoadMore());
        until(() -> detail.withdrawList.size() == 3);
        assertEquals("支付宝账号与实名信息不符，金额已退回", detail.withdrawList.get(2).getRemark());
    }

    @Test
    public void anAmountTypedBeforeTheBalanceIsInIsKept() {
        logInAs("13700137000");
        // The balance request fails, so the screen never learns a balance.
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, "http://127.0.0.1:1"); // no balance comes in
        WthdrawActivity_ page = Robolectric.buildActivity(WthdrawActivity_.class).setup().get();
        page.amountET.setText("5");
        // With no balance known, the typed 5 stays as typed.
        assertEquals("5", text(page.amountET));
    }
}
