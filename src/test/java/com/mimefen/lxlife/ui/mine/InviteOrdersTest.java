/*
 * Robolectric tests, run with native graphics, that drive the invitation, leaderboard,
 * invite-poster, order, customer-service and feedback screens and check both what the views show
 * and what the backend records. Most tests reach a screen as a user does. open logs in, builds
 * MainActivity_, clicks the mine tab and one of its menu entries, then hands the recorded start
 * intent to follow, which builds the target activity from that intent. The poster and leaderboard
 * tests instead build their screen directly with a plain intent after logging in. Clipboard, popup
 * and toast state are read back from Robolectric's shadows, so each such assertion relies on the
 * click just before it.
 */
package com.mimefen.lxlife.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.Des3;
import com.mimefen.lxlife.base.util.FileUtils;
import com.mimefen.lxlife.base.util.OKHttpUtil;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.buy.activity.CommodityCommentActivity_;
import com.mimefen.lxlife.ui.mine.activity.CustomerServiceActivity_;
import com.mimefen.lxlife.ui.mine.activity.FeedbackActivity_;
import com.mimefen.lxlife.ui.mine.activity.LostOrderActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyInviteActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyInviteLeaderboardActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyInvitePosterActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyOrderActivity_;
import com.mimefen.lxlife.ui.mine.activity.SystemSettingActivity_;
import com.mimefen.lxlife.ui.mine.vo.MyOrderDataVO;

