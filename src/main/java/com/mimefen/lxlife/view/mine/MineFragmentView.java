/*
 * Declares callbacks for a failure message, a NormalDataVO result, separate upgrade success and
 * failure messages, and a shop id passed as a boxed Long, which may be null.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.NormalDataVO;

public interface MineFragmentView {

    void requestFailed( String msg );

    void getSuccess(NormalDataVO normalDataVO);

    void upgradeSuccess(String msg);

    void upgradeFailed(String msg);

    void openStoreSuccess(Long shopId);
}
