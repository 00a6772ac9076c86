package com.mimefen.lxlife.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.kepler.jd.login.KeplerApiManager;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.popwindow.AuthorizePopWindows;
import com.mimefen.lxlife.ui.buy.activity.CommodityShareActivity_;
import com.mimefen.lxlife.ui.buy.vo.CommodityArticlesDataVO;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.mine.activity.ModifyUserNameActivity_;
import com.mimefen.lxlife.ui.mine.activity.NewcomerExclusiveActivity_;
import com.mimefen.lxlife.ui.mine.activity.PrivilegeCommodityActivity_;
import com.mimefen.lxlife.ui.mine.activity.PrivilegeCommodityDetailActivity_;
import com.mimefen.lxlife.ui.mine.activity.UserSettingActivity_;
import com.mimefen.lxlife.ui.mine.vo.NewcomerDataVO;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeDataVO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab's newcomer tasks (each task to its screen, Taobao authorisation through the
 * Baichuan stand-in) and the privilege screen's exclusive goods: the tiers' lists, the detail they
 * open, buying on Taobao/JD and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class NewcomerVipGoodsTest extends BackendTest {

    /** The newcomer tasks as MineFragment's 新人专享 opens them, once the list has arrived. */
    private static NewcomerExclusiveActivity_ newcomer() {
        NewcomerExclusiveActivity_ screen = Robolectric.buildActivity(NewcomerExclusiveActivity_.class).setup().get();
        await(() -> screen.taskList.size() > 0);
        return screen;
    }

    private static List<String> names(NewcomerExclusiveActivity_ screen) {
        List<String> names = new ArrayList<>();
        for (NewcomerDataVO task : screen.taskList) names.add(task.getTaskName());
        return names;
    }

    /** The row of that task, scrolled into view. */
    private static View row(NewcomerExclusiveActivity_ screen, String name) {
        int i = names(screen).indexOf(name);
        screen.taskRV.scrollToPosition(i);
        until(() -> screen.taskRV.findViewHolderForAdapterPosition(i) != null);
        return screen.taskRV.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void newcomerTasksListTheUnfinishedOnesAndGoToTheirScreens() {
        logInAs("13800138000"); // has orders: the first purchase is done
        NewcomerExclusiveActivity_ screen = newcomer();
        assertEquals(Arrays.asList("首次修改头像", "首次修改昵称", "绑定支付宝", "淘宝授权", "实名认证", "首次商品收藏",
                "首次商品评论", "首次乐看关注", "首次广播评论", "首次广播点赞"), names(screen));

        View nickname = row(screen, "首次修改昵称");
        assertEquals("+10", text(nickname, R.id.growthNum));
        nickname.findViewById(R.id.goBtn).performClick();
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ModifyUserNameActivity_.class.getName(), started.getComponent().getClassName());
        row(screen, "首次修改头像").findViewById(R.id.goBtn).performClick();
        assertEquals(UserSettingActivity_.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The nickname is changed there: coming back reloads the list without that task.
        ModifyUserNameActivity_ modify = Robolectric.buildActivity(ModifyUserNameActivity_.class, started).setup().get();
        modify.userName.setText("小主改名");
        modify.modifyBtn.performClick();
        await(modify::isFinishing);
        shadowOf(screen).receiveResult(started, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        await(() -> !names(screen).contains("首次修改昵称"));
        assertEquals(9, screen.taskList.size());

        // A favourite is made on the buy tab: the screen closes with result 2 for the main screen.
        row(screen, "首次商品收藏").findViewById(R.id.goBtn).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultCode());
    }

    @Test
    public void taobaoAuthorisationBindsTheSignedInTaobaoAccount() {
        logInAs("13800138000");
        NewcomerExclusiveActivity_ screen = newcomer();
        View task = row(screen, "淘宝授权").findViewById(R.id.goBtn);

        task.performClick(); // no Taobao app on this phone
        assertEquals("请先安装淘宝客户端", ShadowToast.getTextOfLatestToast());
        assertNull(latestPopup());

        prefs().edit().putString("init_tb_sdk_status", "N").commit(); // the Application's SDK init failed
        taobaoInstalled();
        task.performClick();
        assertEquals("初始化淘宝SDK失败", ShadowToast.getTextOfLatestToast());
        assertNull(latestPopup());

        prefs().edit().putString("init_tb_sdk_status", "Y").commit();
        task.performClick();
        AuthorizePopWindows authorize = (AuthorizePopWindows) latestPopup();
        assertEquals("需要淘宝授权", authorize.appName.getText().toString());
        authorize.insureTV.performClick();
        // The Baichuan sign-in gives the stand-in account; its nick and token's tail are bound.
        assertFalse(authorize.isShowing());
        await(() -> "完成淘宝授权，生长力+20".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("TB000001", backend.user("13800138000").get("tbId").getAsString());
        assertEquals(AlibcLogin.NICK, backend.user("13800138000").get("tbNick").getAsString());
        await(() -> !names(screen).contains("淘宝授权")); // the reloaded list has the task done
        assertEquals(9, screen.taskList.size());
    }

    /** The privilege screen's data of a user of that level (what /user/VIP/getVIPStatus answered). */
    private static PrivilegeDataVO privilege(int level) {
        PrivilegeDataVO data = new PrivilegeDataVO();
        data.setUserLevel(level);
        data.setNickName("新手小乐");
        CommodityArticlesDataVO qa = new CommodityArticlesDataVO();
        qa.title = "特权商品怎么买？";
        qa.content = "点击商品，前往淘宝或京东下单。";
        data.setVipQAList(new ArrayList<>(Arrays.asList(qa)));
        return data;
    }

    /** The exclusive goods as PrivilegeActivity's goToCommodityImg opens them. */
    private static PrivilegeCommodityActivity_ goods(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivilegeCommodityActivity_.class);
        intent.putExtra("PrivilegeDataVO", privilege(level));
        return Robolectric.buildActivity(PrivilegeCommodityActivity_.class, intent).setup().get();
    }

    private static List<String> titles(PrivilegeCommodityActivity_ screen) {
        List<String> titles = new ArrayList<>();
        for (CommodityDataVO goods : screen.commodityList) titles.add(goods.getPcode());
        return titles;
    }

    /** Taps the grid's goods at that position; answers the intent the detail is started with. */
    static Intent tap(PrivilegeCommodityActivity_ screen, int position) {
        until(() -> screen.commodityRV.findViewHolderForAdapterPosition(position) != null);
        screen.commodityRV.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.body).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void exclusiveGoodsListEachTierAndOpenTheDetail() {
        logInAs("13900139000");
        PrivilegeCommodityActivity_ screen = goods(1); // level 1: both tiers still to unlock
        until(() -> screen.commodityList.size() == 3);
        assertEquals(Arrays.asList("P0001", "P0002", "P0003"), titles(screen));
        assertEquals(View.VISIBLE, screen.endLL.getVisibility()); // the one page is the last
        Intent detail = tap(screen, 1);
        assertEquals(PrivilegeCommodityDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("P0002", ((CommodityDataVO) detail.getSerializableExtra("CommodityDataVO")).getPcode());
        assertEquals(1, detail.getIntExtra("Type", 0));
        assertEquals("新手小乐", ((PrivilegeDataVO) detail.getSerializableExtra("PrivilegeDataVO")).getNickName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the refresh has settled
        screen.goldRL.performClick();
        until(() -> titles(screen).equals(Arrays.asList("P0006", "P0008", "P0010")));
        assertEquals(2, tap(screen, 0).getIntExtra("Type", 0));

        // A silver member has silver unlocked: its questions instead of the list.
        PrivilegeCommodityActivity_ silver = goods(2);
        assertEquals(View.VISIBLE, silver.unlockLL.getVisibility());
        assertEquals(View.GONE, silver.commodityRL.getVisibility());
        assertEquals("特权商品怎么买？", text(silver.QAContentLL.getChildAt(0), R.id.QContentTV));
    }

    /** The detail as the list's row tap starts it (tier 1), once the service's link has arrived. */
    private static PrivilegeCommodityDetailActivity_ detail(int position) {
        PrivilegeCommodityActivity_ list = goods(1);
        until(() -> list.commodityList.size() == 3);
        Intent started = tap(list, position);
        PrivilegeCommodityDetailActivity_ detail = Robolectric.buildActivity(PrivilegeCommodityDetailActivity_.class, started).setup().get();
        until(() -> !detail.buyUrl.isEmpty());
        return detail;
    }

    @Test
    public void buyingExclusiveGoodsGoesToTaobaoAfterAuthorisationOrToJd() {
        logInAs("13800138000");
        taobaoInstalled();
        PrivilegeCommodityDetailActivity_ tmall = detail(0); // P0001 on Tmall
        tmall.buyLL.performClick();
        AuthorizePopWindows authorize = (AuthorizePopWindows) latestPopup();
        assertEquals("需要淘宝授权", authorize.appName.getText().toString());
        authorize.insureTV.performClick();
        // The Baichuan sign-in gives the stand-in account; once it is bound the trade page opens.
        await(() -> !AlibcTrade.openedUrls.isEmpty());
        assertEquals(Arrays.asList(tmall.buyUrl), AlibcTrade.openedUrls);
        assertEquals("TB000001", backend.user("13800138000").get("tbId").getAsString());
        assertEquals(AlibcLogin.NICK, backend.user("13800138000").get("tbNick").getAsString());
        assertTrue(tmall.isFinishing()); // as the buy tab's detail, the screen closes as Taobao opens

        PrivilegeCommodityDetailActivity_ jd = detail(1); // P0002 on JD, whose app isn't installed
        jd.buyLL.performClick();
        assertEquals(Arrays.asList("openJDUrlWebViewPage https://item.jd.com/600002.html"), KeplerApiManager.openedPages);
        assertTrue(jd.isFinishing()); // as the buy tab's detail, the screen closes as JD opens
    }

    @Test
    public void sharingExclusiveGoodsOpensTheSharePoster() {
        logInAs("13800138000");
        PrivilegeCommodityDetailActivity_ detail = detail(2);
        detail.shareImg.performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommodityShareActivity_.class.getName(), share.getComponent().getClassName());
        assertEquals("P0003", ((CommodityDataVO) share.getSerializableExtra("CommodityDataVO")).getPcode());
    }
}
