/*
 * Robolectric tests that drive the broadcast screens end to end against the test backend reached
 * through call() and logInAs(). The viewer tests build ReputationBroadcastDetailActivity_ from
 * page 1 of the watch feed, passing the rows, the tapped position and the tag as extras. They
 * reach its RecyclerView pages through page() and swipe(), then check both the counts on screen
 * and what the backend kept by fetching the feed again. The Douyin tests register a resolver for
 * the snssdk1128 scheme with installDouyin() and call the hidden WebView's client by hand. The
 * release tests first build SplashActivity_ and wait for the video tags in preferences before the
 * release screen is created.
 */
package com.mimefen.lxlife.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.SplashActivity_;
import com.mimefen.lxlife.ui.home.activity.BroadcastCommentPopWindows;
import com.mimefen.lxlife.ui.home.activity.ReleaseReputationBroadcastActivity_;
import com.mimefen.lxlife.ui.home.activity.ReputationBroadcastActivity_;
import com.mimefen.lxlife.ui.home.activity.ReputationBroadcastDetailActivity_;
import com.mimefen.lxlife.ui.home.adapter.BroadcastDetailAdapter;
import com.mimefen.lxlife.ui.watch.activity.BroadcastReleaseCommentActivity_;
import com.mimefen.lxlife.ui.watch.vo.WatchDataVO;
import com.mimefen.lxlife.ui.watch.vo.WatchListVO;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The broadcast viewer opened from the watch feed (play, like, dislike, follow, quick comment),
 * its comment list, the broadcast grid's avatars, opening the video in Douyin and publishing a
 * broadcast from a Douyin link,
 * against the stand-in's seed broadcasts and its Douyin share pages.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest extends BackendTest {

    /** Page 1 of the watch feed, as the feed hands it to the viewer. */
    private WatchListVO feed() throws Exception {
        // Posts for page 1 with ten rows and an empty tag, and keeps only the data object so Gson
        // can map it onto WatchListVO; getJSONObject throws when the answer has no data field,
        // which fails the calling test.
        String data = new JSONObject(call("/happyLooking/getBroadcast", "{\"pageNO\":1,\"pageSize\":10,\"tag\":\"\"}"))
                .getJSONObject("data").toString();
        return new Gson().fromJson(data, WatchListVO.class);
    }

    /** The viewer as a feed item starts it: the feed's rows, the tapped position and the tab's tag. */
    private ReputationBroadcastDetailActivity_ openViewer(int position) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReputationBroadcastDetailActivity_.class);
        // putExtra accepts the whole WatchListVO only because it is Serializable or Parcelable, so
        // the viewer receives the feed's rows rather than loading its first page itself.
        intent.putExtra("WatchListVO", feed());
        intent.putExtra("position", position);
        intent.putExtra("tag", "");
        // setup() runs the lifecycle through resume and makes the activity visible, so broadcastRV
        // is attached before page() looks up its view holders.
        ReputationBroadcastDetailActivity_ viewer = Robolectric.buildActivity(ReputationBroadcastDetailActivity_.class, intent).setup().get();
        await(() -> !viewer.isNeedLoad); // its next-page request answered
        return viewer;
    }

    private static BroadcastDetailAdapter.MyViewHolder page(ReputationBroadcastDetailActivity_ viewer, int position) {
        // findViewHolderForLayoutPosition returns null for a position that is not laid out, so
        // callers swipe() to a page before reading it; the cast holds only while every row of
        // broadcastRV uses MyViewHolder.
        return (BroadcastDetailAdapter.MyViewHolder) viewer.broadcastRV.findViewHolderForLayoutPosition(position);
    }

    /** Swipes the viewer to that page and lets the page's state request answer. */
    private static void swipe(ReputationBroadcastDetailActivity_ viewer, int position) {
        viewer.broadcastRV.scrollToPosition(position);
        // Idles 200 ms of virtual time so the scroll and any callbacks it posts run before the
        // test checks where the viewer landed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // a swipe ends in the pager's page selection; Robolectric's fling does not always settle
        if (viewer.nowposition != position) {
            // Calling onPageSelected directly runs the same page-selection handling that a settled
            // swipe would, including that page's state request.
            viewer.onPageSelected(position, false);
        }
        // Waits for nowposition to catch up, so the page's view holder and its restored state are
        // in place before the caller reads them.
        await(() -> viewer.nowposition == position);
    }

    private static String count(View countLL) {
        // Each count layout is read as a ViewGroup whose second child is the number's TextView; a
        // layout with another child order throws ClassCastException or yields the wrong text.
        return ((TextView) ((android.view.ViewGroup) countLL).getChildAt(1)).getText().toString();
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent from the application's queue, so each call
        // consumes one start, and it returns null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theViewerPlaysLikesFollowsAndCommentsAndCountsStayOnARevisit() throws Exception {
        ReputationBroadcastDetailActivity_ viewer = openViewer(0);
        BroadcastDetailAdapter.MyViewHolder first = page(viewer, 0); // 80012 by 新手小乐, 20 likes
        assertEquals("新手小乐", first.titleTV.getText().toString());
        assertEquals(12, viewer.broadcastList.size()); // the feed's page of 10, then the next page
        // The player is cast to IjkMediaPlayer so the test can read its dataSource and looping
        // fields directly.
        IjkMediaPlayer player = (IjkMediaPlayer) first.videoView.getMediaPlayer();
        assertEquals("https://video.shop.example/broadcast/80012.mp4", player.dataSource);
        assertTrue(player.isPlaying() && player.looping);
        assertEquals(View.GONE, first.broadcastImg.getVisibility());
        first.videoView.performClick(); // a tap pauses, the play button resumes
        assertFalse(player.isPlaying());
        first.playImg.performClick();
        assertTrue(player.isPlaying());

        first.likeLL.performClick(); // a guest is sent to log in
        // Components are compared rather than the Intents themselves, because Intent does not
        // override equals.
        assertEquals(NewBaseActivity.loginIntent(viewer).getComponent(), started().getComponent());

        // The same viewer stays open while the user logs in, so the taps below show that the
        // viewer checks the login state when each tap happens.
        logInAs("13800138000");
        first.likeLL.performClick();
        // The count is updated on the tap itself, before the backend answers, while the toast
        // comes with the reply, hence the assertion now and the wait on the next line.
        assertEquals("21", count(first.likeLL));
        await(() -> "首次广播点赞,生长力+2".equals(ShadowToast.getTextOfLatestToast()));
        await(first.likeLL::isEnabled); // tappable again (to take the like back) after 1.5 s
        first.addAttentionImg.performClick();
        // INVISIBLE rather than GONE keeps the follow button's space in the header.
        assertEquals(View.INVISIBLE, first.addAttentionImg.getVisibility());
        await(() -> "首次广播关注,生长力+4".equals(ShadowToast.getTextOfLatestToast()));
        first.commentET.setText("同款已下单");
        // onEditorAction with IME_ACTION_SEND runs the same editor-action listener that a keyboard
        // send key would.
        first.commentET.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // contentLL lists comments inline: the seed's 2 plus the one just sent make 3 rows,
        // matching the count of 3.
        assertEquals(3, first.contentLL.getChildCount());
        assertEquals("3", count(first.commentLL));
        await(() -> "首次广播评论,生长力+5".equals(ShadowToast.getTextOfLatestToast()));

        swipe(viewer, 1); // 80011: 1 dislike
        page(viewer, 1).dislikeLL.performClick();
        assertEquals("2", count(page(viewer, 1).dislikeLL));
        swipe(viewer, 0);
        swipe(viewer, 1);
        swipe(viewer, 0); // the stored state comes back on each visit; the counts do not grow
        assertEquals("21", count(page(viewer, 0).likeLL));
        // Both the text and the model in broadcastList must read 21, so the count lives in the
        // list entry and is not only drawn into the TextView.
        assertEquals(Integer.valueOf(21), viewer.broadcastList.get(0).getFavorCount());
        assertEquals(Integer.valueOf(2), viewer.broadcastList.get(1).getDisfavorCount());

        // what the stand-in kept, once the app's requests have reached it
        await(() -> {
            // The dislike is polled for because its request may still be in flight; checked
            // exceptions are wrapped in AssertionError because the condition lambda cannot throw
            // them.
            try {
                return Integer.valueOf(2).equals(feed().getRecords().get(1).getDisfavorCount());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Once the later dislike has landed, the earlier like and comment are read without
        // polling.
        WatchDataVO stored = feed().getRecords().get(0);
        assertEquals(Integer.valueOf(21), stored.getFavorCount());
        assertEquals(Integer.valueOf(3), stored.getCommentCount());
    }

    @Test
    public void theCommentListPagesAndShowsAnEmptyState() throws Exception {
        logInAs("13800138000");
        for (int i = 1; i <= 14; i++) { // 80012 has 2 comments: 16 make two pages of 15
            call("/happyLooking/addComment", "{\"broadcastId\":80012,\"comment\":\"第" + i + "条\"}");
        }
        // The viewer opens after the 14 comments are posted, so the first page's count already
        // includes them.
        ReputationBroadcastDetailActivity_ viewer = openViewer(0);
        page(viewer, 0).commentLL.performClick();
        BroadcastCommentPopWindows comments = viewer.broadcastCommentPopWindows;
        assertTrue(comments.isShowing());
        // The first page of the comment list arrives asynchronously after the popup shows, hence
        // the wait for 15 rows.
        await(() -> comments.commentList.size() == 15);
        // The total comes from the answer, not from the loaded rows: 16 is shown while only 15 are
        // listed.
        assertEquals("16", comments.commentNumTV.getText().toString());
        assertEquals("第14条", comments.commentList.get(0).getContent()); // newest first
        assertEquals(View.VISIBLE, comments.commentLL.getVisibility());
        // Fourteen comments by one user plus the seed's two still give only 2 avatars, because
        // each commenter appears once.
        assertEquals(2, comments.userLL.getChildCount()); // the commenters' avatars, once each
        // autoLoadMore returns true when it starts loading the next page; after the last page it
        // returns false, as checked below.
        assertTrue(comments.smartRefreshLayout.autoLoadMore());
        // One second of virtual time lets the load-more animation run so the answer for page 2 can
        // be appended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        await(() -> comments.commentList.size() == 16);
        // Index 15 is the oldest row, a seed comment, because rows are newest first.
        assertEquals("看起来很实用，求链接", comments.commentList.get(15).getContent());
        assertFalse(comments.smartRefreshLayout.autoLoadMore()); // the last page ends loading

        comments.wantCommentTV.performClick(); // writing one: the comment screen's answer is drawn
        Intent write = started();
        assertEquals(BroadcastReleaseCommentActivity_.class.getName(), write.getComponent().getClassName());
        assertEquals(80012L, write.getLongExtra("BroadcastId", -1));
        // receiveResult hands the result straight to the viewer's onActivityResult, so no comment
        // screen is built; the new comment is drawn as the row at index 3 of contentLL.
        shadowOf(viewer).receiveResult(write, Activity.RESULT_OK, new Intent().putExtra("comment", "再来一条"));
        View row = page(viewer, 0).contentLL.getChildAt(3);
        assertEquals("乐享小主", ((TextView) row.findViewById(R.id.name)).getText().toString());

        // A second viewer, opened at position 2, uses the same backend but has its own comment
        // popup.
        ReputationBroadcastDetailActivity_ other = openViewer(2); // 80010 has no comments
        page(other, 2).commentLL.performClick();
        // No await condition fits an empty answer, so a fixed 500 ms of virtual time is idled
        // instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, other.broadcastCommentPopWindows.noDataLL.getVisibility());
        assertEquals(View.GONE, other.broadcastCommentPopWindows.commentLL.getVisibility());
    }

    @Test
    public void theVideoOpensInDouyinOnlyWhenDouyinIsInstalled() throws Exception {
        logInAs("13800138000");
        ReputationBroadcastDetailActivity_ viewer = openViewer(0);
        // Before installDouyin no activity resolves the snssdk1128 scheme, so the tap only shows
        // the toast.
        viewer.openDouyin.performClick();
        assertEquals("您还未安装抖音,暂无法打开", ShadowToast.getTextOfLatestToast());

        installDouyin(viewer);
        viewer.openDouyin.performClick();
        // The confirmation popup shown by the tap is the application's latest popup; insureTV is
        // its confirm button.
        PopupWindow leave = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(leave.isShowing());
        leave.getContentView().findViewById(R.id.insureTV).performClick();

        // The hidden WebView opens the share link on the stand-in and follows its redirect.
        WebView web = viewer.webView;
        // The test fetches the loaded URL itself; HttpURLConnection follows same-protocol
        // redirects by default, so link.getURL() ends as the final page address.
        HttpURLConnection link = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        assertEquals(200, link.getResponseCode());
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand with the
        // redirected URL, from which the client builds the snssdk1128 detail link.
        shadowOf(web).getWebViewClient().onPageFinished(web, link.getURL().toString());
        Intent open = started();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The data string is passed as the assertion message so a failure shows the actual link.
        assertTrue(open.getDataString(), open.getDataString().startsWith("snssdk1128://aweme/detail/6740000000080012/"));
    }

    private static void installDouyin(ReputationBroadcastDetailActivity_ viewer) {
        ResolveInfo douyin = new ResolveInfo();
        douyin.activityInfo = new ActivityInfo();
        douyin.activityInfo.packageName = "com.ss.android.ugc.aweme";
        douyin.activityInfo.name = "com.ss.android.ugc.aweme.main.MainActivity";
        shadowOf(viewer.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1128://")), douyin);
    }

    @Test
    public void aGridRowBoundAgainToABroadcastWithoutAvatarDropsTheOldAvatar() throws Exception {
        // the grid (nothing starts it) is handed the feed's rows as its own refresh would
        ReputationBroadcastActivity_ list = Robolectric.buildActivity(ReputationBroadcastActivity_.class).setup().get();
        list.broadcastList.addAll(feed().getRecords());
        // An android.resource URI gives the image loader a bundled drawable to load without
        // network, so the first bind sets one.
        list.broadcastList.get(0).setHeadPortrait("android.resource://com.mimefen.lxlife/drawable/userimg_default_bg2");
        list.broadcastAdapter.notifyDataSetChanged();
        ImageView avatar = row(list.broadcastRV, 0).findViewById(R.id.userImage);
        // The avatar loads asynchronously, hence the wait before the row is rebound.
        await(() -> avatar.getDrawable() != null);
        list.broadcastList.get(0).setHeadPortrait(""); // the same row now shows a broadcast without one
        list.broadcastAdapter.notifyDataSetChanged();
        // assertSame shows that the row was rebound rather than recreated, so the null drawable
        // means the bind cleared the old avatar for an empty URL.
        assertSame(avatar, row(list.broadcastRV, 0).findViewById(R.id.userImage));
        assertNull(avatar.getDrawable());
    }

    @Test
    public void aShareLinkThatLeadsToNoVideoToastsInsteadOfCrashing() throws Exception {
        logInAs("13800138000");
        ReputationBroadcastDetailActivity_ viewer = openViewer(0);
        // Changing shareString on the list entry before the tap makes the WebView load this link
        // instead of the seed's.
        viewer.broadcastList.get(0).setShareString("视频已删除 https://v.douyin.com/gone/ 复制此链接");
        installDouyin(viewer);
        viewer.openDouyin.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.insureTV).performClick();
        WebView web = viewer.webView;
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl()); // no redirect
        // With the final URL still being the share link, the client finds no video and shows the
        // failure toast, and isFinishing staying false checks that the viewer remains open.
        assertEquals("前往原视频失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void aDouyinLinkIsReadAndPublishedToTheFeed() throws Exception {
        Robolectric.buildActivity(SplashActivity_.class).setup(); // stores the video tags
        // The wait makes sure the tags are stored before the release screen is built, since the
        // tag list below is read from them.
        await(() -> prefs().getString("commodityClass", "").contains("开箱"));
        logInAs("13800138000");
        ReleaseReputationBroadcastActivity_ release = Robolectric.buildActivity(ReleaseReputationBroadcastActivity_.class).setup().get();
        release.nextTV.performClick();
        // An empty content field is refused locally, before any request is sent.
        assertEquals("请粘贴抖音链接", ShadowToast.getTextOfLatestToast());

        release.contentET.setText("一分钟学会叠衣服，出门旅行不再乱 https://v.douyin.com/Jd8kQ2f/ 复制此链接，打开抖音短视频，直接观看视频！");
        release.nextTV.performClick();
        // videoUrl is filled in only after the share page has been fetched and read, off the main
        // thread.
        await(() -> !release.videoUrl.isEmpty()); // read from the share page
        assertEquals("https://video.shop.example/douyin/6748210391186410763.mp4", release.videoUrl);
        // With no cover taken from the page, imgPath holds the bundled default image.
        assertEquals("android.resource://com.mimefen.lxlife/drawable/broadcast_default_bg", release.imgPath);
        release.insureTV.performClick();
        // Publishing is refused until a tag is picked.
        assertEquals("请为视频添加标签", ShadowToast.getTextOfLatestToast());

        RecyclerView tags = release.expressionRV;
        // Child 1 of the tag list is the second tag, which the backend later stores as tag "2".
        tags.getChildAt(1).findViewById(R.id.expressionName).performClick(); // 开箱
        release.introductionET.setText("旅行收纳小技巧");
        // The counter shows the length against a limit of 30: the seven-character introduction
        // reads 7/30.
        assertEquals("7/30", release.introductionNum.getText().toString());
        release.insureTV.performClick();
        await(() -> "完成发布".equals(release.titleTV.getText().toString()));
        assertEquals(View.VISIBLE, release.finishLL.getVisibility());
        release.backBroadcastBtn.performClick();
        // The back button finishes with RESULT_OK for the screen that started the release.
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());

        WatchDataVO published = feed().getRecords().get(0);
        // The new broadcast takes the next id after the seed's highest, 80012, and comes first in
        // the feed.
        assertEquals(Long.valueOf(80013), published.getId());
        assertEquals("乐享小主", published.getNickName());
        assertEquals("2", published.getTag());
        assertEquals("旅行收纳小技巧", published.getIntroduce());
        assertEquals(release.videoUrl, published.getShareUrl());
        assertEquals(release.imgPath, published.getImgUrl());
        // Only the URL is kept from the pasted text, without the words around it.
        assertEquals("https://v.douyin.com/Jd8kQ2f/", published.getShareString());
    }

    @Test
    public void aLinkWhosePageCannotBeReadIsNotPublished() throws Exception {
        Robolectric.buildActivity(SplashActivity_.class).setup(); // stores the video tags
        await(() -> prefs().getString("commodityClass", "").contains("开箱"));
        logInAs("13800138000");
        ActivityController<ReleaseReputationBroadcastActivity_> controller = Robolectric.buildActivity(ReleaseReputationBroadcastActivity_.class).setup();
        ReleaseReputationBroadcastActivity_ release = controller.get();
        release.contentET.setText("打开抖音短视频 https://v.douyin.com/Jd8kQ2f/");
        release.nextTV.performClick();
        await(() -> !release.videoUrl.isEmpty());
        // The first link sets videoUrl; deleteImg then clears it, so the second, broken link
        // cannot reuse the first link's video.
        release.deleteImg.performClick();
        release.contentET.setText("打开抖音短视频 https://v.douyin.com/Gone000/"); // no such video
        release.nextTV.performClick();
        // showedToast matches any toast shown so far, not only the latest.
        await(() -> ShadowToast.showedToast("获取失败,请稍后重试！"));
        release.expressionRV.getChildAt(1).findViewById(R.id.expressionName).performClick();
        release.insureTV.performClick();
        assertEquals("请输入正确的抖音链接", ShadowToast.getTextOfLatestToast()); // not the first link's video
        // The feed's first row is still the seed's 80012, so nothing was published.
        assertEquals(Long.valueOf(80012), feed().getRecords().get(0).getId());

        release.contentET.setText("打开抖音短视频 https://v.douyin.com/Jd8kQ2f/");
        release.nextTV.performClick();
        // The screen is left and destroyed before the share page answers, to check that the late
        // answer does not fill in the closed screen.
        release.leftBack(); // left before the page is read
        controller.pause().stop().destroy();
        // Polls real time, up to 10 s, for the background request to post message 1 to mHandler,
        // because that request runs outside the paused main looper.
        long end = System.currentTimeMillis() + 10000;
        while (!release.mHandler.hasMessages(1) && System.currentTimeMillis() < end) Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle(); // the page's answer reaches the closed screen
        assertTrue(release.videoUrl.isEmpty());
    }
}
