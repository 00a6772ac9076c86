/*
 * Robolectric tests for the mine page of MainActivity_, covering the dashboard, the menu buttons,
 * the invite-code upgrade and opening the user's store. The controller and activity are kept in
 * fields, so a test can pause and resume the same main screen and reach its shadow. mine() builds
 * the main screen and returns page 4 without showing it; openMine also clicks the tab and waits
 * until the pager is on that page. Tests combine cached profile data in preferences with backend
 * records to check which one the page shows and when the service's copy replaces the cache.
 * upgrade and authorise drive the popups opened from the page and return what later steps inspect.
 */
package com.mimefen.lxlife.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.base.popwindow.UpgradeSuccessPopWindows;
import com.mimefen.lxlife.ui.home.activity.MyFreeActivity_;
import com.mimefen.lxlife.ui.mine.activity.GrowthForceActivity_;
import com.mimefen.lxlife.ui.mine.activity.LedouWarehouseActivity_;
import com.mimefen.lxlife.ui.mine.activity.MessageActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyAttentionActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyBoostActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyBroadcastActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyCollectionActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyCommentActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyInviteActivity_;
import com.mimefen.lxlife.ui.mine.activity.MyOrderActivity_;
import com.mimefen.lxlife.ui.mine.activity.NewcomerExclusiveActivity_;
import com.mimefen.lxlife.ui.mine.activity.PrivilegeActivity_;
import com.mimefen.lxlife.ui.mine.activity.SystemSettingActivity_;
import com.mimefen.lxlife.ui.mine.activity.UserSettingActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopHomepageActivity_;
import com.mimefen.lxlife.ui.shop.activity.ShopOrderActivity_;
import com.mimefen.lxlife.ui.shop.vo.ShopDataVO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab (page 4 of the main screen): the logged-in user's dashboard, its menu, copying and
 * upgrading the invite code, and opening the user's store through Taobao authorisation.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends BackendTest {

    /**
     * Kept so a test can pause and resume the same activity whose fragment it already holds.
     */
    private ActivityController<MainActivity_> controller;
    private MainActivity_ main;

    /** The main screen as the start opens it; its mine page exists, shown or not. */
    private MineFragment_ mine() {
        // The agreement flag is set before the main screen is built, so setup runs with it in
        // place.
        prefs().edit().putString("isAgreementUser", "Y").commit();
        controller = Robolectric.buildActivity(MainActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class)).setup();
        main = controller.get();
        await(() -> true);
        // The fragment exists as soon as the main screen is built, whether or not page 4 is shown,
        // so the menu test can click it before any login.
        return (MineFragment_) main.listfragment.get(4);
    }

    /** The mine page as the 我的 button shows it to a logged-in user. */
    private MineFragment_ openMine() {
        MineFragment_ mine = mine();
        main.mineLL.performClick();
        // Returns only once the pager's current item is page 4.
        await(() -> main.viewPager.getCurrentItem() == 4);
        return mine;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns null when nothing was started, so a caller can assert that a click started no
        // screen.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static PopupWindow upgrade(MineFragment_ mine, String code) {
        // Opens the upgrade popup, types the code and confirms. The popup is returned so callers
        // can read its state or retry in it.
        mine.upgradeLL.performClick();
        PopupWindow pop = latestPopup();
        ((EditText) pop.getContentView().findViewById(R.id.newInviteCode)).setText(code);
        pop.getContentView().findViewById(R.id.insureTV).performClick();
        return pop;
    }

    /** 我的店铺 without a store: the prompt's button opens Taobao's authorisation page. */
    private ShadowActivity.IntentForResult authorise(MineFragment_ mine) {
        mine.myShopLL.performClick();
        latestPopup().getContentView().findViewById(R.id.openImg).performClick();
        // The authorisation page is started from main for a result, and tests answer it later with
        // receiveResult.
        ShadowActivity.IntentForResult oauth = shadowOf(main).getNextStartedActivityForResult();
        // Other recorded starts are cleared, so the next start read from the application shadow is
        // the one triggered by the result.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return oauth;
    }

    @Test
    public void theDashboardShowsTheUserAndTakesTheServicesSummary() throws Exception {
        logInAs("13800138000");
        // a profile cached before the nickname was changed on another phone
        JSONObject cached = new JSONObject(prefs().getString("userInfo", "")).put("nickName", "旧昵称");
        prefs().edit().putString("userInfo", cached.toString()).commit();
        MineFragment_ mine = openMine();
        // The page shows the cached nickname first. The service's nickname replaces it in the
        // cache, but on screen only after the resume below.
        assertEquals("旧昵称", text(mine.userName));
        assertEquals("邀请码：LX8888", text(mine.inviteCode));
        // The badge is checked through the drawable resource its background was created from.
        assertEquals(R.drawable.vip_silver, shadowOf(mine.VIPImg.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, mine.upgradeLL.getVisibility()); // level 2 may upgrade its code
        // copyLL is hidden while upgradeLL shows; the upgrade test later sees the two swap.
        assertEquals(View.GONE, mine.copyLL.getVisibility());
        assertEquals(View.GONE, mine.notLoginnLL.getVisibility());

        await(() -> "Y".equals(prefs().getString("10001isSetPW", ""))); // the user has a password
        assertEquals("0.00", text(mine.totalIncome));
        assertEquals("+0", text(mine.currentPower));
        assertEquals("乐享小主", new JSONObject(prefs().getString("userInfo", "")).getString("nickName"));
        // Pausing and resuming makes the page redraw from the refreshed cache.
        controller.pause().resume();
        assertEquals("乐享小主", text(mine.userName));
    }

    @Test
    public void eachMenuButtonOpensItsScreenAfterTheLogin() {
        MineFragment_ mine = mine();
        // Before login the page shows the visitor label, and a menu click starts the login
        // screen's class as given by loginIntent.
        assertEquals("游客", text((TextView) mine.touristLL.getChildAt(0)));
        mine.myOrderLL.performClick();
        assertEquals(NewBaseActivity.loginIntent(main).getComponent().getClassName(), nextStarted());

        // The login happens after the page is built, so the buttons below check the login when
        // they are clicked.
        logInAs("13800138000");
        Object[][] buttons = {
                {mine.warehouseLL, LedouWarehouseActivity_.class}, {mine.shopOrderLL, ShopOrderActivity_.class},
                {mine.growthForceLL, GrowthForceActivity_.class}, {mine.inviteLL, MyInviteActivity_.class},
                {mine.boostLL, MyBoostActivity_.class}, {mine.freeLL, MyFreeActivity_.class},
                {mine.attentionLL, MyAttentionActivity_.class}, {mine.newcomerExclusiveLL, NewcomerExclusiveActivity_.class},
                {mine.myCollectionLL, MyCollectionActivity_.class}, {mine.myCommentLL, MyCommentActivity_.class},
                {mine.myOrderLL, MyOrderActivity_.class}, {mine.myMemberLL, PrivilegeActivity_.class},
                {mine.broadcasLL, MyBroadcastActivity_.class}, {mine.settingBtn, SystemSettingActivity_.class},
                {mine.noticeBtn, MessageActivity_.class}, {mine.userImg, UserSettingActivity_.class}};
        // Each click must start exactly its class, and nextStarted consumes one start per click,
        // so an extra start would fail the following button's check.
        for (Object[] button : buttons) {
            ((View) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(), nextStarted());
        }
        mine.friendLL.performClick(); // only counted
        assertNull(nextStarted());
    }

    @Test
    public void aVipUpgradesToACustomInviteCodeNobodyHoldsAndCopiesIt() throws Exception {
        logInAs("13700137000");
        MineFragment_ mine = openMine();
        // The first user takes 66666, so that code is held when the second user tries it.
        upgrade(mine, "66666");
        await(() -> "专属邀请码：66666".equals(text(mine.inviteCode)));

        logInAs("13800138000");
        // Switching the login and resuming reloads the page with the second user's plain code.
        controller.pause().resume();
        assertEquals("邀请码：LX8888", text(mine.inviteCode));
        PopupWindow pop = upgrade(mine, "66666");
        TextView state = pop.getContentView().findViewById(R.id.upgradeState);
        // A code that is already taken leaves the popup open with the error shown in upgradeState.
        await(() -> "该邀请码已被使用，请换一个".equals(text(state)));
        assertTrue(pop.isShowing());

        ((EditText) pop.getContentView().findViewById(R.id.newInviteCode)).setText("12345");
        // The retry reuses the same popup with a code nobody holds.
        pop.getContentView().findViewById(R.id.insureTV).performClick();
        await(() -> !pop.isShowing());
        // Success closes the input popup and shows the success popup. The code is then stored in
        // the cached profile and on the backend, and the upgrade entry hides.
        assertTrue(latestPopup() instanceof UpgradeSuccessPopWindows);
        assertEquals("专属邀请码：12345", text(mine.inviteCode));
        assertEquals(View.GONE, mine.upgradeLL.getVisibility());
        assertEquals("12345", new JSONObject(prefs().getString("userInfo", "")).getString("customInviteCode"));
        assertEquals("12345", backend.user("13800138000").get("customInviteCode").getAsString());

        mine.copyLL.performClick();
        // Once a custom code exists, the copy entry copies that code alone, without its label.
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("12345", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myShopOpensTheStoreThroughTaobaoAuthorisationThenItsHomepage() throws Exception {
        logInAs("13800138000");
        MineFragment_ mine = openMine();
        ShadowActivity.IntentForResult oauth = authorise(mine);
        assertEquals(WebViewCommenActivity_.class.getName(), oauth.intent.getComponent().getClassName());
        // The authorisation page is the web view, with h5Url pointing at the authorize endpoint.
        assertTrue(oauth.intent.getStringExtra("h5Url").startsWith("https://oauth.taobao.com/authorize?"));
        // the page came back without a session key: the service refuses
        shadowOf(main).receiveResult(oauth.intent, Activity.RESULT_OK, new Intent());
        // The service refuses a result without a token, and the refusal is reported by toast.
        await(() -> ShadowToast.showedToast("淘宝授权失败，请重新授权"));

        oauth = authorise(mine);
        // The second try returns a token extra. The service then assigns a relation id, which
        // shows up in the cached profile and must equal the backend's.
        shadowOf(main).receiveResult(oauth.intent, Activity.RESULT_OK,
                new Intent().putExtra("accessToken", "6201a7c2TBSESSION"));
        await(() -> prefs().getString("userInfo", "").contains("relationId"));
        assertEquals(backend.user("13800138000").get("relationId").getAsLong(),
                new JSONObject(prefs().getString("userInfo", "")).getLong("relationId"));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopHomepageActivity_.class.getName(), home.getComponent().getClassName());
        // ownerType 1 and isFirst true mark the first opening of the user's own store, and the
        // owner data carries the user's id and nickname.
        assertEquals("1", home.getStringExtra("ownerType"));
        assertTrue(home.getBooleanExtra("isFirst", false));
        ShopDataVO owner = (ShopDataVO) home.getSerializableExtra("ShopDataVO");
        assertEquals("10001", owner.getUserId());
        assertEquals("乐享小主", owner.getUserName());

        mine.myShopLL.performClick(); // the store is open now
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShopHomepageActivity_.class.getName(), again.getComponent().getClassName());
        // Later openings pass isFirst false. The default of true makes a missing extra fail the
        // check.
        assertFalse(again.getBooleanExtra("isFirst", true));
    }

    @Test
    public void aCachedProfileWithoutALevelShowsTheGeneralBadge() throws Exception {
        logInAs("13800138000");
        JSONObject cached = new JSONObject(prefs().getString("userInfo", ""));
        // With userLevel removed from the cached profile, the page falls back to the general badge
        // and shows the copy entry.
        cached.remove("userLevel");
        prefs().edit().putString("userInfo", cached.toString()).commit();
        MineFragment_ mine = openMine();
        assertEquals(R.drawable.vip_general, shadowOf(mine.VIPImg.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, mine.copyLL.getVisibility());
    }
}
