/*
 * Drives the search screen through Robolectric against the backend that BackendTest supplies.
 * openSearch logs in, taps the home tab's search box and builds the SearchActivity_ from the
 * intent that tap records. search and awaitTitles then type a query, fire the search action and
 * wait until the result list holds the expected titles in order. History is Gson JSON of
 * SearchRecordVO under the preference key "serchRecord": storeHistory seeds it, so it must run
 * before openSearch for the screen to show it, and history reads it back afterwards. Screens
 * started for a result are built from their captured intent, and their result is handed back with
 * receiveResult.
 */
package com.mimefen.lxlife.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.vo.SearchRecordDataVO;
import com.mimefen.lxlife.base.vo.SearchRecordVO;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.DetectionActivity;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.buy.activity.NewCommodityDetailActivity_;
import com.mimefen.lxlife.ui.home.activity.OneButtonFreeActivity_;
import com.mimefen.lxlife.ui.home.activity.SearchActivity_;
import com.mimefen.lxlife.ui.home.activity.SearchRecordActivity_;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * The product search of the home tab's search box (login required): keywords search the goods'
 * titles, pasted Taobao and JD links the goods they name; its history (the search screen's two
 * newest records and the history page); and the clipboard pop-up that offers the copied text.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends BackendTest {

    /** The home tab's search box, tapped by the logged-in seed user, and the screen it starts. */
    private SearchActivity_ openSearch() {
        logInAs("13800138000");
        // Committed before MainActivity_ is built, so its setup already finds the agreement
        // accepted.
        prefs().edit().putString("isAgreementUser", "Y").commit();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((HomeFragment_) main.listfragment.get(0)).searchLL.performClick();
        // The click only records the intent. The search screen is built from that same intent at
        // the end, so extras such as type "1" reach it.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("type"));
        return Robolectric.buildActivity(SearchActivity_.class, started).setup().get();
    }

    /** Runs the refresh that a search starts, waits for the goods it shows and lets it close. */
    private static void awaitTitles(SearchActivity_ s, String... titles) {
        // Advances the paused main looper by half a second, so work the search posted with a delay
        // runs before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The titles are compared as an ordered list, so a wrong sort fails just as a wrong set of
        // goods does.
        await(() -> titles(s.serachList).equals(Arrays.asList(titles)));
        // One more second of looper time lets the refresh close, so the next action starts from a
        // settled screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void search(SearchActivity_ s, String text, String... titles) {
        s.searchET.setText(text);
        // Calls the field's editor-action handling as the keyboard's search key would, so an empty
        // box reaches the same check.
        s.searchET.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitTitles(s, titles);
    }

    private static List<String> titles(List<CommodityDataVO> goods) {
        List<String> titles = new ArrayList<>();
        for (CommodityDataVO g : goods) titles.add(g.getGoodsTitle());
        return titles;
    }

    /**
     * Gson returns null for the empty default, so this is only called once something has been
     * saved under the key.
     */
    private static SearchRecordVO history(String key) {
        return new Gson().fromJson(prefs().getString(key, ""), SearchRecordVO.class);
    }

    private static List<String> contents(SearchRecordVO vo) {
        List<String> contents = new ArrayList<>();
        for (SearchRecordDataVO r : vo.getList()) contents.add(r.getContent());
        return contents;
    }

    /**
     * Takes pairs of time then content: (t, "a", t, "b") gives two records, a then b, in that
     * stored order. An odd count throws on the missing content.
     */
    private static void storeHistory(String... timesAndContents) {
        SearchRecordVO vo = new SearchRecordVO();
        for (int i = 0; i < timesAndContents.length; i += 2) {
            SearchRecordDataVO r = new SearchRecordDataVO();
            r.setTime(timesAndContents[i]);
            r.setContent(timesAndContents[i + 1]);
            vo.getList().add(r);
        }
        // commit writes synchronously, so a screen built right after reads these records.
        prefs().edit().putString("serchRecord", new Gson().toJson(vo)).commit();
    }

    /**
     * Every history row, on the screen and on the history page, holds its text in a recordContent
     * view.
     */
    private static String rowText(LinearLayout rows, int i) {
        return ((TextView) rows.getChildAt(i).findViewById(R.id.recordContent)).getText().toString();
    }

    @Test
    public void aKeywordSearchesTheTitlesSortsAndOpensTheTappedGoods() {
        SearchActivity_ s = openSearch();
        // Two goods match, and this is the order expected before any sort.
        search(s, "婴儿", "婴儿湿巾 乐享精选9", "婴儿推车 乐享精选15");
        assertEquals(View.VISIBLE, s.resultLL.getVisibility());
        assertEquals(2, s.serachRV.getAdapter().getItemCount());

        s.priceSortLL.performClick(); // price, high to low on the second tap
        // Only the state after both taps is awaited, so the order after the first tap goes
        // unchecked.
        s.priceSortLL.performClick();
        awaitTitles(s, "婴儿推车 乐享精选15", "婴儿湿巾 乐享精选9");
        s.changeLayoutImg.performClick(); // grid -> list
        // The list layout is marked by the RecyclerView's tag "1".
        assertEquals("1", s.serachRV.getTag());

        // Robolectric does not lay views out by itself. Without measure and layout the
        // RecyclerView has no view holders, and the lookup below would return null.
        s.serachRV.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        s.serachRV.layout(0, 0, 1080, 1920);
        // After the descending sort, row 0 is the goods that the price sort put first.
        s.serachRV.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.body).performClick();
        Intent detail = shadowOf(s).getNextStartedActivity();
        assertEquals(NewCommodityDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The tapped goods travel whole, as the serializable extra "CommodityDataVO".
        assertEquals("600015", ((CommodityDataVO) detail.getSerializableExtra("CommodityDataVO")).getNumIid());
    }

    @Test
    public void pastedTaobaoAndJdLinksSearchTheGoodsTheyName() {
        SearchActivity_ s = openSearch();
        // A share text with words around a short link must still find its one goods. Each search
        // replaces the whole list, since the await compares all titles.
        search(s, "【儿童牙刷】https://m.tb.cn/h.lx12 点击链接", "儿童牙刷 乐享精选12");
        search(s, "https://item.jd.com/600005.html", "机械键盘 乐享精选5");
        // Same kind of link, but in its mobile path form.
        search(s, "https://item.m.jd.com/product/600008", "移动硬盘 乐享精选8"); // no ".html"
    }

    @Test
    public void anEmptyBoxIsRefused() {
        SearchActivity_ s = openSearch();
        // The box is never filled, so the search action meets empty text.
        s.searchET.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入您要搜索的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, s.resultLL.getVisibility());
        // Nothing is stored, so the missing key returns its default.
        assertEquals("", prefs().getString("serchRecord", ""));
    }

    @Test
    public void historyKeepsFiftyNewestFirstShowsTwoAndIsReusedRemovedAndCleared() {
        // 100 slots make 50 time/content pairs, all at one time. Slot pair 1 is the word searched
        // later, and the rest are numbered by position from 1.
        String[] fifty = new String[100];
        for (int i = 0; i < 50; i++) {
            fifty[2 * i] = "2024-05-01 10:00:00";
            fifty[2 * i + 1] = i == 1 ? "耳机" : "记录" + (i + 1);
        }
        storeHistory(fifty);
        SearchActivity_ s = openSearch();
        assertEquals(View.VISIBLE, s.recordLL.getVisibility());
        // Only two of the fifty records show as rows. The first row is the first stored record, so
        // stored order is shown order.
        assertEquals(2, s.recordContentLL.getChildCount());
        assertEquals("记录1", rowText(s.recordContentLL, 0));
        assertEquals(View.VISIBLE, s.moreRecordTV.getVisibility());

        // Stored list was [记录1, 耳机, 记录3 … 记录50]. The new keyword goes in front and 记录50 falls off,
        // giving [婴儿, 记录1, 耳机 … 记录49], still fifty.
        search(s, "婴儿", "婴儿湿巾 乐享精选9", "婴儿推车 乐享精选15");
        List<String> saved = contents(history("serchRecord"));
        assertEquals(50, saved.size());
        assertEquals(Arrays.asList("婴儿", "记录1"), saved.subList(0, 2));
        assertEquals("记录49", saved.get(49));

        s.deleteImg.performClick(); // back to the history
        // The two rows are now 婴儿 and 记录1. Removing row 1 deletes 记录1 from the store and moves 耳机
        // up into that row.
        s.recordContentLL.getChildAt(1).findViewById(R.id.removeImg).performClick();
        assertEquals(49, history("serchRecord").getList().size());
        assertEquals("耳机", rowText(s.recordContentLL, 1));

        s.recordContentLL.getChildAt(1).performClick(); // searched again, not saved again
        awaitTitles(s, "蓝牙耳机 乐享精选1");
        // The keyword is already in the history, so the count stays at 49.
        assertEquals(49, history("serchRecord").getList().size());

        s.deleteImg.performClick();
        s.removeAllRecordImg.performClick();
        // The default null proves the key is kept with an empty string rather than removed.
        assertEquals("", prefs().getString("serchRecord", null));
        assertEquals(View.GONE, s.recordLL.getVisibility());
    }

    @Test
    public void theHistoryPageGroupsByDayReturnsTheTappedTextAndClearsAll() {
        // Three records over two days, newest first.
        storeHistory("2024-05-02 10:00:00", "耳机", "2024-05-02 09:00:00", "婴儿", "2024-05-01 20:00:00", "键盘");
        SearchActivity_ s = openSearch();
        s.moreRecordTV.performClick();
        IntentForResult more = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(SearchRecordActivity_.class.getName(), more.intent.getComponent().getClassName());
        assertEquals("1", more.intent.getStringExtra("type"));
        // receiveResult below finds this request code through the same intent.
        assertEquals(1, more.requestCode);

        SearchRecordActivity_ page = Robolectric.buildActivity(SearchRecordActivity_.class, more.intent).setup().get();
        assertEquals(3, page.recordContentLL.getChildCount());
        // A null entry means the row shares the day above it, so its day label is hidden. Only the
        // first row of each day shows the date.
        String[] days = {"2024-05-02", null, "2024-05-01"};
        for (int i = 0; i < 3; i++) {
            TextView day = page.recordContentLL.getChildAt(i).findViewById(R.id.recordTime);
            assertEquals(days[i] == null ? View.GONE : View.VISIBLE, day.getVisibility());
            if (days[i] != null) assertEquals(days[i], day.getText().toString());
        }
        // Row 1 is 婴儿, the second record of the newer day.
        page.recordContentLL.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The search screen gets the page's result intent and searches the returned text. The
        // count check below shows the reuse adds no record.
        shadowOf(s).receiveResult(more.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        awaitTitles(s, "婴儿湿巾 乐享精选9", "婴儿推车 乐享精选15");
        assertEquals(3, history("serchRecord").getList().size());

        s.deleteImg.performClick(); // the history shows again
        assertEquals(View.VISIBLE, s.recordLL.getVisibility());
        // A fresh page is built because the first one has already finished with its result.
        page = Robolectric.buildActivity(SearchRecordActivity_.class, more.intent).setup().get();
        page.removeAllRecordTV.performClick();
        // Clearing everything answers with code 10, apart from RESULT_OK. On 10 with no data, the
        // search screen hides its history.
        assertEquals(10, shadowOf(page).getResultCode());
        assertEquals("", prefs().getString("serchRecord", null));
        shadowOf(s).receiveResult(more.intent, 10, null);
        assertEquals(View.GONE, s.recordLL.getVisibility());
        page = Robolectric.buildActivity(SearchRecordActivity_.class, more.intent).setup().get(); // empty: no rows
        assertEquals(0, page.recordContentLL.getChildCount());
    }

    @Test
    public void copiedTextIsOfferedAndSearchedOnTheSearchScreen() {
        // The clip is set before the screen opens, so the screen offers it right away.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, "婴儿"));
        SearchActivity_ s = openSearch();
        // The offer is a pop-up started for a result with request code 3.
        IntentForResult offer = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(DetectionActivity.class.getName(), offer.intent.getComponent().getClassName());
        assertEquals("1", offer.intent.getStringExtra("type"));
        assertEquals(3, offer.requestCode);

        DetectionActivity detection = Robolectric.buildActivity(DetectionActivity.class, offer.intent).setup().get();
        assertEquals("婴儿", detection.searchContent.getText().toString());
        assertEquals(View.VISIBLE, detection.searchBtn.getVisibility());
        detection.searchBtn.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detection).getResultCode());
        assertTrue(detection.isFinishing());
        // Taking the offer leaves an empty text clip behind.
        assertEquals("", cm.getPrimaryClip().getItemAt(0).getText().toString());

        shadowOf(s).receiveResult(offer.intent, Activity.RESULT_OK, shadowOf(detection).getResultIntent());
        awaitTitles(s, "婴儿湿巾 乐享精选9", "婴儿推车 乐享精选15");
        // A search started from the clipboard is saved as the newest record.
        assertEquals("婴儿", history("serchRecord").getList().get(0).getContent());
    }

    /** The link-or-password pop-up (type 3) hands the link to the free-order screen's box. */
    @Test
    public void theFreeOrderButtonPutsTheCopiedLinkInTheFreeOrderBox() {
        // The type "3" pop-up is built straight from an intent, with the copied link in its
        // content extra, without going through a search screen.
        Intent offer = new Intent(RuntimeEnvironment.getApplication(), DetectionActivity.class)
                .putExtra("content", "https://m.tb.cn/h.lx3").putExtra("type", "3");
        DetectionActivity detection = Robolectric.buildActivity(DetectionActivity.class, offer).setup().get();
        detection.freeBtn.performClick();
        Intent free = shadowOf(detection).getNextStartedActivity();
        assertEquals(OneButtonFreeActivity_.class.getName(), free.getComponent().getClassName());
        // The free-order screen is built from the pop-up's intent to check that the link reaches
        // its box.
        OneButtonFreeActivity_ screen = Robolectric.buildActivity(OneButtonFreeActivity_.class, free).setup().get();
        assertEquals("https://m.tb.cn/h.lx3", screen.searchET.getText().toString());
    }
}
