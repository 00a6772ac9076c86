/*
 * Tests the product detail screen, opened either with seeded goods (open(pcode)) or with a
 * SchemeDataVO deep link. The shared open waits until the platform's gallery pictures are in or
 * the screen is finishing, so every test starts from a filled screen, or from one that has closed.
 * Users of different levels are logged in to check which brokerage rows show and the expected
 * brokerage. Further tests cover the picture-detail toggle, paging of the why-buy articles,
 * similar goods, favourites and the collection screen, and the buttons that first ask for login.
 * layout lays out a RecyclerView so that its rows can be clicked.
 */
package com.mimefen.lxlife.ui.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.activity.NewBaseActivity;
import com.mimefen.lxlife.base.activity.WebViewCommenActivity_;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.vo.SchemeDataVO;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.buy.vo.CommodityDetailImgVO;
import com.mimefen.lxlife.ui.home.activity.OneButtonFreeActivity_;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.mine.activity.MyCollectionActivity_;
import com.mimefen.lxlife.ui.mine.activity.PrivilegeActivity_;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The product detail screen as the lists (extra "CommodityDataVO") and the deep link (extra
 * "schemeData") open it: prices and the brokerage of the user's level, the picture detail of JD
 * and Taobao goods, the "why buy" articles, similar goods, the favourite and the mine tab's
 * collection, and the secondary buttons. No brokerageDeploy is stored, so the built-in rates
 * (0.2 / 0.5 / 0.8) apply.
 */
@RunWith(RobolectricTestRunner.class)
public class CommodityDetailTest extends BackendTest {

    private static NewCommodityDetailActivity_ open(Intent intent) {
        NewCommodityDetailActivity_ detail = Robolectric.buildActivity(NewCommodityDetailActivity_.class, intent).setup().get();
        // The isFinishing alternative lets open return for goods the server rejects; otherwise the
        // await for pictures would never succeed.
        await(() -> detail.imageViewList.size() > 0 || detail.isFinishing()); // the platform's pictures are in
        return detail;
    }

    private static NewCommodityDetailActivity_ open(String pcode) {
        return open(new Intent(RuntimeEnvironment.getApplication(), NewCommodityDetailActivity_.class)
                .putExtra("CommodityDataVO", seedGoods(pcode)));
    }

