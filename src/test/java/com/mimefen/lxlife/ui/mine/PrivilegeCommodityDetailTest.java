/*
 * Opens the privilege goods detail with a hand-built intent in the shape the list's row tap sends,
 * then checks what the screen loads for itself from the backend. One test waits for a seeded
 * goods' detail images and reads its buy link, top images, name and the load-more bar. The other
 * renames a seeded goods so the backend has nothing to match, and expects the screen to close with
 * a toast.
 */
package com.mimefen.lxlife.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mimefen.lxlife.support.BackendTest;
import com.mimefen.lxlife.ui.home.vo.CommodityDataVO;
import com.mimefen.lxlife.ui.mine.activity.PrivilegeCommodityDetailActivity_;
import com.mimefen.lxlife.ui.mine.vo.PrivilegeDataVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The privilege goods' detail as the privilege goods list opens it: the detail's pictures and
 * link from the service, and a goods the service no longer has closing the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivilegeCommodityDetailTest extends BackendTest {

    /** The list's row tap: the goods, the tier (1 silver) and the privilege data. */
    private static PrivilegeCommodityDetailActivity_ open(CommodityDataVO goods) {
        // Only the detail's own requests matter here, so an empty PrivilegeDataVO stands in for
        // the privilege data the list would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivilegeCommodityDetailActivity_.class);
        intent.putExtra("CommodityDataVO", goods);
        intent.putExtra("Type", 1);
        intent.putExtra("PrivilegeDataVO", new PrivilegeDataVO());
        return Robolectric.buildActivity(PrivilegeCommodityDetailActivity_.class, intent).setup().get();
    }

    @Test
    public void theDetailShowsTheServicesPicturesAndLink() {
        logInAs("13800138000");
        PrivilegeCommodityDetailActivity_ detail = open(seedGoods("P0003"));
        // The detail list fills in asynchronously after setup, so the test polls until both
        // entries are in before asserting anything else.
        until(() -> detail.detailList.size() == 2);
        assertEquals("https://m.tb.cn/h.lx3", detail.buyUrl);
        assertEquals(3, detail.topImageList.size());
        assertTrue(detail.topImageList.get(0).endsWith("/img/goods/600003_1.jpg"));
        assertEquals(View.VISIBLE, detail.loadMoreImgLL.getVisibility());
        assertEquals("数据线 乐享精选3", detail.commodityName.getText().toString());
    }

    @Test
    public void aGoodsNoLongerOnOfferClosesTheDetail() {
        logInAs("13800138000");
        CommodityDataVO gone = seedGoods("P0003");
        // Changing both pcode and numIid keeps every other seeded field intact while leaving the
        // backend no goods to match.
        gone.pcode = "P9999";
        gone.numIid = "699999";
        PrivilegeCommodityDetailActivity_ detail = open(gone);
        until(detail::isFinishing);
        assertEquals("该商品已下架或失效", ShadowToast.getTextOfLatestToast());
    }
}
