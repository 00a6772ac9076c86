/*
 * Declares callbacks for a failure message, a FreeDataVO result and a HelpBoostResultVO result,
 * the two types coming from the home and mine packages.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.home.vo.FreeDataVO;
import com.mimefen.lxlife.ui.mine.vo.HelpBoostResultVO;

public interface HelpBoostView {

    void requestFailed( String msg );

    void getInfoSuccess( FreeDataVO freeDataVO);

    void boostSuccess(HelpBoostResultVO helpBoostResultVO);
}
