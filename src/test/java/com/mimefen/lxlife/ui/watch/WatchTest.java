/*
 * Robolectric tests of the watch tab, the broadcast comment screen and a user's home page, each
 * running against the in-process BackendServer that BackendTest provides. openWatch runs the
 * splash until the video tags are saved in preferences, then builds the main screen and switches
 * to the watch fragment. settle advances the main looper and waits for the fragment's request flag
 * to clear. The feed test does three things in order: it makes a load fail by sending requests to
 * an unknown path, it holds a page-2 request while it switches tabs, and it checks which screens
 * the clicks start.
 */
package com.mimefen.lxlife.ui.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.util.OKHttpUtil;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.base.SplashActivity_;
import com.mimefen.lxlife.ui.home.activity.ReleaseReputationBroadcastActivity_;
import com.mimefen.lxlife.ui.home.activity.ReputationBroadcastDetailActivity_;
import com.mimefen.lxlife.ui.login.activity.ShanYanActivity;
import com.mimefen.lxlife.ui.watch.activity.BroadcastReleaseCommentActivity_;
import com.mimefen.lxlife.ui.watch.activity.UserHomepageActivity_;
import com.mimefen.lxlife.ui.watch.vo.WatchDataVO;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The watch tab (视界): its broadcast feed by video tag, commenting on a broadcast and a user's
 * home page, against the stand-in's seed broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchTest extends BackendTest {

    /** The splash stores the stand-in's video tags; the main screen's watch button shows the tab. */
    private static WatchFragment_ openWatch() {
        // The splash fetches the config. The wait ends once the saved tag list contains the last
        // tag, so the fragment can build its tabs from it.
        Robolectric.buildActivity(SplashActivity_.class).setup();
        await(() -> prefs().getString("commodityClass", "").contains("开箱"));
        // The agreement flag is written before MainActivity_ is built, so the main screen starts
        // with the agreement already accepted.
        prefs().edit().putString("isAgreementUser", "Y").commit();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The watch button selects page 5 of the view pager, and listfragment holds the same
        // fragment at that index.
        main.watchLL.performClick();
        assertEquals(5, main.viewPager.getCurrentItem());
        WatchFragment_ watch = (WatchFragment_) main.listfragment.get(5);
        settle(watch);
        return watch;
    }

    /** Runs the refresh animations and lets the requests answer. */
    private static void settle(WatchFragment watch) {
        // There are three rounds of idling and waiting, so a request fired by an earlier answer is
        // also finished before the caller asserts.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            await(() -> !watch.isRequest);
        }
    }

    /**
     * Returns the first laid-out row of that tab's list, or null when nothing is laid out yet.
     */
    private static View row(WatchFragment watch, int tab) {
        return ((RecyclerView) watch.viewList.get(tab).findViewById(R.id.watchRV)).getChildAt(0);
    }

    /**
     * Pops the next intent from the application's queue of started activities; each call consumes
     * one.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theFeedPagesByTagOpensABroadcastAndPublishingNeedsALogin() {
        WatchFragment_ watch = openWatch();
        assertEquals(Arrays.asList("", "好物", "开箱"), watch.classNameList);
        // The backend serves 10 rows per page, so the first load shows 10 of the 12 broadcasts and
        // page 2 holds the last 2.
        assertEquals(10, watch.watchMap.get(0).size()); // page 1 of the 12 broadcasts, newest first
        View first = row(watch, 0);
        assertEquals("新手小乐", text(first, R.id.userName));
        assertEquals("好物分享：折叠雨伞轻又结实", text(first, R.id.introductionTV));
        assertEquals("2", text(first, R.id.commentNumTV));
        ViewGroup comments = first.findViewById(R.id.commentLL);
        assertEquals(2, comments.getChildCount());
        assertEquals("乐享日记", text(comments.getChildAt(0), R.id.name));
        assertEquals(View.GONE, first.findViewById(R.id.noCommentLL).getVisibility());

        // Every request now goes to a path under /down. No route matches it, so dispatch answers
        // with the 404 envelope and the load-more fails.
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, backend.origin() + "/down");
        watch.smartList.get(0).autoLoadMore(); // fails: the next load asks for page 2 again
        settle(watch);
        // The page counter stays at 1 after the failure, so the next load-more asks for page 2
        // again.
        assertEquals(Integer.valueOf(1), watch.pageNoList.get(0));
        System.setProperty(OKHttpUtil.BACKEND_PROPERTY, backend.origin());

        // The latch is released only after the tab switch, so the page-2 answer for tab 0 arrives
        // while tab 2 is showing. The test then checks that the answer still lands in tab 0.
        CountDownLatch gate = holdRequests();
        watch.smartList.get(0).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(watch.isRequest);
        watch.viewPager.setCurrentItem(2); // 开箱, while page 2 of the first tab is pending
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        gate.countDown();
        until(() -> watch.watchMap.get(2).size() == 5);
        // 10 + 2 = 12 rows: the delayed page is appended to the first tab, not to the visible one.
        assertEquals(12, watch.watchMap.get(0).size());
        assertFalse(watch.smartList.get(0).autoLoadMore()); // the last page stops loading more
        for (WatchDataVO vo : watch.watchMap.get(2)) assertEquals("2", vo.getTag());

        // Drains any intent started earlier, so the next call returns the one this click starts.
        started();
        row(watch, 2).findViewById(R.id.bodyRL).performClick();
        Intent detail = started();
        assertEquals(ReputationBroadcastDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tab's whole list (5 records) together with the clicked
        // index and the tab's tag.
        assertEquals(5, ((WatchListVO) detail.getSerializableExtra("WatchListVO")).getRecords().size());
        assertEquals(0, detail.getIntExtra("position", -1));
        assertEquals("2", detail.getStringExtra("tag"));

        // With no one logged in, publishing opens the login screen. After logInAs, the same click
        // opens the release screen.
        watch.releaseLL.performClick();
        assertEquals(ShanYanActivity.class.getName(), started().getComponent().getClassName());
        logInAs("13800138000");
        watch.releaseLL.performClick();
        assertEquals(ReleaseReputationBroadcastActivity_.class.getName(), started().getComponent().getClassName());
    }

    private static BroadcastReleaseCommentActivity_ openComment(Long broadcastId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BroadcastReleaseCommentActivity_.class);
        // A null id leaves the extra out. This is the case where the activity shows a parameter
        // error and finishes, as the last test checks.
        if (broadcastId != null) intent.putExtra("BroadcastId", broadcastId);
        return Robolectric.buildActivity(BroadcastReleaseCommentActivity_.class, intent).setup().get();
    }

    @Test
    public void aFirstCommentIsStoredRewardedAndReturned() {
        logInAs("13800138000");
        BroadcastReleaseCommentActivity_ comment = openComment(80011L);
        comment.releaseTV.performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        comment.contentET.setText("续航很久");
        // The counter reads characters used out of 50: "续航很久" is 4 characters, which gives "4/50".
        assertEquals("4/50", comment.contentNum.getText().toString());
        comment.releaseTV.performClick();
        await(comment::isFinishing);
        assertEquals("首次广播评论,生长力+5", ShadowToast.getTextOfLatestToast());
        // The reward flag is stored per user id, here 10001 for the logged-in phone. After the
        // first comment it is "N", which suppresses the toast the next time.
        assertEquals("N", prefs().getString("10001first_comment_broadcast", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        assertEquals("续航很久", shadowOf(comment).getResultIntent().getStringExtra("comment"));

        // the stand-in stored it: the owner's page counts it
        UserHomepageActivity_ page = openHomepage("10000");
        // Opening the owner's page after finishing shows that the backend counted the new comment
        // on broadcast 80011.
        await(() -> !page.broadcastList.isEmpty());
        assertEquals(Long.valueOf(80011), page.broadcastList.get(0).getId());
        assertEquals(Integer.valueOf(2), page.broadcastList.get(0).getCommentCount());
    }

    @Test
    public void aCommentAfterTheFirstIsNotRewardedAndErrorsAreShown() {
        logInAs("13800138000");
        // Pre-setting the flag to "N" makes this the second comment, so the check after it expects
        // no toast at all.
        prefs().edit().putString("10001first_comment_broadcast", "N").commit(); // set by the viewer's quick comment
        BroadcastReleaseCommentActivity_ comment = openComment(80012L);
        comment.contentET.setText("再来一条");
        comment.releaseTV.performClick();
        await(comment::isFinishing);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());

        // The backend rejects id 1 and its message is shown. The screen stays open, so the user
        // can retry.
        BroadcastReleaseCommentActivity_ unknown = openComment(1L);
        unknown.contentET.setText("评论");
        unknown.releaseTV.performClick();
        await(() -> "广播不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());

        BroadcastReleaseCommentActivity_ none = openComment(null);
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    private static UserHomepageActivity_ openHomepage(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomepageActivity_.class);
        if (userId != null) intent.putExtra("userId", userId);
        return Robolectric.buildActivity(UserHomepageActivity_.class, intent).setup().get();
    }

    @Test
    public void aUserPageShowsTheUserAndTheirBroadcasts() {
        logInAs("13800138000");
        UserHomepageActivity_ page = openHomepage("10000");
        // The test waits for both the broadcast list and the user name, because they come from
        // separate answers.
        await(() -> page.broadcastList.size() == 7 && "乐享日记".equals(page.userName.getText().toString()));
        assertEquals("超级VIP", page.VIPTV.getText().toString());
        assertEquals("1", page.attentionNum.getText().toString()); // 10000 follows one user
        assertEquals("7", page.broadcastNum.getText().toString());
        for (WatchDataVO vo : page.broadcastList) assertEquals("10000", vo.getUserId());
        // All 7 broadcasts fit in one page, so the page refuses to load more.
        assertFalse(page.smartRefreshLayout.autoLoadMore()); // a single page

        // Idling lets the RecyclerView lay out its rows before child 1 is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        page.broadcastRV.getChildAt(1).findViewById(R.id.body).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ReputationBroadcastDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("position", -1));
        // The home page sends an empty tag, the same value as the feed's first tab.
        assertEquals("", detail.getStringExtra("tag"));

        UserHomepageActivity_ own = openHomepage("10001");
        await(() -> "普通VIP".equals(own.VIPTV.getText().toString()));
        // User 10001 has no broadcasts, so the page shows its empty-state image instead of rows.
        await(() -> own.noDataImg.getVisibility() == View.VISIBLE); // no broadcasts of their own

        // An unknown user id produces the backend's error toast, and a missing id produces the
        // local parameter error.
        openHomepage("99999");
        await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        openHomepage(null);
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
    }
}
