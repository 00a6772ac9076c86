/*
 * Combines a paged list of ordinary shops with a separate unpaged list of recommended shops.
 */
package com.mimefen.lxlife.ui.shop.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopListResultVO implements Serializable {

    /**
     * Has no initializer, so it is null until set, unlike recommendStores, which starts as an
     * empty list.
     */
    public ShopListDataVO normalStorePage;
    public List<ShopDataVO> recommendStores =new ArrayList<>();

    public ShopListDataVO getNormalStorePage() {
        return normalStorePage;
    }

    public List<ShopDataVO> getRecommendStores() {
        return recommendStores;
    }

    public void setNormalStorePage(ShopListDataVO normalStorePage) {
        this.normalStorePage = normalStorePage;
    }

    public void setRecommendStores(List<ShopDataVO> recommendStores) {
        this.recommendStores = recommendStores;
    }
}