import java.io.File;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab's invitations (list, leaderboard, invite posters and their sharing), the user's
 * orders with the platform filter, and customer service and feedback from the settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteOrdersTest extends BackendTest {

    /** Logs in, shows the mine tab and starts the screen its button opens, with that intent. */
    private <T extends Activity> T open(Function<MineFragment_, View> button, Class<T> screen) {
        prefs().edit().putString("isAgreementUser", "Y").commit(); // no consent pop-up
        logInAs("13800138000");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // await is given a condition that is already true, so this call adds no condition of its
        // own before the mine tab is clicked.
        await(() -> true);
        main.mineLL.performClick();
        // Page 4 of listfragment is cast to MineFragment_. The lambda picks which of its views to
        // click, so one helper serves every menu entry.
        button.apply((MineFragment_) main.listfragment.get(4)).performClick();
        // The button starts its screen from main, so the started intent is looked up on main's
        // shadow rather than the application's.
        return follow(main, screen);
    }

    /** Checks that the activity started that screen and starts it with the same intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the recorded intent, so a later call on the same
        // activity sees the next start. If the click started nothing, intent is null and the
        // following line throws NullPointerException instead of failing the assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps every extra the caller put in. setup() runs the
        // create, start and resume steps, so the new screen begins loading at once.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read. If nothing has been copied,
        // getPrimaryClip returns null and this line throws.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static View popupEntry(int id) {
        // getLatestPopupWindow returns the popup shown most recently, so this must be called right
        // after the click that opens the menu. The id is searched only inside that popup's content
        // view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /** The QR code in the poster's user strip (at 570,1180 on the 750x1334 poster), read back. */
    private static String qrOf(String path) throws Exception {
        // The 170x170 crop starts at 540,1150, which is 30 pixels above and left of the code's
        // placement at 570,1180, so the code keeps a margin inside the crop. createBitmap throws
        // if the region runs past the edge of the decoded poster.
        Bitmap strip = Bitmap.createBitmap(BitmapFactory.decodeFile(path), 540, 1150, 170, 170);
        int[] pixels = new int[strip.getWidth() * strip.getHeight()];
        // The pixels are filled row by row with a stride equal to the width, which is the packed
        // ARGB layout RGBLuminanceSource takes.
        strip.getPixels(pixels, 0, strip.getWidth(), 0, 0, strip.getWidth(), strip.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(strip.getWidth(), strip.getHeight(), pixels);
        // QRCodeReader.decode throws NotFoundException when no code is found in the crop, and that
        // fails the test through the declared throws clause.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void myInvitationsListTheInviteesAndOpenThePoster() {
        MyInviteActivity_ page = open(mine -> mine.inviteLL, MyInviteActivity_.class);
        // The list loads asynchronously, so the counters and rows are read only once both invitees
        // are in inviteList.
        until(() -> page.inviteList.size() == 2);
        assertEquals("2", page.todaysNum.getText().toString()); // both joined since the service started
        assertEquals("2", page.totalNum.getText().toString());
        assertEquals("新手小乐", text(row(page.inviteRV, 0), R.id.userName));
        assertEquals("乐乐同学", text(row(page.inviteRV, 1), R.id.userName));
        // Compared as a prefix because the time text may go on after the date. LocalDate.now uses
        // the JVM's default zone, so this assumes the invitation and the test share the current
        // day.
        assertTrue(text(row(page.inviteRV, 0), R.id.timeTV).startsWith(java.time.LocalDate.now().toString()));

        page.inviteImg.performClick();
        // Only the target class is checked here; the poster screen's behaviour is covered by its
        // own tests.
        assertEquals(MyInvitePosterActivity_.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leaderboardRanksInvitersAndShowsTheUsersPlace() {
        logInAs("13800138000");
        // Built directly with a plain intent, skipping the main screen, since the leaderboard
        // needs no extras.
        MyInviteLeaderboardActivity_ board = Robolectric.buildActivity(MyInviteLeaderboardActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInviteLeaderboardActivity_.class)).setup().get();
        until(() -> board.leaderboardList.size() == 2);
        // rankingTV, userName and the two counts belong to the logged-in user's own strip, which
        // is separate from the list rows: this user ranks first with two invitations, and row 1
        // holds the inviter ranked second with one.
        assertEquals("1", board.rankingTV.getText().toString());
        assertEquals("乐享小主", board.userName.getText().toString());
        assertEquals("今日邀请人数：2人", board.todaysNum.getText().toString());
        assertEquals("累计邀请人数：2人", board.totalNum.getText().toString());
        View second = row(board.leaderboardRV, 1);
        assertEquals("2", text(second, R.id.rankingTV));
        assertEquals("乐享日记", text(second, R.id.userName));
        assertEquals("1人", text(second, R.id.inviteNum));
    }

    @Test
    public void invitePostersCarryTheShortLinksAndAreCopiedSavedAndShared() throws Exception {
        // External storage is reported as mounted before the activity starts, because the poster
        // files and the short-link cache are read back from disk below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logInAs("13800138000");
        MyInvitePosterActivity_ poster = Robolectric.buildActivity(MyInvitePosterActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInvitePosterActivity_.class)).setup().get();
        // Waits for all four poster images and for the loading dialog to close, so the short links
        // and image files exist before any of them is read.
        until(() -> poster.posterList.size() == 4 && !poster.dialog.isShowing());

        // Four short links on the default share domain, cached Des3-encrypted under md5(userId+"invite").txt.
        String link = poster.shortList.get(1);
        // The link is also passed as the failure message, so a mismatch shows the actual value.
        // The pattern requires exactly six alphanumeric characters after the host.
        assertTrue(link, link.matches("https://api\\.demo-mall\\.example/[0-9a-zA-Z]{6}"));
        // The file name is rebuilt the way the screen derives it, so changing that rule breaks
        // this lookup. contains is used because the decoded file holds more than this one link.
        File cache = new File(FileUtils.getCacheFile(), NewBaseActivity.md5("10001invite") + ".txt");
        assertTrue(Des3.decode(FileUtils.getFileContent(cache)).contains(link));
        // The QR code inside each poster must encode the short link with the same index; this is
        // checked for the first two posters.
        assertEquals(poster.shortList.get(0), qrOf(poster.posterList.get(0)));
        assertEquals(link, qrOf(poster.posterList.get(1)));

        // Advancing the pager by one from its current item moves the banner to index 1, so the
        // copied text below must carry shortList.get(1).
        poster.bannerView.viewPager.setCurrentItem(poster.bannerView.viewPager.getCurrentItem() + 1);
        assertEquals(1, poster.bannerView.getCurrentIndex());
        poster.shareLink.performClick();
        // The copy entry of the share popup puts the invite sentence on the clipboard, built from
        // the nickname, the invite code and the current poster's link.
        popupEntry(R.id.copyLL).performClick();
        assertEquals("【邀请好友】【享农场收益】乐享小主邀请你一起来收红包，邀请码：LX8888，" + link + " 浏览器打开，享每日分红收益！", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Each share action opens the popup again before picking an entry, and popupEntry always
        // reads the newest popup.
        poster.shareImg.performClick();
        popupEntry(R.id.WXFriendLL).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast()); // no WeChat on this device
        poster.shareImg.performClick();
        // Saving is confirmed here only through its toast; where the image was written is not
        // checked.
        popupEntry(R.id.saveLL).performClick();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());

        poster.ruleTV.performClick();
        // The rules link opens the generic web view, with the page to show passed in the h5Url
        // extra.
        Intent rule = shadowOf(poster).getNextStartedActivity();
        assertEquals(WebViewCommenActivity_.class.getName(), rule.getComponent().getClassName());
        assertEquals("https://api.demo-mall.example/index/h5/yqsm.html", rule.getStringExtra("h5Url"));
        poster.leaderboardTV.performClick();
        assertEquals(MyInviteLeaderboardActivity_.class.getName(), shadowOf(poster).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharingAPosterBeforeTheyAreBuiltSaysTheyAreLoading() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logInAs("13800138000");
        MyInvitePosterActivity_ poster = Robolectric.buildActivity(MyInvitePosterActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInvitePosterActivity_.class)).setup().get();
        poster.dialog.cancel(); // the user closes the loading dialog at once
        poster.shareImg.performClick();
        // With the loading dialog cancelled before the posters exist, the share entry replies with
        // the loading toast instead of sharing.
        popupEntry(R.id.WXFriendLL).performClick();
        assertEquals("正在加载...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheServiceThePosterScreenSaysSoAndCloses() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logInAs("13800138000");
        // Set before the activity is built, so the poster screen's first requests already go to
        // the unreachable address.
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, "http://127.0.0.1:1"); // nothing listens there
        MyInvitePosterActivity_ poster = Robolectric.buildActivity(MyInvitePosterActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInvitePosterActivity_.class)).setup().get();
        // The screen finishes itself after the failed request, and the error toast is checked only
        // after that.
        until(poster::isFinishing);
        assertEquals("网络异常,请稍候重试!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myOrdersPageByPlatformCopyAndOpenTheComment() {
        MyOrderActivity_ page = open(mine -> mine.myOrderLL, MyOrderActivity_.class);
        // The unfiltered list holds four orders from more than one platform.
        until(() -> page.orderList.size() == 4);
        View first = row(page.orderRV, 0);
        assertEquals("数据线 乐享精选3", text(first, R.id.commodityName));
        assertEquals("21.80", text(first, R.id.price));
        assertEquals("+89", text(first, R.id.growthNum));
        // dateTV keeps a trailing space after the date, so the expected string includes it.
        assertEquals("2019-07-12 ", text(first, R.id.dateTV));
        assertEquals(View.GONE, row(page.orderRV, 1).findViewById(R.id.dateTV).getVisibility()); // same day
        // The copy button copies the order number, not the product name shown in the row.
        first.findViewById(R.id.copyBtn).performClick();
        assertEquals("288011203344556601", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        page.titleLL.performClick();
        // The title opens a popup whose platformLL holds one child per platform choice; the third
        // child is picked below.
        ViewGroup platforms = (ViewGroup) popupEntry(R.id.platformLL);
        assertEquals(3, platforms.getChildCount());
        platforms.getChildAt(2).findViewById(R.id.platform).performClick();
        // Picking a platform renames the title and reloads the list, which then holds only that
        // platform's single order.
        assertEquals("京东订单", page.titleTV.getText().toString());
        until(() -> page.orderList.size() == 1);
        assertEquals("JDPF", page.orderList.get(0).getPlatform());

        // After the filter, row 0 is that order, and its comment button passes the whole order as
        // a serializable extra under the key MyOrderDataVO.
        row(page.orderRV, 0).findViewById(R.id.commentBtn).performClick();
        Intent comment = shadowOf(page).getNextStartedActivity();
        assertEquals(CommodityCommentActivity_.class.getName(), comment.getComponent().getClassName());
        assertEquals("98001234567", ((MyOrderDataVO) comment.getSerializableExtra("MyOrderDataVO")).getOrderId());
        page.lostOrderTV.performClick();
        assertEquals(LostOrderActivity_.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerServiceShowsTheStoredAccountAndFeedbackIsSentButNotEmpty() {
        logInAs("13800138000");
        // toString on the Gson element gives its JSON text, which is the form the serviceInfo
        // preference holds.
        prefs().edit().putString("serviceInfo", backend.stored("serviceInfo").toString()).commit(); // as the splash stores it
        // Settings is built without an intent. Both sub-screens are then reached from it through
        // follow, which checks each target class and replays its intent.
        SystemSettingActivity_ settings = Robolectric.buildActivity(SystemSettingActivity_.class).setup().get();

        settings.customerServiceRL.performClick();
        CustomerServiceActivity_ service = follow(settings, CustomerServiceActivity_.class);
        assertEquals("lxservice", service.account.getText().toString());
        assertEquals("您可以添加下方官方客服微信咨询。", service.promptTV.getText().toString());
        service.copyTV.performClick();
        // The copy link copies the account name itself, not the prompt text.
        assertEquals("lxservice", clipboard());

        settings.feedbackRL.performClick();
        FeedbackActivity_ feedback = follow(settings, FeedbackActivity_.class);
        // An empty submit is refused before anything is sent: the toast appears and the backend
        // still has no feedbacks entry.
        feedback.submitBtn.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, backend.stored("feedbacks"));
        feedback.contentET.setText("希望增加拼多多订单");
        feedback.submitBtn.performClick();
        // The feedback screen closes itself once the service has accepted the text.
        until(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The first stored feedback must carry the logged-in user's id along with the typed
        // content.
        JsonObject sent = ((JsonArray) backend.stored("feedbacks")).get(0).getAsJsonObject();
        assertEquals("10001", sent.get("userId").getAsString());
        assertEquals("希望增加拼多多订单", sent.get("feedbackContent").getAsString());
    }
}
