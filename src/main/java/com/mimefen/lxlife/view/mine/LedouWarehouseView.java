/*
 * Declares a failure-message callback and three result callbacks, each taking a different value
 * object: IncomeListVO, BonusListVO and LedouWarehouseVO; an implementer has to provide all four.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.BonusListVO;
import com.mimefen.lxlife.ui.mine.vo.IncomeListVO;
import com.mimefen.lxlife.ui.mine.vo.LedouWarehouseVO;

public interface LedouWarehouseView {

    void requestFailed( String msg );

    void getListSuccess(IncomeListVO incomeListVO);

    void getBonusListSuccess(BonusListVO bonusListVO);

    void getInfoSuccess(LedouWarehouseVO ledouWarehouseVO);
}
