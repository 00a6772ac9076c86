/*
 * Declares callbacks for a failure message, a RechageInfoVO result, and a PayOrderInfoVO result,
 * each result arriving through its own method.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.PayOrderInfoVO;
import com.mimefen.lxlife.ui.mine.vo.RechageInfoVO;

public interface PrivilegeRechargeView {

    void requestFailed( String msg );

    void getRechageInfoSuccess(RechageInfoVO rechageInfoVO);

    void getPayOrderInfoSuccess(PayOrderInfoVO payOrderInfoVO);

}