    private static NewCommodityDetailActivity_ deepLink(String pcode, String numIid) {
        SchemeDataVO scheme = new SchemeDataVO();
        scheme.setPcode(pcode);
        scheme.setNumIid(numIid);
        return open(new Intent(RuntimeEnvironment.getApplication(), NewCommodityDetailActivity_.class)
                .putExtra("schemeData", scheme));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Idles 100 ms, then measures the list at exactly 1080 px wide with unbounded height and lays
     * it out at the measured height, so findViewHolderForAdapterPosition returns bound rows.
     */
    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    @Test
    public void taobaoGoodsShowTheirPricesAndTheSilverBrokerage() {
        logInAs("13800138000"); // userLevel 2
        NewCommodityDetailActivity_ detail = open("P0003");

        assertEquals("数据线 乐享精选3", text(detail.commodityName));
        assertEquals("21.80", text(detail.finalPrice));
        assertEquals("31.80", text(detail.originalPrice));
        assertEquals("10.00", text(detail.coupnContent));
        assertEquals("前往淘宝购买", text(detail.buyTV));
        // Taobao goods show the shop-share entry and hide the favourite icon; JD goods do the
        // reverse.
        assertEquals(View.VISIBLE, detail.shopShareLL.getVisibility()); // Taobao goods share into the shop
        assertEquals(View.GONE, detail.collectImg.getVisibility());
        // commission 3.05 at 0.2 / 0.5 / 0.8; a silver user sees the silver and gold rows
        assertEquals("0.61", text(detail.generalBrokerageTV));
        // The general figure is still written (3.05 × 0.2 = 0.61) while its row is hidden; the
        // silver figure 3.05 × 0.5 = 1.525 appears as 1.52 in expectedBrokerageTV, whose text ends
        // in a closing bracket.
        assertEquals(View.GONE, detail.generalLL.getVisibility());
        assertEquals(View.VISIBLE, detail.silverLL.getVisibility());
        assertEquals("1.52)", text(detail.expectedBrokerageTV));
        assertEquals(3, detail.imageViewList.size()); // the gallery of getTBGoodsDetail
        // The coupon link of the loaded goods contains its numIid, 600003.
        assertTrue(detail.cdvo.getCouponPopularizeUrl().contains("600003"));
    }

    @Test
    public void jdGoodsFromTheDeepLinkShowTheGoldBrokerage() {
        logInAs("13700137000"); // userLevel 3
        // The deep link carries only pcode and numIid; the name and prices are filled from the
        // server.
        NewCommodityDetailActivity_ detail = deepLink("P0002", "600002");

        assertEquals("充电宝 乐享精选2", text(detail.commodityName));
        assertEquals("前往京东购买", text(detail.buyTV));
        assertEquals(View.VISIBLE, detail.collectImg.getVisibility());
        assertEquals(View.GONE, detail.shopShareLL.getVisibility());
        // Level 3 hides both the general and silver rows, leaving the gold row at 2.15 × 0.8 =
        // 1.72.
        assertEquals(View.GONE, detail.generalLL.getVisibility());
        assertEquals(View.GONE, detail.silverLL.getVisibility());
        assertEquals("1.72", text(detail.goldBrokerageTV)); // 2.15 × 0.8
        assertEquals("1.72)", text(detail.expectedBrokerageTV));
        assertEquals(3, detail.imageViewList.size()); // the gallery of getJDGoodsDetail
    }

    @Test
    public void unknownGoodsCloseWithTheServersMessage() {
        // The deep link names goods the server does not know: the server's message is toasted and
        // the screen finishes, which is why open returns here.
        NewCommodityDetailActivity_ detail = deepLink("P9999", "699999");
        assertEquals("该商品已下架或失效", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void pictureDetailOfJdAndTaobaoGoodsOpensOnTap() {
        // The same steps are run for the three pictures-detail paths, and each path must yield
        // exactly two detail images.
        for (String pcode : new String[]{"P0002", "P0003", "P0001"}) { // JD lists, Taobao's desc API, Tmall HTML
            NewCommodityDetailActivity_ detail = open(pcode);
            await(() -> detail.detailList.size() == 2);
            // The load-more row is visible and the picture block stays hidden until the row is
            // tapped.
            assertEquals(View.VISIBLE, detail.loadMoreImgLL.getVisibility());
            assertEquals(View.GONE, detail.detailImageLL.getVisibility());

            detail.loadMoreImgLL.performClick();
            assertEquals(View.VISIBLE, detail.detailImageLL.getVisibility());
            assertEquals(2, detail.detailImageLL.getChildCount()); // one picture view per detail image
            ImageView picture = (ImageView) detail.detailImageLL.getChildAt(1);
            await(() -> picture.getDrawable() != null); // Glide has fetched and decoded the stand-in's 750×500 JPEG
            assertEquals(290, picture.getLayoutParams().width); // the 320 dp screen less 30 dp
            // The 750 × 500 picture scaled to 290 px wide is 290 × 500 / 750 = 193.3 px high, kept
            // as 193.
            assertEquals(193, picture.getLayoutParams().height);
            assertEquals("点击收起商品详细", text((TextView) detail.loadMoreImgLL.getChildAt(0)));
            String numIid = detail.cdvo.getNumIid();
            // The URL must point at the local backend on any port, with the file named after the
            // goods' numIid plus "_4.jpg"; the message argument prints the actual URL on failure.
            assertTrue(detail.detailList.get(0), detail.detailList.get(0).matches("http://127\\.0\\.0\\.1:\\d+/img/goods/" + numIid + "_4\\.jpg"));

            // A second tap on the same row hides the picture block again.
            detail.loadMoreImgLL.performClick();
            assertEquals(View.GONE, detail.detailImageLL.getVisibility());
        }
        NewCommodityDetailActivity_ again = open("P0001");
        await(() -> again.detailList.size() == 2);
        again.loadMoreImgLL.performClick(); // the pictures come from Glide's memory, at once
        assertEquals(2, again.detailImageLL.getChildCount());
        assertNotNull(((ImageView) again.detailImageLL.getChildAt(1)).getDrawable());
    }

    @Test
    public void taobaoDetailWithoutPicturesShowsNoDetail() {
        NewCommodityDetailActivity_ detail = open("P0003");
        await(() -> detail.detailList.size() == 2);
        // A desc-API reply whose content has no pictures shows the no-detail view and hides the
        // load-more row.
        detail.getDetailFromAPISuccess("{\"ret\":[\"SUCCESS::调用成功\"],\"data\":{\"pcDescContent\":\"<p>暂无</p>\"}}");
        assertEquals(View.VISIBLE, detail.noDetailImgLL.getVisibility()); // not asked again
        assertEquals(View.GONE, detail.loadMoreImgLL.getVisibility());

        CommodityDetailImgVO html = new CommodityDetailImgVO();
        html.setDetailStr("<p><img src=\"//img.example/detail.gif\"/></p>"); // HTML without jpg/png pictures
        // HTML whose only picture is a gif leaves detailList empty, and the no-detail view stays
        // shown.
        detail.getTBDetailSuccess(html);
        assertTrue(detail.detailList.isEmpty());
        assertEquals(View.VISIBLE, detail.noDetailImgLL.getVisibility());
    }

    @Test
    public void whyBuyArticlesPageToTheirEnd() {
        NewCommodityDetailActivity_ detail = open("P0003");
        // The why-buy tab swaps the detail content for the article list, whose first page holds
        // ten articles.
        detail.whyBuyTabRL.performClick();
        await(() -> detail.whyBuyList.size() == 10);
        assertEquals(View.VISIBLE, detail.whyBuyContentLL.getVisibility());
        assertEquals(View.GONE, detail.detailContentLL.getVisibility());
        assertEquals(View.VISIBLE, detail.loadMoreWhyLL.getVisibility());

        layout(detail.whyBuyRV);
        View row = detail.whyBuyRV.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("做工扎实", text(row.findViewById(R.id.title)));
        assertEquals("2019-06-29 10:01:00", text(row.findViewById(R.id.time)));
        // Tapping a row's title expands its content.
        row.findViewById(R.id.titleRL).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.contentLL).getVisibility());
        assertEquals("做工扎实，数据线值得买。", text(row.findViewById(R.id.content)).trim());

        // The second page adds the eleventh article, so the end row replaces load-more.
        detail.loadMoreWhyLL.performClick();
        await(() -> detail.whyBuyList.size() == 11);
        assertEquals(View.VISIBLE, detail.whyEndLL.getVisibility());
        assertEquals(View.GONE, detail.loadMoreWhyLL.getVisibility());

        // P0001 has no articles, so the empty view shows and the data layout is hidden.
        NewCommodityDetailActivity_ none = open("P0001");
        none.whyBuyTabRL.performClick();
        await(() -> none.noWhyDataLL.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.whyDataRL.getVisibility());
    }

    @Test
    public void similarGoodsOpenAnotherDetail() {
        NewCommodityDetailActivity_ detail = open("P0003");
        // Six similar goods, in the asserted order; the open goods P0003 is not among them.
        await(() -> detail.similarList.size() == 6);
        StringBuilder similar = new StringBuilder();
        for (CommodityDataVO c : detail.similarList) similar.append(c.getPcode()).append(' ');
        assertEquals("P0008 P0006 P0007 P0005 P0004 P0002 ", similar.toString()); // 数码 best sellers, P0003 left out
        assertEquals(View.VISIBLE, detail.similarLL.getVisibility());
        assertEquals(View.VISIBLE, detail.detailEndLL.getVisibility());

        layout(detail.similarRV);
        // Tapping the first similar row starts another detail screen carrying that goods as its
        // CommodityDataVO extra.
        detail.similarRV.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.body).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewCommodityDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals(detail.similarList.get(0).getPcode(), ((CommodityDataVO) next.getSerializableExtra("CommodityDataVO")).getPcode());
    }

