/*
 * Robolectric tests for the mine tab's list screens that check both the rows shown and the backend
 * data after each action. open takes the phone to log in with and reads the started intent from
 * the application's shadow before building that screen. post sends requests through the app's own
 * OKHttpUtil under the current login, so a test can change backend data before or while a screen
 * is open, the way another device would. isRead and follows scan JSON arrays stored by the
 * backend: isRead fails when the id is absent, and follows returns false.
 */
package com.mimefen.lxlife.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewMessageDialog;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.base.util.OKHttpUtil;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.activity.ReputationBroadcastDetailActivity_;
import com.mimefen.lxlife.ui.mine.activity.MessageActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyAttentionActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyBroadcastActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyCollectionActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyCommentActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopHomepageActivity_;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab's lists, each opened from its button: messages by class and their read state, fans
 * and follows, the user's broadcasts, favourite goods and stores, and the user's comments.
 */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest extends BackendTest {

    /** Logs in, shows the mine tab and starts the screen its button opens, with that intent. */
    private <T extends Activity> T open(String phone, Function<MineFragment_, View> button, Class<T> screen) {
        prefs().edit().putString("isAgreementUser", "Y").commit(); // no consent pop-up
        logInAs(phone);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        await(() -> true);
        main.mineLL.performClick();
        button.apply((MineFragment_) main.listfragment.get(4)).performClick();
        // The intent comes from the application's shadow rather than main's, then must name the
        // expected screen before that screen is built from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static int shown(View row, int id) {
        // Returns the raw visibility constant for comparison with View.VISIBLE or View.GONE; an id
        // missing from the row throws NullPointerException.
        return row.findViewById(id).getVisibility();
    }

    private static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** What another of the user's phones asks the service (with this login's token). */
    private static void post(String path, String json) throws Exception {
        // The fixed host is put in front of path and the JSON body is sent as given, so tests pass
        // service paths such as the delete and favourite calls.
        new OKHttpUtil(null).sendOKHttpRequest(json, 10, "https://api.shop.example" + path, RuntimeEnvironment.getApplication(), true);
    }

    private void submitDialog(String message) {
        // The cast fails if the latest dialog is of another type. The message is checked before
        // confirming, so a wrong dialog fails instead of being submitted.
        NewMessageDialog dialog = (NewMessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, dialog.messageBodyTV.getText().toString());
        dialog.submitBtn.performClick();
    }

    /** The stand-in's read state of that notification. */
    private int isRead(String id) {
        // Ids are compared as strings. An id that is not among the stored notifications throws
        // AssertionError with that id, so a wrong id fails at once instead of reading as some
        // state.
        for (JsonElement e : backend.stored("notifications").getAsJsonArray()) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject().get("isRead").getAsInt();
        }
        throw new AssertionError(id);
    }

    private boolean follows(String userId, String followerId) {
        for (JsonElement e : backend.stored("follows").getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            // Both fields must match exactly, so the order of the two arguments matters.
            if (userId.equals(f.get("userId").getAsString()) && followerId.equals(f.get("followerId").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void messagesAreListedByClassAndMarkedRead() {
        // The key is the user id in front of the flag name. A count of 2 here makes the class
        // marker show and gives the number that later drops to 1 and then 0.
        prefs().edit().putInt("10001isNewLXZSNotice", 2).commit(); // two new 乐享助手 messages
        MessageActivity_ page = open("13800138000", mine -> mine.noticeBtn, MessageActivity_.class);
        until(() -> page.messageList.size() == 2);
        View notice = row(page.messageRV, 0); // system notices: newest first, no unread dot
        assertEquals("活动公告", text(notice, R.id.messageTitle));
        assertEquals("2019-07-12", text(notice, R.id.messageTime));
        // A system notice shows the view link and never an unread dot.
        assertEquals(View.VISIBLE, shown(notice, R.id.clickViewTV));
        assertEquals(View.GONE, shown(notice, R.id.noReadImg));
        // Clicking a system notice opens its page in the web view, passing the address in h5Url.
        notice.findViewById(R.id.ll).performClick();
        Intent h5 = nextStarted(page);
        assertEquals(WebViewCommenActivity_.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://api.app.example/index/h5/activity.html", h5.getStringExtra("h5Url"));

        // The third child of the class row is its new-message marker, shown while the stored count
        // is above zero, as the end of this test confirms.
        assertEquals(View.VISIBLE, page.lxzsRL.getChildAt(2).getVisibility());
        page.lxzsRL.performClick();
        // Switching class reloads the list. The wait needs three rows headed by the unread item,
        // so rows left over from the previous class are not taken for the new ones.
        until(() -> page.messageList.size() == 3 && "免单提醒".equals(page.messageList.get(0).getTitle()));
        View unread = row(page.messageRV, 0);
        assertEquals(View.VISIBLE, shown(unread, R.id.noReadImg));
        assertEquals(View.GONE, shown(row(page.messageRV, 2), R.id.noReadImg)); // already read
        unread.findViewById(R.id.ll).performClick();
        // The dot hides as soon as the row is clicked. The backend's copy changes afterwards,
        // which is why the next line waits.
        assertEquals(View.GONE, shown(unread, R.id.noReadImg));
        // The backend stores isRead as 2 once a message is read. The local count drops from 2 to
        // 1, while the other unread message is still stored as 1.
        until(() -> isRead("95004") == 2);
        assertEquals(1, prefs().getInt("10001isNewLXZSNotice", -1));
        assertEquals(1, isRead("95003"));

        // Mark-all updates every message in the class on the backend, hides every dot and the
        // class marker, and sets the stored count to 0.
        page.allRead.performClick();
        until(() -> isRead("95003") == 2 && isRead("95006") == 2 && isRead("95001") == 2);
        assertEquals(View.GONE, shown(row(page.messageRV, 1), R.id.noReadImg));
        assertEquals(View.GONE, page.lxzsRL.getChildAt(2).getVisibility());
        assertEquals(0, prefs().getInt("10001isNewLXZSNotice", -1));
    }

    @Test
    public void fansCanBeFollowedBackAndFollowsCancelled() {
        MyAttentionActivity_ page = open("13700137000", mine -> mine.attentionLL, MyAttentionActivity_.class);
        until(() -> page.attentionList.size() == 1); // fans: 13800138000 follows this user
        View fan = row(page.attentionRV, 0);
        assertEquals("乐享小主", text(fan, R.id.userName));
        assertEquals(View.VISIBLE, shown(fan, R.id.attentionBtn));
        // Following back sets mutualFollow to 1 on that row, which swaps the follow button for the
        // followed label.
        fan.findViewById(R.id.attentionBtn).performClick();
        until(() -> page.attentionList.get(0).getMutualFollow() == 1);
        assertTrue(follows("10000", "10001"));
        assertEquals(View.VISIBLE, shown(row(page.attentionRV, 0), R.id.attentionTV));
        assertEquals(View.GONE, shown(row(page.attentionRV, 0), R.id.attentionBtn));

        page.RB2.performClick(); // follows: the one just followed back first
        until(() -> page.attentionList.size() == 2);
        assertEquals("新手小乐", text(row(page.attentionRV, 1), R.id.userName));
        // Cancelling the follow of the second row removes it from the list and from the backend's
        // follows, leaving only the user just followed back.
        row(page.attentionRV, 1).findViewById(R.id.cancelBtn).performClick();
        until(() -> page.attentionList.size() == 1);
        assertEquals("乐享小主", page.attentionList.get(0).getNickName());
        assertTrue(!follows("10000", "10002"));
    }

    @Test
    public void myBroadcastsOpenAndDelete() {
        MyBroadcastActivity_ page = open("13700137000", mine -> mine.broadcasLL, MyBroadcastActivity_.class);
        // The user's seven broadcasts load newest first.
        until(() -> page.broadcastList.size() == 7);
        View newest = row(page.broadcastRV, 0);
        // dateTV keeps a trailing space after the date, so the expected string includes it.
        assertEquals("2019-07-11 ", text(newest, R.id.dateTV));
        assertEquals("1", text(newest, R.id.messageNum));
        assertEquals("13", text(newest, R.id.likeNum));
        newest.findViewById(R.id.body).performClick();
        Intent detail = nextStarted(page);
        assertEquals(ReputationBroadcastDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the whole list wrapper, with all seven records, not only the
        // clicked one.
        assertEquals(7, ((WatchListVO) detail.getSerializableExtra("WatchListVO")).getRecords().size());

        // Deleting needs the dialog's confirmation. Afterwards the former second row, id 80010,
        // leads, and the backend keeps 11 broadcasts in all.
        newest.findViewById(R.id.deleteBtn).performClick();
        submitDialog("您确定删除当前广播吗？");
        until(() -> page.broadcastList.size() == 6);
        assertEquals(Long.valueOf(80010), page.broadcastList.get(0).getId());
        assertEquals(11, backend.stored("broadcasts").getAsJsonArray().size());
    }

    @Test
    public void aBroadcastDeletedElsewhereIsToldOnDelete() throws Exception {
        logInAs("13700137000");
        MyBroadcastActivity_ page = Robolectric.buildActivity(MyBroadcastActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MyBroadcastActivity_.class)).setup().get();
        until(() -> page.broadcastList.size() == 7);
        // The newest broadcast, id 80011, is deleted through the service first, so the screen
        // still lists a row that no longer exists.
        post("/happyLooking/deleteBroadcast", "{\"id\":80011}");
        row(page.broadcastRV, 0).findViewById(R.id.deleteBtn).performClick();
        submitDialog("您确定删除当前广播吗？");
        // The screen's own delete then hits the missing broadcast, and the service's error message
        // is shown as a toast.
        until(() -> "广播不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void favouriteGoodsAndStoresAreListedAndCancelled() throws Exception {
        logInAs("13800138000");
        // Two goods and one store are favourited through the service before the screen opens, so
        // its first load already holds them.
        post("/happyBuy/favorGoods", "{\"pcode\":\"P0001\",\"type\":\"Y\"}");
        post("/happyBuy/favorGoods", "{\"pcode\":\"P0002\",\"type\":\"Y\"}");
        post("/store/addFavorStore", "{\"storeId\":\"10003\"}"); // the seed keeps 10000's store already
        MyCollectionActivity_ page = open("13800138000", mine -> mine.myCollectionLL, MyCollectionActivity_.class);
        until(() -> page.collectionList.size() == 2);
        // The goods added last, P0002, is listed first, and that is the row cancelled here.
        assertEquals("充电宝 乐享精选2", text(row(page.coolectionRV, 0), R.id.commodityName));
        row(page.coolectionRV, 0).findViewById(R.id.cancelTV).performClick();
        until(() -> page.collectionList.size() == 1);
        // After the cancel, only P0001 remains in the user's stored favorites.
        JsonArray kept = backend.user("13800138000").getAsJsonArray("favorites");
        assertEquals(1, kept.size());
        assertEquals("P0001", kept.get(0).getAsJsonObject().get("pcode").getAsString());
        row(page.coolectionRV, 0).findViewById(R.id.viewBtn).performClick();
        assertEquals(NewCommodityDetailActivity_.class.getName(), nextStarted(page).getComponent().getClassName());

        page.shopCollectRL.performClick();
        // The store tab holds the store kept by the seed data plus the one added above.
        until(() -> page.shopList.size() == 2);
        assertEquals("乐乐同学", text(row(page.shopRV, 0), R.id.userName));
        assertEquals("乐享日记", page.shopList.get(1).getUserName());
        row(page.shopRV, 0).findViewById(R.id.body).performClick();
        Intent shop = nextStarted(page);
        assertEquals(ShopHomepageActivity_.class.getName(), shop.getComponent().getClassName());
        // Opening another user's store passes ownerType 2, whereas the user's own store is opened
        // with 1 in the mine tab test.
        assertEquals("2", shop.getStringExtra("ownerType"));
    }

    @Test
    public void myGoodsAndBroadcastCommentsAreListed() throws Exception {
        logInAs("13800138000");
        // A goods comment is added through the service first, so the comments list has one entry
        // made during this run.
        post("/happyBuy/addComment", "{\"numIid\":\"600003\",\"comment\":\"很好用\"}");
        MyCommentActivity_ page = open("13800138000", mine -> mine.myCommentLL, MyCommentActivity_.class);
        until(() -> page.commodityList.size() == 1);
        View goods = row(page.commodityRV, 0);
        assertEquals("数据线 乐享精选3", text(goods, R.id.commodityName));
        // A goods comment made during the run shows only a time of the form hh:mm:ss in timeTV.
        assertTrue(text(goods, R.id.timeTV).matches("\\d\\d:\\d\\d:\\d\\d"));

        page.broadcastRB.performClick();
        until(() -> page.broadcastList.size() == 1);
        View broadcast = row(page.broadcastRV, 0);
        assertEquals("新手小乐", text(broadcast, R.id.boradcastUser));
        assertEquals("2019-07-12 ", text(broadcast, R.id.dateTV));
        // A broadcast comment shows its date, with a trailing space, in dateTV and its time
        // separately in timeTV.
        assertEquals("21:00:00", text(broadcast, R.id.timeTV));
    }
}
