/*
 * Reaches the coupon search from the home tab's button in MainActivity_, then searches by product
 * link through the editor's search action. The history lives in SharedPreferences under
 * serchVoucherRecord as Gson JSON of SearchRecordVO; the tests seed it before opening the screen
 * and read it back after each search. One test follows a link search, its history entry and a
 * re-search from the full history screen. The other checks the two refusals, for empty input and
 * for input that is not a link.
 */
package com.mimefen.lxlife.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mimefen.lxlife.R;
import com.mimefen.lxlife.base.vo.SearchRecordDataVO;
import com.mimefen.lxlife.base.vo.SearchRecordVO;
import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.base.MainActivity_;
import com.mimefen.lxlife.ui.home.HomeFragment_;
import com.mimefen.lxlife.ui.home.activity.SearchRecordActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * 找券 of the home tab's featured page: a pasted product link finds its goods and similar goods,
 * and is kept in the coupon search's own history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchVoucherTest extends BackendTest {

    private SearchVoucherActivity_ open() {
        // The agreement flag is stored as accepted before MainActivity_ is built, as
        // ShopIncomeTest also does before building it.
        prefs().edit().putString("isAgreementUser", "Y").commit();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ((HomeFragment_) main.listfragment.get(0)).searchVoucherLL.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchVoucherActivity_.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SearchVoucherActivity_.class, started).setup().get();
    }

    private static void search(SearchVoucherActivity_ v, String text) {
        v.searchET.setText(text);
        // Calling onEditorAction with IME_ACTION_SEARCH acts as pressing the keyboard's search key
        // after typing.
        v.searchET.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static SearchRecordVO history() {
        return new Gson().fromJson(prefs().getString("serchVoucherRecord", ""), SearchRecordVO.class);
    }

    @Test
    public void aPastedLinkFindsItsGoodsAndSimilarOnesAndIsKeptInHistory() {
        SearchRecordVO earlier = new SearchRecordVO();
        // The records are seeded newest first, h.lx3 then h.lx1, so after a new search the list
        // reads: the new link, h.lx3, h.lx1.
        for (String link : new String[] {"https://m.tb.cn/h.lx3", "https://m.tb.cn/h.lx1"}) {
            SearchRecordDataVO r = new SearchRecordDataVO();
            r.setTime("2024-05-01 10:00:00");
            r.setContent(link);
            earlier.getList().add(r);
        }
        prefs().edit().putString("serchVoucherRecord", new Gson().toJson(earlier)).commit();
        SearchVoucherActivity_ v = open();
        assertEquals(2, v.recordContentLL.getChildCount());
        // With only two records, the more-history link stays hidden.
        assertEquals(View.GONE, v.moreRecordTV.getVisibility());

        search(v, "https://item.jd.com/600002.html");
        // The JD link yields one matching good and six similar ones, and the results replace the
        // tutorial view.
        await(() -> v.serachList.size() == 1 && v.similarList.size() == 6);
        assertEquals("充电宝 乐享精选2", v.serachList.get(0).getGoodsTitle());
        assertEquals(View.GONE, v.tutorialLL.getVisibility());
        assertEquals(View.VISIBLE, v.similarLL.getVisibility());
        assertEquals(View.VISIBLE, v.endLL.getVisibility());
        // The new link is saved at index 0, which grows the history from 2 to 3.
        assertEquals(3, history().getList().size());
        assertEquals("https://item.jd.com/600002.html", history().getList().get(0).getContent());

        v.deleteImg.performClick(); // back to the history and tutorials
        assertEquals(View.VISIBLE, v.tutorialLL.getVisibility());
        assertEquals("https://item.jd.com/600002.html",
                ((TextView) v.recordContentLL.getChildAt(0).findViewById(R.id.recordContent)).getText().toString());
        v.moreRecordTV.performClick();
        IntentForResult more = shadowOf(v).getNextStartedActivityForResult();
        assertEquals(SearchRecordActivity_.class.getName(), more.intent.getComponent().getClassName());
        assertEquals("2", more.intent.getStringExtra("type"));
        SearchRecordActivity_ page = Robolectric.buildActivity(SearchRecordActivity_.class, more.intent).setup().get();
        assertEquals(3, page.recordContentLL.getChildCount());
        // Child 2 is the oldest record, h.lx1, after the new link and h.lx3. Tapping it puts that
        // record in the page's result Intent.
        page.recordContentLL.getChildAt(2).performClick();
        // The result is handed back with the original Intent and RESULT_OK, which makes the coupon
        // search run again with the chosen link.
        shadowOf(v).receiveResult(more.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        await(() -> v.serachList.size() == 1 && "蓝牙耳机 乐享精选1".equals(v.serachList.get(0).getGoodsTitle()));
        assertEquals(3, history().getList().size()); // searched again, not saved again
    }

    @Test
    public void emptyOrNonLinkInputIsRefused() {
        SearchVoucherActivity_ v = open();
        search(v, "");
        assertEquals("请输入要找券的商品链接", ShadowToast.getTextOfLatestToast());
        search(v, "充电宝");
        assertEquals("请输入正确的商品链接", ShadowToast.getTextOfLatestToast());
        // Both refusals only toast: the result view stays hidden and nothing is written under
        // serchVoucherRecord.
        assertEquals(View.GONE, v.resultLL.getVisibility());
        assertEquals("", prefs().getString("serchVoucherRecord", ""));
    }
}
