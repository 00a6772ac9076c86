/*
 * Wraps a list of RechageDataInfoVO entries.
 */
package com.mimefen.lxlife.ui.mine.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RechageInfoVO implements Serializable {
    /**
     * Starts as an empty list so a loop over it runs zero times until data is set, but
     * setRechargeInfos stores whatever reference it is given, including null.
     */
    public List<RechageDataInfoVO> rechargeInfos= new ArrayList<>();

    public List<RechageDataInfoVO> getRechargeInfos() {
        return rechargeInfos;
    }

    public void setRechargeInfos(List<RechageDataInfoVO> rechargeInfos) {
        this.rechargeInfos = rechargeInfos;
    }
}
