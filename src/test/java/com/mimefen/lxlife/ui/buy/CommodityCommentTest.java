/*
 * Tests posting a comment from CommodityCommentActivity_ and showing comments on the comments tab
 * of NewCommodityDetailActivity_, against the test backend. open builds the comment screen with a
 * MyOrderDataVO extra. post then writes the text, sets the anonymous box, releases and expects the
 * screen to finish with RESULT_OK. addComment sends further comments straight over HTTP with the
 * stored token, so the detail screen has more than one page to show. Each test logs in first. The
 * tests cover the empty-text warning, the first-comment bonus, newest-first paging, an unknown
 * goods id, an empty comment list and a missing order extra.
 */
package com.mimefen.lxlife.ui.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.buy.activity.CommodityCommentActivity_;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.mine.vo.MyOrderDataVO;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Commenting on a purchase (/happyBuy/addComment), opened with the order as MyOrderActivity opens
 * it, and the comments tab of the product detail (/happyBuy/anon/getComments) that shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommodityCommentTest extends BackendTest {

    /** The comment screen for an order of that goods, as MyOrderActivity.comment() starts it. */
    private static CommodityCommentActivity_ open(String orderId, String goodsId) {
        MyOrderDataVO order = new MyOrderDataVO();
        order.setOrderId(orderId);
        order.setGoodsId(goodsId);
        order.setGoodsName("蓝牙耳机 乐享精选1");
        order.setGoodsImg("");
        // Platform "TMPF" is what the screen shows as 天猫 in sourceTV, as the first test asserts.
        order.setPlatform("TMPF");
        order.setTotalMoney("14.20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityCommentActivity_.class)
                .putExtra("MyOrderDataVO", order);
        // setup() takes the activity through create, start and resume, so its views are bound
        // before the test types into them.
        return Robolectric.buildActivity(CommodityCommentActivity_.class, intent).setup().get();
    }

    private static void post(String orderId, String text, boolean anonymous) {
        // Every post goes to goods 600001, the product whose comments the first test later pages
        // on the detail screen.
        CommodityCommentActivity_ screen = open(orderId, "600001");
        screen.contentET.setText(text);
        screen.check.setChecked(anonymous);
        screen.releaseTV.performClick();
        // Finishing with RESULT_OK is the sign that the server accepted the comment.
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** Another comment of the logged-in user on 600001, posted straight to the stand-in. */
    private void addComment(String orderId, String text) throws Exception {
        // setDoOutput makes the connection send a POST; the token header comes from the
        // preferences of the logged-in user, and the body is JSON with numIid, orderId and
        // comment, encoded in UTF-8.
        HttpURLConnection http = (HttpURLConnection) new URL(backend.origin() + "/happyBuy/addComment").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", prefs().getString("token", ""));
        // The stream is closed before getResponseCode, which completes the request and reads the
        // status.
        try (OutputStream out = http.getOutputStream()) {
            out.write(new JSONObject().put("numIid", "600001").put("orderId", orderId).put("comment", text)
                    .toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
    }

    @Test
    public void commentsArePostedOnceWrittenAndTheDetailPagesThem() throws Exception {
        logInAs("13800138000");
        CommodityCommentActivity_ screen = open("O1001", "600001");
        assertEquals("天猫", screen.sourceTV.getText().toString());
        assertEquals("O1001", screen.orderNo.getText().toString());
        // Releasing with an empty text only warns: the screen does not finish.
        screen.releaseTV.performClick(); // nothing written yet
        assertEquals("请输入您要发表的内容", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        post("O1001", "音质很好", true);
        // The first comment earns the bonus toast and sets the "10001first_comment_comodity"
        // preference to "N"; the second post then gets the plain thanks toast instead.
        assertEquals("首次评论商品,生长力+5", ShadowToast.getTextOfLatestToast());
        assertEquals("N", prefs().getString("10001first_comment_comodity", ""));
        post("O1002", "第2条评价", false);
        // trim() removes any whitespace around the toast text before comparing.
        assertEquals("评论完成，感谢您的积极参与", ShadowToast.getTextOfLatestToast().trim());
        // The loop runs i = 3 to 11, nine more comments (orders O103 to O1011), making eleven on
        // 600001: one full page of ten plus one.
        for (int i = 3; i <= 11; i++) addComment("O10" + i, "第" + i + "条评价"); // more orders, to page

        CommodityDataVO goods = new CommodityDataVO();
        goods.setNumIid("600001");
        goods.setPcode("P0001");
        goods.setPlatform("TMPF");
        goods.setGoodsTitle("蓝牙耳机 乐享精选1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCommodityDetailActivity_.class)
                .putExtra("CommodityDataVO", goods);
        NewCommodityDetailActivity_ detail = Robolectric.buildActivity(NewCommodityDetailActivity_.class, intent).setup().get();
        detail.commentTabLL.performClick();
        // The first page holds ten comments, newest first, so 第11条评价 is at index 0 and the
        // load-more row is shown.
        await(() -> detail.commentList.size() == 10);
        assertEquals("第11条评价", detail.commentList.get(0).getContent()); // newest first
        assertEquals(View.VISIBLE, detail.commentContentLL.getVisibility());
        assertEquals(View.VISIBLE, detail.loadMoreCommentLL.getVisibility());

        // The second page adds only the eleventh comment, so the end row replaces load-more;
        // position 10 is the oldest, posted anonymously, and position 9 is the second, posted
        // under the user's name.
        detail.loadMoreCommentLL.performClick();
        await(() -> detail.commentList.size() == 11);
        assertEquals(View.VISIBLE, detail.commentEndLL.getVisibility());
        assertEquals(View.GONE, detail.loadMoreCommentLL.getVisibility());
        View first = detail.commentRV.getLayoutManager().findViewByPosition(10);
        assertEquals("匿名用户", ((TextView) first.findViewById(R.id.userName)).getText().toString());
        assertEquals("音质很好", ((TextView) first.findViewById(R.id.conetnt)).getText().toString());
        View second = detail.commentRV.getLayoutManager().findViewByPosition(9);
        assertEquals("乐享小主", ((TextView) second.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void goodsWithoutCommentsShowTheEmptyViewAndUnknownGoodsAreRefused() {
        logInAs("13800138000");
        // Goods 999999 is refused by the server with 商品不存在, so the screen stays open.
        CommodityCommentActivity_ screen = open("O2001", "999999");
        screen.contentET.setText("不错");
        screen.releaseTV.performClick();
        await(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // Goods 600002 has no comments, so the empty view shows, the list stays empty and the info
        // layout is hidden.
        CommodityDataVO goods = new CommodityDataVO();
        goods.setNumIid("600002");
        goods.setPcode("P0002");
        goods.setPlatform("JDPF");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCommodityDetailActivity_.class)
                .putExtra("CommodityDataVO", goods);
        NewCommodityDetailActivity_ detail = Robolectric.buildActivity(NewCommodityDetailActivity_.class, intent).setup().get();
        detail.commentTabLL.performClick();
        await(() -> detail.noCommentInfoLL.getVisibility() == View.VISIBLE);
        assertTrue(detail.commentList.isEmpty());
        assertEquals(View.GONE, detail.commentInfoRL.getVisibility());
    }

    @Test
    public void withoutTheOrderReleasingOnlyWarns() {
        logInAs("13800138000");
        // The intent carries no MyOrderDataVO, and the toast is asserted at once without an await,
        // before any answer could arrive.
        CommodityCommentActivity_ screen = Robolectric.buildActivity(CommodityCommentActivity_.class,
                new Intent(RuntimeEnvironment.getApplication(), CommodityCommentActivity_.class)).setup().get();
        screen.contentET.setText("不错");
        screen.releaseTV.performClick();
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
