/*
 * Wraps a list of similar goods of type CommodityDataVO. The list starts empty, and
 * setSimilarGoods replaces it with the given reference, null included.
 */
package com.mimefen.lxlife.ui.home.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取相似商品
 */

public class SimilarCommodityListVO implements Serializable {
    /**
     * 相似商品列表 数组
     */
    public List<CommodityDataVO> similarGoods = new ArrayList<>();

    public List<CommodityDataVO> getSimilarGoods() {
        return similarGoods;
    }

    public void setSimilarGoods(List<CommodityDataVO> similarGoods) {
        this.similarGoods = similarGoods;
    }
}
