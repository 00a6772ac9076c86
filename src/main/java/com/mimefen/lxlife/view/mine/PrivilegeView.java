/*
 * Declares callbacks for a failure message, a PrivilegeDataVO result, and a no-argument
 * activeVIPSuccess.
 */
package com.mimefen.lxlife.view.mine;

import com.mimefen.lxlife.ui.mine.vo.PrivilegeDataVO;

public interface PrivilegeView {

    void requestFailed( String msg );

    void getInfoSuccess(PrivilegeDataVO privilegeDataVO);

    void activeVIPSuccess();
}
