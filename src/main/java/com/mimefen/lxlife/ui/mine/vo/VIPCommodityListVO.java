/*
 * Wraps the VIPCommodityDataVO items in one vipGoods list.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VIPCommodityListVO implements Serializable {
    /**
     * Empty by default, so a loop over it runs zero times until a list is set; setVipGoods may
     * replace it with null.
     */
    public List<VIPCommodityDataVO> vipGoods = new ArrayList<>();

    public List<VIPCommodityDataVO> getVipGoods() {
        return vipGoods;
    }

    public void setVipGoods(List<VIPCommodityDataVO> vipGoods) {
        this.vipGoods = vipGoods;
    }
}
