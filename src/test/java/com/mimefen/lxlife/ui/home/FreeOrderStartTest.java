/*
 * Robolectric tests for the one-button free order flow, driven from the home tab of MainActivity_
 * against the test backend. openFree logs in, marks the agreement accepted and follows the tile's
 * started intent into OneButtonFreeActivity_. check types a link and fires the search action,
 * startOrder checks a known Taobao link and submits it as a friend-help order, and openShare
 * builds FreeShareActivity_ from the resulting intent and waits for its posters. storedOrder reads
 * the backend's saved free orders, so each test compares what the screens sent with what was kept.
 */
package com.mimefen.lxlife.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.home.activity.ChooseFriendActivity_;
import com.mimefen.lxlife.ui.home.activity.FreeShareActivity_;
import com.mimefen.lxlife.ui.home.activity.OneButtonFreeActivity_;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * One-button free orders from the home tab (login required): a pasted link is checked and a free
 * order started; its share screen makes five posters with short links and shares them; the
 * "乐享好友" entry invites the user's own invitees to help.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeOrderStartTest extends BackendTest {

    /** The home tab's one-button-free entry, tapped by the logged-in seed user, and its screen. */
    private OneButtonFreeActivity_ openFree() {
        logInAs("13800138000");
        // isAgreementUser is stored before MainActivity_ is built, because the home tab is reached
        // with the agreement already accepted.
        prefs().edit().putString("isAgreementUser", "Y").commit();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((HomeFragment_) main.listfragment.get(0)).oneButtonFreeLL.performClick();
        // The tile only records a started intent; the test builds the target screen from it so its
        // extras arrive unchanged.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OneButtonFreeActivity_.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(OneButtonFreeActivity_.class, started).setup().get();
    }

    /** Checks the link; waits for the product, or for the toast when one is given. */
    private static void check(OneButtonFreeActivity_ free, String link, String toast) {
        free.searchET.setText(link);
        free.searchET.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A null toast means success is expected and is judged by commodityLL showing; otherwise
        // the latest toast must equal the given text.
        await(() -> toast == null ? free.commodityLL.getVisibility() == View.VISIBLE : toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Checks the Taobao link of 婴儿湿巾 (75.60, 5 per helper) and starts it as a friend-help order. */
    private Intent startOrder() {
        OneButtonFreeActivity_ free = openFree();
        check(free, "【婴儿湿巾】https://m.tb.cn/h.lx9 点击链接", null);
        assertEquals("婴儿湿巾 乐享精选9", free.commodityName.getText().toString());
        assertEquals(View.VISIBLE, free.scrollView.getVisibility());
        // 16 is 75.60 / 5 = 15.12 rounded up to whole helpers.
        assertTrue(free.boostNeedNum.getText().toString().contains("16人"));
        free.friendBoostLL.performClick();
        // friendBoostLL picks friend help and friendBostBtn submits it; the order request is
        // asynchronous, hence the wait for a started activity.
        free.friendBostBtn.performClick();
        await(() -> shadowOf(free).peekNextStartedActivity() != null);
        assertTrue(free.isFinishing());
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // return it here.
        return shadowOf(free).getNextStartedActivity();
    }

    private FreeShareActivity_ openShare() {
        FreeShareActivity_ share = Robolectric.buildActivity(FreeShareActivity_.class, startOrder()).setup().get();
        // The five posters and their short links are made after the screen opens, so the test
        // waits for all of them.
        await(() -> share.posterList.size() == 5);
        return share;
    }

    private JsonObject storedOrder(long orderId) {
        // Orders are matched by their numeric orderId; the AssertionError below is reached only
        // when no stored order has that id.
        for (JsonElement e : backend.stored("freeOrders").getAsJsonArray()) {
            if (e.getAsJsonObject().get("orderId").getAsLong() == orderId) return e.getAsJsonObject();
        }
        throw new AssertionError("no free order " + orderId);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aPastedLinkIsCheckedAndStartedAsAFreeOrder() {
        Intent share = startOrder();
        assertEquals(FreeShareActivity_.class.getName(), share.getComponent().getClassName());
        // The extras must carry the same id, helper target and type that the backend stored, as
        // checked below.
        assertEquals(70000L, share.getLongExtra("orderId", 0));
        assertEquals(16, share.getIntExtra("targetHelpers", 0));
        assertEquals(1, share.getIntExtra("freeType", 0));
        assertEquals("P0009", ((CommodityDataVO) share.getSerializableExtra("CommodityDataVO")).getPcode());

        JsonObject order = storedOrder(70000);
        assertEquals("10001", order.get("userId").getAsString());
        assertEquals("600009", order.get("goodsId").getAsString());
        assertEquals("P0009", order.get("pcode").getAsString());
        assertEquals("75.60", order.get("totalMoney").getAsString()); // rounded to cents, not truncated
        assertEquals(16, order.get("targetHelpers").getAsInt());
        assertEquals(1, order.get("freeType").getAsInt());
        assertEquals(1, order.get("freeState").getAsInt());
    }

    @Test
    public void emptyUnknownAndTooCheapLinksAreRefused() {
        OneButtonFreeActivity_ free = openFree();
        // Searching with an empty field toasts at once without a request, so no wait is needed.
        free.searchET.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要免单的商品链接", ShadowToast.getTextOfLatestToast());

        check(free, "https://m.tb.cn/h.nothing", "未获取到商品信息");
        assertEquals(View.VISIBLE, free.ruleLL.getVisibility());
        // An unknown link empties the field and shows the rules again.
        assertEquals("", free.searchET.getText().toString());

        check(free, "https://item.m.jd.com/product/600008", null); // JD, no ".html", 9.90 < 20
        assertEquals("移动硬盘 乐享精选8", free.commodityName.getText().toString());
        assertEquals(View.VISIBLE, free.cannotFreeLL.getVisibility());
        assertEquals(View.GONE, free.scrollView.getVisibility());
        assertEquals("平台最低免单金额20元", free.minAmountTV.getText().toString());
    }

    @Test
    public void aLinkTypedAfterClearingAGoodsOpenedLoggedOutFindsItsOwnPlatform() {
        // The screen opens on a JD product for a guest; after logging in, clearing the field and
        // typing a Taobao link must look that link up on its own platform.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), OneButtonFreeActivity_.class)
                .putExtra("CommodityDataVO", seedGoods("P0008")); // a JD product; a guest is sent to log in
        OneButtonFreeActivity_ free = Robolectric.buildActivity(OneButtonFreeActivity_.class, again).setup().get();
        logInAs("13800138000");
        free.searchET.setText("x");
        free.deleteImg.performClick();
        free.searchET.setText("【婴儿湿巾】https://m.tb.cn/h.lx9 点击链接");
        free.searchET.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Either a toast or the product may appear; the name check that follows tells which one
        // did.
        await(() -> ShadowToast.getTextOfLatestToast() != null || free.commodityLL.getVisibility() == View.VISIBLE);
        assertEquals("婴儿湿巾 乐享精选9", free.commodityName.getText().toString());
    }

    @Test
    public void theShareScreenMakesFivePostersAndCopiesAndSavesThem() {
        FreeShareActivity_ share = openShare();
        for (int i = 0; i < 5; i++) {
            // posterList holds file paths, each written to disk, and shortList holds one
            // six-character short link per poster.
            assertTrue(new File(share.posterList.get(i)).exists());
            assertTrue(share.shortList.get(i).matches("https://api\\.freeshare\\.example/\\w{6}"));
        }

        share.shareLinkImg.performClick();
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.LXFriendLL).getVisibility());
        popup().getContentView().findViewById(R.id.copyLL).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = cm.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text uses the short link of the poster bannerView currently shows, so it
        // follows the banner's index.
        assertTrue(text, text.startsWith("【乐享免单】【婴儿湿巾 乐享精选9】" + share.shortList.get(share.bannerView.getCurrentIndex())));
        assertTrue(text.endsWith("【乐享小主】邀请码：LX8888"));

        share.shareImageImg.performClick();
        popup().getContentView().findViewById(R.id.saveLL).performClick();
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShareScreenNeedsAnOrder() {
        FreeShareActivity_ share = Robolectric.buildActivity(FreeShareActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), FreeShareActivity_.class)).setup().get();
        // Without an orderId extra the screen toasts and finishes instead of loading.
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void lxFriendsInvitesTheUsersInviteesToHelp() {
        FreeShareActivity_ share = openShare();
        share.shareLinkImg.performClick();
        popup().getContentView().findViewById(R.id.LXFriendLL).performClick();
        Intent started = shadowOf(share).getNextStartedActivity();
        assertEquals(ChooseFriendActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals(70000L, started.getLongExtra("orderId", 0));

        ChooseFriendActivity_ choose = Robolectric.buildActivity(ChooseFriendActivity_.class, started).setup().get();
        // The logged-in user has two invitees to choose from.
        await(() -> choose.friendList.size() == 2);
        choose.sendTV.performClick();
        // Sending with nobody selected is refused with a toast.
        assertEquals("请选择要分享的好友", ShadowToast.getTextOfLatestToast());

        choose.searchET.setText("乐乐"); // the second friend, first row of the filtered list
        assertEquals(1, choose.friendRV.getAdapter().getItemCount());
        // The filtered list is measured and laid out by hand so findViewHolderForAdapterPosition
        // has a bound row to return.
        choose.friendRV.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        choose.friendRV.layout(0, 0, 1080, 1920);
        View row = choose.friendRV.findViewHolderForAdapterPosition(0).itemView;
        // Tapping the row body selects the friend, and sendBtn then sends the invitation.
        row.findViewById(R.id.body).performClick();
        row.findViewById(R.id.sendBtn).performClick();
        await(() -> "邀请已发送".equals(ShadowToast.getTextOfLatestToast()));
        // An invited friend leaves the list, so one remains, and the stored order's invitedIds
        // hold just the invited user's id.
        assertEquals(1, choose.friendList.size());
        assertEquals("新手小乐", choose.friendList.get(0).getNickName());
        assertEquals("[\"10003\"]", storedOrder(70000).get("invitedIds").toString());
    }
}
