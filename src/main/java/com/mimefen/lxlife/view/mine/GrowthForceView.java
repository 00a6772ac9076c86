/*
 * Declares callbacks for a failure message, a GrowthForceListVO result, and two plain int values,
 * dayLimitQuota and efficiencyWeek.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.GrowthForceListVO;

public interface GrowthForceView {

    void requestFailed( String msg );

    void getListSuccess(GrowthForceListVO growthForceListVO);

    void getInfoSuccess(int dayLimitQuota, int efficiencyWeek);
}