    @Test
    public void favouriteIsKeptAndListedInTheCollection() {
        NewCommodityDetailActivity_ guest = open("P0002");
        // A guest's tap on the favourite starts the login screen for a result, compared here by
        // component with NewBaseActivity.loginIntent.
        guest.collectImg.performClick();
        assertEquals(NewBaseActivity.loginIntent(guest).getComponent(),
                shadowOf(guest).getNextStartedActivityForResult().intent.getComponent());

        logInAs("13900139000"); // userLevel 1: every row, the general brokerage expected
        NewCommodityDetailActivity_ detail = open("P0002");
        assertEquals(View.VISIBLE, detail.generalLL.getVisibility());
        assertEquals("0.43)", text(detail.expectedBrokerageTV)); // 2.15 × 0.2
        detail.collectImg.performClick();
        // The first favourite earns the bonus toast and sets "10002first_collection_comodity" to
        // "N".
        await(() -> "首次收藏商品,生长力+4".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("N", detail.favorType); // the next tap cancels
        assertEquals("N", prefs().getString("10002first_collection_comodity", ""));

        NewCommodityDetailActivity_ again = open("P0002"); // getCollectionState
        // The new screen reads the collection state from the server, so favorType becomes "N"
        // without any tap.
        await(() -> "N".equals(again.favorType));
        MyCollectionActivity_ collection = Robolectric.buildActivity(MyCollectionActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // the refresh animates before it asks
        await(() -> collection.collectionList.size() == 1);
        assertEquals("P0002", collection.collectionList.get(0).getPcode());

        // Cancelling sets favorType back to "Y" and leaves the user's favourites on the server
        // empty.
        again.collectImg.performClick(); // cancel
        await(() -> "Y".equals(again.favorType));
        assertEquals(0, backend.user("13900139000").getAsJsonArray("favorites").size());
    }

    @Test
    public void secondaryButtonsAskForLoginThenOpenTheirScreens() {
        NewCommodityDetailActivity_ detail = open("P0003");
        ShadowActivity screen = shadowOf(detail);
        // The brokerage icon opens WebViewCommenActivity_ with the fixed page in its "h5Url"
        // extra, with or without login.
        detail.brokerageImg.performClick();
        Intent h5 = screen.getNextStartedActivity();
        assertEquals(WebViewCommenActivity_.class.getName(), h5.getComponent().getClassName());
        assertEquals("https://api.shop.example/index/h5/jjsm.html", h5.getStringExtra("h5Url"));

        detail.freeLL.performClick();
        ShadowActivity.IntentForResult login = screen.getNextStartedActivityForResult();
        // For a guest, freeLL starts login with request code 0, and the general row is still
        // shown.
        assertEquals(0, login.requestCode);
        assertEquals(View.VISIBLE, detail.generalLL.getVisibility());

        logInAs("13700137000"); // userLevel 3
        // Returning RESULT_OK for that request after logging in as a level-3 user redraws the
        // brokerage rows, hiding the general and silver rows.
        screen.receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, detail.generalLL.getVisibility()); // redrawn for the gold user
        assertEquals(View.GONE, detail.silverLL.getVisibility());

        detail.freeLL.performClick();
        // Once logged in, freeLL opens OneButtonFreeActivity_ with the shown goods, and
        // privilegeImg opens PrivilegeActivity_.
        Intent free = screen.getNextStartedActivity();
        assertEquals(OneButtonFreeActivity_.class.getName(), free.getComponent().getClassName());
        assertEquals("P0003", ((CommodityDataVO) free.getSerializableExtra("CommodityDataVO")).getPcode());
        detail.privilegeImg.performClick();
        assertEquals(PrivilegeActivity_.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
    }
}
